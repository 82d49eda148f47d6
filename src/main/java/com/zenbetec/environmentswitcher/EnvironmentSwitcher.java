/*
 * Keeps, for each of nine backend modules, a fixed set of selectable environments and the one
 * currently chosen, so the rest of the app can ask which base URL to use. Each module has a module
 * constant, its environment beans, and a default picked once at class load from the bsnl.server
 * system property; a static block then links beans into their modules and the modules into
 * MODULE_LIST. On the first real read, a module's getter loads a stored URL/name/alias triple from
 * one shared preferences file, matches it against that module's environments and caches the match
 * in a static field. A setter writes the triple, updates that cache and, only when the bean
 * differs, notifies every registered listener.
 */
package com.zenbetec.environmentswitcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;
import com.zenbetec.environmentswitcher.listener.OnEnvironmentChangeListener;

import java.util.ArrayList;

/**
 * 环境切换器
 */
public final class EnvironmentSwitcher {

    /**
     * Listeners shared by all modules; one listener hears changes to every module and must tell
     * them apart by the module argument. The list is a plain ArrayList, so registration and
     * notification are meant to happen on one thread.
     */
    private static final ArrayList<OnEnvironmentChangeListener> ON_ENVIRONMENT_CHANGE_LISTENERS = new ArrayList<>();
    /**
     * Appends without checking for duplicates, so a listener added twice is called twice for each
     * change.
     */
    public static void addOnEnvironmentChangeListener(OnEnvironmentChangeListener listener) {
        ON_ENVIRONMENT_CHANGE_LISTENERS.add(listener);
    }
    /**
     * ArrayList.remove(Object) drops only the first equal entry, so a listener added twice needs
     * two removals to stop receiving calls.
     */
    public static void removeOnEnvironmentChangeListener(OnEnvironmentChangeListener listener) {
        ON_ENVIRONMENT_CHANGE_LISTENERS.remove(listener);
    }
    /**
     * Empties the shared list, which also unregisters listeners added by other parts of the app.
     */
    public static void removeAllOnEnvironmentChangeListener() {
        ON_ENVIRONMENT_CHANGE_LISTENERS.clear();
    }

    /**
     * Called by the setters only after the cached environment for a module has actually changed.
     * Listeners run synchronously, in registration order, on the caller's thread, before the
     * setter returns. A listener that adds or removes listeners from inside its callback changes
     * the list during the for-each, which makes ArrayList throw ConcurrentModificationException.
     */
    private static void onEnvironmentChange(ModuleBean module, EnvironmentBean oldEnvironment, EnvironmentBean newEnvironment) {
        // The list only accepts OnEnvironmentChangeListener through the add method, so the
        // instanceof check passes for every stored entry.
        for (Object listener : ON_ENVIRONMENT_CHANGE_LISTENERS) {
            if (listener instanceof OnEnvironmentChangeListener) {
                ((OnEnvironmentChangeListener) listener).onEnvironmentChanged(module, oldEnvironment, newEnvironment);
            }
        }
    }

    /**
     * Filled once by the static block in a fixed order (BxGod first, BxOSS last); that order is
     * the order getModuleList hands out.
     */
    private static final ArrayList<ModuleBean> MODULE_LIST = new ArrayList<>();

    /**
     * The "bsnl.server" system property: the base URL of a local server. When it is set, every
     * dev entry points at it and the defaults choose the dev entries; unset, both stay as built.
     */
    private static final String LOCAL_SERVER = System.getProperty("bsnl.server");

    /**
     * The BxGod module's default does not depend on bsnl.server: it is the "close" entry whether
     * or not a local server is configured.
     */
    public static final ModuleBean MODULE_BXGOD = new ModuleBean("BxGod", "开发者模式");
    /**
     * Each environment bean takes, in order, a name, a URL, an alias and its owning module. The
     * getters later rely on all three strings together to recognise a stored choice.
     */
    public static final EnvironmentBean BXGOD_OPEN_ENVIRONMENT = new EnvironmentBean(
            "open",
            "",
            "开启",
            MODULE_BXGOD);
    /**
     * Unlike the other modules' URLs, this entry's URL slot carries a plain text value rather than
     * an address. Callers that only use getBxGodEnvironment therefore receive that text, not a
     * server location.
     */
    public static final EnvironmentBean BXGOD_CLOSE_ENVIRONMENT = new EnvironmentBean(
            "close",
            "关闭上帝模式",
            "关闭",
            MODULE_BXGOD);
    /**
     * Static fields are initialised in textual order, so every DEFAULT_* constant has to stay
     * below the beans it names; moved above them, it would be read as null.
     */
    private static final EnvironmentBean DEFAULT_BXGOD_ENVIRONMENT = BXGOD_CLOSE_ENVIRONMENT;
    /**
     * This block and the seven that follow share one pattern: a dev, a uat and a production-style
     * entry, then a default chosen from LOCAL_SERVER. When editing one module, keep the bean names
     * unique within it, because the getter matches on name, URL and alias together.
     */
    public static final ModuleBean MODULE_BXAPIV1 = new ModuleBean("BxAPIV1", "1、碧选V1_API");
    /**
     * LOCAL_SERVER is read before this line only because it is declared above; static final fields
     * set from System.getProperty are not compile-time constants, so moving it lower would leave
     * it null here.
     */
    public static final EnvironmentBean BXAPIV1_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_BXAPIV1);
    public static final EnvironmentBean BXAPIV1_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_BXAPIV1);
    /**
     * Production entry, fixed at build time; it is the default whenever bsnl.server is unset.
     */
    public static final EnvironmentBean BXAPIV1_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://api-v1.example/",
            "线上",
            MODULE_BXAPIV1);
    /**
     * Chosen once at class load. Example: with bsnl.server set, this is the dev entry, whose URL
     * equals the property value; without it, it is the prod entry. Changing the property later in
     * the process has no effect, because the field is final.
     */
    private static final EnvironmentBean DEFAULT_BXAPIV1_ENVIRONMENT = LOCAL_SERVER == null ? BXAPIV1_PROD_ENVIRONMENT : BXAPIV1_DEV_ENVIRONMENT;
    /**
     * Same three-entry pattern as BxAPIV1, with its own preference keys prefixed "bxapiv2".
     */
    public static final ModuleBean MODULE_BXAPIV2 = new ModuleBean("BxAPIV2", "2、碧选V2_API");
    public static final EnvironmentBean BXAPIV2_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_BXAPIV2);
    public static final EnvironmentBean BXAPIV2_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_BXAPIV2);
    public static final EnvironmentBean BXAPIV2_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://api-v2.example/",
            "线上",
            MODULE_BXAPIV2);
    /**
     * Default follows the same bsnl.server rule as BxAPIV1: the dev entry when the property is
     * set, otherwise prod.
     */
    private static final EnvironmentBean DEFAULT_BXAPIV2_ENVIRONMENT = LOCAL_SERVER == null ? BXAPIV2_PROD_ENVIRONMENT : BXAPIV2_DEV_ENVIRONMENT;
    /**
     * Same three-entry pattern; its stored choice lives under keys prefixed "bhsapiv1".
     */
    public static final ModuleBean MODULE_BHSAPIV1 = new ModuleBean("BHSAPIV1", "3、碧划算API");
    public static final EnvironmentBean BHSAPIV1_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_BHSAPIV1);
    public static final EnvironmentBean BHSAPIV1_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_BHSAPIV1);
    public static final EnvironmentBean BHSAPIV1_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://api-v2.example/",
            "线上",
            MODULE_BHSAPIV1);
    /**
     * The default again depends only on whether bsnl.server was set when the class loaded.
     */
    private static final EnvironmentBean DEFAULT_BHSAPIV1_ENVIRONMENT = LOCAL_SERVER == null ? BHSAPIV1_PROD_ENVIRONMENT : BHSAPIV1_DEV_ENVIRONMENT;
    /**
     * Like the other modules, switching this one only updates the cached bean and notifies
     * listeners; nothing here restarts or reconfigures a component that has already read the old
     * URL.
     */
    public static final ModuleBean MODULE_SENSORSAPI = new ModuleBean("SensorsAPI", "神策埋点【切换需重启APP】");
    /**
     * The suffix is joined by plain string concatenation with no separator added, so the property
     * value must already end in the separator the suffix needs. Example: a property of "S/" yields
     * "S/sa?project=default", while "S" yields "Ssa?project=default".
     */
    public static final EnvironmentBean SENSORSAPI_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER + "sa?project=default",
            "开发",
            MODULE_SENSORSAPI);
    public static final EnvironmentBean SENSORSAPI_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_SENSORSAPI);
    public static final EnvironmentBean SENSORSAPI_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://sensors.example/sa?project=production",
            "线上",
            MODULE_SENSORSAPI);
    /**
     * The default follows the same bsnl.server rule as the other API modules.
     */
    private static final EnvironmentBean DEFAULT_SENSORSAPI_ENVIRONMENT = LOCAL_SERVER == null ? SENSORSAPI_PROD_ENVIRONMENT : SENSORSAPI_DEV_ENVIRONMENT;
    /**
     * Same three-entry pattern, with preference keys prefixed "h5api".
     */
    public static final ModuleBean MODULE_H5API = new ModuleBean("H5API", "H5版本地址");
    public static final EnvironmentBean H5API_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_H5API);
    public static final EnvironmentBean H5API_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_H5API);
    public static final EnvironmentBean H5API_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://h5.example/",
            "线上",
            MODULE_H5API);
    /**
     * Default is the dev entry when bsnl.server is set, otherwise prod.
     */
    private static final EnvironmentBean DEFAULT_H5API_ENVIRONMENT = LOCAL_SERVER == null ? H5API_PROD_ENVIRONMENT : H5API_DEV_ENVIRONMENT;
    /**
     * This module and CommissionH5API name their third entry "release" instead of "prod". A stored
     * choice made under either name only matches the entry whose name is exactly the same.
     */
    public static final ModuleBean MODULE_COMMISSIONHELPERAPI = new ModuleBean("CommissionHelperAPI", "佣金独立环境（我的-普通收益用到）");
    public static final EnvironmentBean COMMISSIONHELPERAPI_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_COMMISSIONHELPERAPI);
    public static final EnvironmentBean COMMISSIONHELPERAPI_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_COMMISSIONHELPERAPI);
    /**
     * This is the entry the default points to when bsnl.server is unset.
     */
    public static final EnvironmentBean COMMISSIONHELPERAPI_RELEASE_ENVIRONMENT = new EnvironmentBean(
            "release",
            "https://gateway.example/",
            "线上",
            MODULE_COMMISSIONHELPERAPI);
    /**
     * Picks the "release" entry, rather than a "prod" one, when no local server is configured.
     */
    private static final EnvironmentBean DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT = LOCAL_SERVER == null ? COMMISSIONHELPERAPI_RELEASE_ENVIRONMENT : COMMISSIONHELPERAPI_DEV_ENVIRONMENT;
    /**
     * Same dev/uat/release layout as CommissionHelperAPI, with keys prefixed "commissionh5api".
     */
    public static final ModuleBean MODULE_COMMISSIONH5API = new ModuleBean("CommissionH5API", "H5融合版本-API");
    public static final EnvironmentBean COMMISSIONH5API_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER,
            "开发",
            MODULE_COMMISSIONH5API);
    public static final EnvironmentBean COMMISSIONH5API_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_COMMISSIONH5API);
    public static final EnvironmentBean COMMISSIONH5API_RELEASE_ENVIRONMENT = new EnvironmentBean(
            "release",
            "https://h5.example/",
            "线上",
            MODULE_COMMISSIONH5API);
    /**
     * Default is the dev entry when bsnl.server is set, otherwise the release entry.
     */
    private static final EnvironmentBean DEFAULT_COMMISSIONH5API_ENVIRONMENT = LOCAL_SERVER == null ? COMMISSIONH5API_RELEASE_ENVIRONMENT : COMMISSIONH5API_DEV_ENVIRONMENT;
    /**
     * Here the environments point at a single file rather than at a base address.
     */
    public static final ModuleBean MODULE_BXOSS = new ModuleBean("BxOSS", "配置中心获取配置文件");
    /**
     * The file name is appended to the local server value by concatenation, exactly as in the
     * Sensors dev entry, so the property needs a trailing separator for the result to form a path.
     */
    public static final EnvironmentBean BXOSS_DEV_ENVIRONMENT = new EnvironmentBean(
            "dev",
            LOCAL_SERVER == null ? "" : LOCAL_SERVER + "default-XXX.json",
            "开发",
            MODULE_BXOSS);
    public static final EnvironmentBean BXOSS_UAT_ENVIRONMENT = new EnvironmentBean(
            "uat",
            "",
            "镜像",
            MODULE_BXOSS);
    public static final EnvironmentBean BXOSS_PROD_ENVIRONMENT = new EnvironmentBean(
            "prod",
            "https://oss.example/default-XXX.json",
            "线上",
            MODULE_BXOSS);
    /**
     * Default follows the shared bsnl.server rule: dev when set, prod when not.
     */
    private static final EnvironmentBean DEFAULT_BXOSS_ENVIRONMENT = LOCAL_SERVER == null ? BXOSS_PROD_ENVIRONMENT : BXOSS_DEV_ENVIRONMENT;

    static {
        // The static block runs after all the field initialisers above it, so every module and
        // bean already exists here. The order of the add calls sets both the module order in
        // MODULE_LIST and the order the getters search, and the first match wins in that search.
        MODULE_LIST.add(MODULE_BXGOD);
        // The getters look up stored choices only among the beans registered through
        // getEnvironments() here. A bean that is created but never added can be set, but it will
        // not be found again on a later fresh read.
        MODULE_BXGOD.getEnvironments().add(BXGOD_OPEN_ENVIRONMENT);
        MODULE_BXGOD.getEnvironments().add(BXGOD_CLOSE_ENVIRONMENT);

        // The remaining modules repeat the same pattern: register the module, then its
        // environments in dev, uat, prod/release order.
        MODULE_LIST.add(MODULE_BXAPIV1);
        MODULE_BXAPIV1.getEnvironments().add(BXAPIV1_DEV_ENVIRONMENT);
        MODULE_BXAPIV1.getEnvironments().add(BXAPIV1_UAT_ENVIRONMENT);
        MODULE_BXAPIV1.getEnvironments().add(BXAPIV1_PROD_ENVIRONMENT);

        MODULE_LIST.add(MODULE_BXAPIV2);
        MODULE_BXAPIV2.getEnvironments().add(BXAPIV2_DEV_ENVIRONMENT);
        MODULE_BXAPIV2.getEnvironments().add(BXAPIV2_UAT_ENVIRONMENT);
        MODULE_BXAPIV2.getEnvironments().add(BXAPIV2_PROD_ENVIRONMENT);

        MODULE_LIST.add(MODULE_BHSAPIV1);
        MODULE_BHSAPIV1.getEnvironments().add(BHSAPIV1_DEV_ENVIRONMENT);
        MODULE_BHSAPIV1.getEnvironments().add(BHSAPIV1_UAT_ENVIRONMENT);
        MODULE_BHSAPIV1.getEnvironments().add(BHSAPIV1_PROD_ENVIRONMENT);

        MODULE_LIST.add(MODULE_SENSORSAPI);
        MODULE_SENSORSAPI.getEnvironments().add(SENSORSAPI_DEV_ENVIRONMENT);
        MODULE_SENSORSAPI.getEnvironments().add(SENSORSAPI_UAT_ENVIRONMENT);
        MODULE_SENSORSAPI.getEnvironments().add(SENSORSAPI_PROD_ENVIRONMENT);

        MODULE_LIST.add(MODULE_H5API);
        MODULE_H5API.getEnvironments().add(H5API_DEV_ENVIRONMENT);
        MODULE_H5API.getEnvironments().add(H5API_UAT_ENVIRONMENT);
        MODULE_H5API.getEnvironments().add(H5API_PROD_ENVIRONMENT);

        MODULE_LIST.add(MODULE_COMMISSIONHELPERAPI);
        MODULE_COMMISSIONHELPERAPI.getEnvironments().add(COMMISSIONHELPERAPI_DEV_ENVIRONMENT);
        MODULE_COMMISSIONHELPERAPI.getEnvironments().add(COMMISSIONHELPERAPI_UAT_ENVIRONMENT);
        MODULE_COMMISSIONHELPERAPI.getEnvironments().add(COMMISSIONHELPERAPI_RELEASE_ENVIRONMENT);

        MODULE_LIST.add(MODULE_COMMISSIONH5API);
        MODULE_COMMISSIONH5API.getEnvironments().add(COMMISSIONH5API_DEV_ENVIRONMENT);
        MODULE_COMMISSIONH5API.getEnvironments().add(COMMISSIONH5API_UAT_ENVIRONMENT);
        MODULE_COMMISSIONH5API.getEnvironments().add(COMMISSIONH5API_RELEASE_ENVIRONMENT);

        // BxOSS is registered last, so it is the final element of the list returned by
        // getModuleList.
        MODULE_LIST.add(MODULE_BXOSS);
        MODULE_BXOSS.getEnvironments().add(BXOSS_DEV_ENVIRONMENT);
        MODULE_BXOSS.getEnvironments().add(BXOSS_UAT_ENVIRONMENT);
        MODULE_BXOSS.getEnvironments().add(BXOSS_PROD_ENVIRONMENT);
    }

    /**
     * Holds the resolved BxGod environment. It is null until the first real read or the first set,
     * and after that it is used in place of re-reading preferences.
     */
    private static EnvironmentBean sCurrentBxGodEnvironment;
    /**
     * Shortcut for callers that only need the URL slot of the resolved bean.
     */
    public static final String getBxGodEnvironment(Context context, boolean getReal) {
        return getBxGodEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * With getReal false, the method returns the build-time default without touching context, so
     * context may then be null. With getReal true, context must be non-null on the first call
     * (when the cache is empty). Once the cache is filled, context is ignored and the stored
     * preferences are not read again until a setter replaces the cache.
     */
    public static final EnvironmentBean getBxGodEnvironmentBean(Context context, boolean getReal) {
        // A false getReal bypasses the cache entirely, so it never reflects a choice made through
        // the setter.
        if (!getReal) return DEFAULT_BXGOD_ENVIRONMENT;
        if (sCurrentBxGodEnvironment == null) {
            // All nine modules share this one file, named from the package name. Example: package
            // "a.b" gives the file "a.b.environmentswitcher". Each module keeps its values apart
            // with its own key prefix.
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            // Missing keys fall back to the default bean's values, so on a first run the triple
            // matches the default entry exactly.
            String url = sharedPreferences.getString("bxgodEnvironmentUrl", DEFAULT_BXGOD_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("bxgodEnvironmentName", DEFAULT_BXGOD_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("bxgodEnvironmentAlias", DEFAULT_BXGOD_ENVIRONMENT.getAlias());

            // A stored choice is recognised only if URL, name and alias all match one registered
            // bean. Example: a dev URL saved while bsnl.server pointed at server A no longer
            // matches after the property changes or is removed, because the dev bean's URL changed
            // at class load.
            for (EnvironmentBean bean : MODULE_BXGOD.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentBxGodEnvironment = bean;
                    break;
                }
            }

            // Reached when no registered bean matches the stored triple; the module then silently
            // uses its default, and the stale preference stays on disk until the next set.
            if (sCurrentBxGodEnvironment == null) {
                sCurrentBxGodEnvironment = DEFAULT_BXGOD_ENVIRONMENT;
            }
        }
        // The cached object is one of the module's registered beans or its default, so callers can
        // compare it against the public constants.
        return sCurrentBxGodEnvironment;
    }
    /**
     * Accepts any bean, including one from another module, and stores it as given. Passing one of
     * this module's registered beans keeps later fresh reads able to match it; a bean from
     * elsewhere falls back to the default after the cache is lost, for example on a process
     * restart.
     */
    public static final void setBxGodEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        // commit() writes synchronously and returns a success flag that is ignored here, so a
        // failed write still updates the in-memory cache below. The write happens even when the
        // bean equals the current one.
        sharedPreferences
                .edit()
                .putString("bxgodEnvironmentUrl", bean.getUrl())
                .putString("bxgodEnvironmentName", bean.getName())
                .putString("bxgodEnvironmentAlias", bean.getAlias())
                .commit();
        // If the getter has never run, the cache is null. Under the usual equals contract,
        // comparing with null gives false, so listeners are told of a change whose old environment
        // is null.
        if (!bean.equals(sCurrentBxGodEnvironment)) {
            // The old value is captured before the cache is overwritten so listeners receive both
            // sides of the switch.
            EnvironmentBean oldEnvironment = sCurrentBxGodEnvironment;
            sCurrentBxGodEnvironment = bean;
            onEnvironmentChange(MODULE_BXGOD, oldEnvironment, bean);
        }
    }

    /**
     * Cache for BxAPIV1, filled and replaced by the two methods below in the same way as the BxGod
     * cache.
     */
    private static EnvironmentBean sCurrentBxAPIV1Environment;
    public static final String getBxAPIV1Environment(Context context, boolean getReal) {
        return getBxAPIV1EnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Same lookup as the BxGod getter, using the "bxapiv1" keys and this module's three registered
     * beans.
     */
    public static final EnvironmentBean getBxAPIV1EnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_BXAPIV1_ENVIRONMENT;
        if (sCurrentBxAPIV1Environment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            // Without saved keys, the triple equals whichever default was chosen at class load, so
            // it resolves to dev or prod according to bsnl.server.
            String url = sharedPreferences.getString("bxapiv1EnvironmentUrl", DEFAULT_BXAPIV1_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("bxapiv1EnvironmentName", DEFAULT_BXAPIV1_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("bxapiv1EnvironmentAlias", DEFAULT_BXAPIV1_ENVIRONMENT.getAlias());

            for (EnvironmentBean bean : MODULE_BXAPIV1.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentBxAPIV1Environment = bean;
                    break;
                }
            }

            if (sCurrentBxAPIV1Environment == null) {
                sCurrentBxAPIV1Environment = DEFAULT_BXAPIV1_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentBxAPIV1Environment;
    }
    /**
     * Writes the "bxapiv1" triple, then notifies listeners only if the bean differs from the
     * cached one.
     */
    public static final void setBxAPIV1Environment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("bxapiv1EnvironmentUrl", bean.getUrl())
                .putString("bxapiv1EnvironmentName", bean.getName())
                .putString("bxapiv1EnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentBxAPIV1Environment)) {
            EnvironmentBean oldEnvironment = sCurrentBxAPIV1Environment;
            sCurrentBxAPIV1Environment = bean;
            onEnvironmentChange(MODULE_BXAPIV1, oldEnvironment, bean);
        }
    }

    /**
     * Cache for BxAPIV2, following the same fill-on-first-read rule.
     */
    private static EnvironmentBean sCurrentBxAPIV2Environment;
    public static final String getBxAPIV2Environment(Context context, boolean getReal) {
        return getBxAPIV2EnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Mirrors the BxAPIV1 getter, using "bxapiv2" keys.
     */
    public static final EnvironmentBean getBxAPIV2EnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_BXAPIV2_ENVIRONMENT;
        if (sCurrentBxAPIV2Environment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("bxapiv2EnvironmentUrl", DEFAULT_BXAPIV2_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("bxapiv2EnvironmentName", DEFAULT_BXAPIV2_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("bxapiv2EnvironmentAlias", DEFAULT_BXAPIV2_ENVIRONMENT.getAlias());

            for (EnvironmentBean bean : MODULE_BXAPIV2.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentBxAPIV2Environment = bean;
                    break;
                }
            }

            if (sCurrentBxAPIV2Environment == null) {
                sCurrentBxAPIV2Environment = DEFAULT_BXAPIV2_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentBxAPIV2Environment;
    }
    /**
     * Same write-then-notify sequence under the "bxapiv2" keys.
     */
    public static final void setBxAPIV2Environment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("bxapiv2EnvironmentUrl", bean.getUrl())
                .putString("bxapiv2EnvironmentName", bean.getName())
                .putString("bxapiv2EnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentBxAPIV2Environment)) {
            EnvironmentBean oldEnvironment = sCurrentBxAPIV2Environment;
            sCurrentBxAPIV2Environment = bean;
            onEnvironmentChange(MODULE_BXAPIV2, oldEnvironment, bean);
        }
    }

    /**
     * Cache for BHSAPIV1.
     */
    private static EnvironmentBean sCurrentBHSAPIV1Environment;
    public static final String getBHSAPIV1Environment(Context context, boolean getReal) {
        return getBHSAPIV1EnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Resolves the "bhsapiv1" triple against this module's beans, falling back to its default when
     * nothing matches.
     */
    public static final EnvironmentBean getBHSAPIV1EnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_BHSAPIV1_ENVIRONMENT;
        if (sCurrentBHSAPIV1Environment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("bhsapiv1EnvironmentUrl", DEFAULT_BHSAPIV1_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("bhsapiv1EnvironmentName", DEFAULT_BHSAPIV1_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("bhsapiv1EnvironmentAlias", DEFAULT_BHSAPIV1_ENVIRONMENT.getAlias());
            for (EnvironmentBean bean : MODULE_BHSAPIV1.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentBHSAPIV1Environment = bean;
                    break;
                }
            }
            if (sCurrentBHSAPIV1Environment == null) {
                sCurrentBHSAPIV1Environment = DEFAULT_BHSAPIV1_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentBHSAPIV1Environment;
    }
    /**
     * Persists the "bhsapiv1" triple; listeners receive MODULE_BHSAPIV1 as the module argument.
     */
    public static final void setBHSAPIV1Environment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("bhsapiv1EnvironmentUrl", bean.getUrl())
                .putString("bhsapiv1EnvironmentName", bean.getName())
                .putString("bhsapiv1EnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentBHSAPIV1Environment)) {
            EnvironmentBean oldEnvironment = sCurrentBHSAPIV1Environment;
            sCurrentBHSAPIV1Environment = bean;
            onEnvironmentChange(MODULE_BHSAPIV1, oldEnvironment, bean);
        }
    }

    /**
     * Cache for SensorsAPI.
     */
    private static EnvironmentBean sCurrentSensorsAPIEnvironment;
    public static final String getSensorsAPIEnvironment(Context context, boolean getReal) {
        return getSensorsAPIEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Because the dev URL carries a suffix built from bsnl.server, a saved dev choice only matches
     * while the property keeps the same value.
     */
    public static final EnvironmentBean getSensorsAPIEnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_SENSORSAPI_ENVIRONMENT;
        if (sCurrentSensorsAPIEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("sensorsapiEnvironmentUrl", DEFAULT_SENSORSAPI_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("sensorsapiEnvironmentName", DEFAULT_SENSORSAPI_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("sensorsapiEnvironmentAlias", DEFAULT_SENSORSAPI_ENVIRONMENT.getAlias());
            for (EnvironmentBean bean : MODULE_SENSORSAPI.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentSensorsAPIEnvironment = bean;
                    break;
                }
            }
            if (sCurrentSensorsAPIEnvironment == null) {
                sCurrentSensorsAPIEnvironment = DEFAULT_SENSORSAPI_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentSensorsAPIEnvironment;
    }
    /**
     * Persists the "sensorsapi" triple and notifies listeners on change.
     */
    public static final void setSensorsAPIEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("sensorsapiEnvironmentUrl", bean.getUrl())
                .putString("sensorsapiEnvironmentName", bean.getName())
                .putString("sensorsapiEnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentSensorsAPIEnvironment)) {
            EnvironmentBean oldEnvironment = sCurrentSensorsAPIEnvironment;
            sCurrentSensorsAPIEnvironment = bean;
            onEnvironmentChange(MODULE_SENSORSAPI, oldEnvironment, bean);
        }
    }

    /**
     * Cache for H5API.
     */
    private static EnvironmentBean sCurrentH5APIEnvironment;
    public static final String getH5APIEnvironment(Context context, boolean getReal) {
        return getH5APIEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Resolves the "h5api" triple, with the same default fallback as the other modules.
     */
    public static final EnvironmentBean getH5APIEnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_H5API_ENVIRONMENT;
        if (sCurrentH5APIEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("h5apiEnvironmentUrl", DEFAULT_H5API_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("h5apiEnvironmentName", DEFAULT_H5API_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("h5apiEnvironmentAlias", DEFAULT_H5API_ENVIRONMENT.getAlias());
            for (EnvironmentBean bean : MODULE_H5API.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentH5APIEnvironment = bean;
                    break;
                }
            }
            if (sCurrentH5APIEnvironment == null) {
                sCurrentH5APIEnvironment = DEFAULT_H5API_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentH5APIEnvironment;
    }
    /**
     * Persists the "h5api" triple; listeners run before this method returns.
     */
    public static final void setH5APIEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("h5apiEnvironmentUrl", bean.getUrl())
                .putString("h5apiEnvironmentName", bean.getName())
                .putString("h5apiEnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentH5APIEnvironment)) {
            EnvironmentBean oldEnvironment = sCurrentH5APIEnvironment;
            sCurrentH5APIEnvironment = bean;
            onEnvironmentChange(MODULE_H5API, oldEnvironment, bean);
        }
    }

    /**
     * Cache for CommissionHelperAPI.
     */
    private static EnvironmentBean sCurrentCommissionHelperAPIEnvironment;
    public static final String getCommissionHelperAPIEnvironment(Context context, boolean getReal) {
        return getCommissionHelperAPIEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Resolves the "commissionhelperapi" triple; with no saved keys and no bsnl.server, it lands
     * on the release entry.
     */
    public static final EnvironmentBean getCommissionHelperAPIEnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT;
        if (sCurrentCommissionHelperAPIEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("commissionhelperapiEnvironmentUrl", DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("commissionhelperapiEnvironmentName", DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("commissionhelperapiEnvironmentAlias", DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT.getAlias());
            for (EnvironmentBean bean : MODULE_COMMISSIONHELPERAPI.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentCommissionHelperAPIEnvironment = bean;
                    break;
                }
            }
            if (sCurrentCommissionHelperAPIEnvironment == null) {
                sCurrentCommissionHelperAPIEnvironment = DEFAULT_COMMISSIONHELPERAPI_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentCommissionHelperAPIEnvironment;
    }
    /**
     * Persists the "commissionhelperapi" triple and notifies listeners on change.
     */
    public static final void setCommissionHelperAPIEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("commissionhelperapiEnvironmentUrl", bean.getUrl())
                .putString("commissionhelperapiEnvironmentName", bean.getName())
                .putString("commissionhelperapiEnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentCommissionHelperAPIEnvironment)) {
            EnvironmentBean oldEnvironment = sCurrentCommissionHelperAPIEnvironment;
            sCurrentCommissionHelperAPIEnvironment = bean;
            onEnvironmentChange(MODULE_COMMISSIONHELPERAPI, oldEnvironment, bean);
        }
    }

    /**
     * Cache for CommissionH5API.
     */
    private static EnvironmentBean sCurrentCommissionH5APIEnvironment;
    public static final String getCommissionH5APIEnvironment(Context context, boolean getReal) {
        return getCommissionH5APIEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Resolves the "commissionh5api" triple against the dev, uat and release beans.
     */
    public static final EnvironmentBean getCommissionH5APIEnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_COMMISSIONH5API_ENVIRONMENT;
        if (sCurrentCommissionH5APIEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("commissionh5apiEnvironmentUrl", DEFAULT_COMMISSIONH5API_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("commissionh5apiEnvironmentName", DEFAULT_COMMISSIONH5API_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("commissionh5apiEnvironmentAlias", DEFAULT_COMMISSIONH5API_ENVIRONMENT.getAlias());
            for (EnvironmentBean bean : MODULE_COMMISSIONH5API.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentCommissionH5APIEnvironment = bean;
                    break;
                }
            }
            if (sCurrentCommissionH5APIEnvironment == null) {
                sCurrentCommissionH5APIEnvironment = DEFAULT_COMMISSIONH5API_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentCommissionH5APIEnvironment;
    }
    /**
     * Persists the "commissionh5api" triple and notifies listeners on change.
     */
    public static final void setCommissionH5APIEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("commissionh5apiEnvironmentUrl", bean.getUrl())
                .putString("commissionh5apiEnvironmentName", bean.getName())
                .putString("commissionh5apiEnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentCommissionH5APIEnvironment)) {
            EnvironmentBean oldEnvironment = sCurrentCommissionH5APIEnvironment;
            sCurrentCommissionH5APIEnvironment = bean;
            onEnvironmentChange(MODULE_COMMISSIONH5API, oldEnvironment, bean);
        }
    }

    /**
     * Cache for BxOSS.
     */
    private static EnvironmentBean sCurrentBxOSSEnvironment;
    public static final String getBxOSSEnvironment(Context context, boolean getReal) {
        return getBxOSSEnvironmentBean(context, getReal).getUrl();
    }
    /**
     * Resolves the "bxossEnvironment" triple; the dev entry's URL includes the file name appended
     * to the bsnl.server value.
     */
    public static final EnvironmentBean getBxOSSEnvironmentBean(Context context, boolean getReal) {
        if (!getReal) return DEFAULT_BXOSS_ENVIRONMENT;
        if (sCurrentBxOSSEnvironment == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(
                    context.getPackageName() + ".environmentswitcher",
                    Context.MODE_PRIVATE
            );
            String url = sharedPreferences.getString("bxossEnvironmentUrl", DEFAULT_BXOSS_ENVIRONMENT.getUrl());
            String name = sharedPreferences.getString("bxossEnvironmentName", DEFAULT_BXOSS_ENVIRONMENT.getName());
            String alias = sharedPreferences.getString("bxossEnvironmentAlias", DEFAULT_BXOSS_ENVIRONMENT.getAlias());

            for (EnvironmentBean bean : MODULE_BXOSS.getEnvironments()) {
                if (TextUtils.equals(bean.getUrl(), url)
                        && TextUtils.equals(bean.getName(), name)
                        && TextUtils.equals(bean.getAlias(), alias)) {
                    sCurrentBxOSSEnvironment = bean;
                    break;
                }
            }

            if (sCurrentBxOSSEnvironment == null) {
                sCurrentBxOSSEnvironment = DEFAULT_BXOSS_ENVIRONMENT;
            }
        }
        return EnvironmentSwitcher.sCurrentBxOSSEnvironment;
    }
    /**
     * Persists the "bxoss" triple and notifies listeners on change.
     */
    public static final void setBxOSSEnvironment(Context context, EnvironmentBean bean) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + ".environmentswitcher",
                Context.MODE_PRIVATE
        );
        sharedPreferences
                .edit()
                .putString("bxossEnvironmentUrl", bean.getUrl())
                .putString("bxossEnvironmentName", bean.getName())
                .putString("bxossEnvironmentAlias", bean.getAlias())
                .commit();
        if (!bean.equals(sCurrentBxOSSEnvironment)) {
            EnvironmentBean oldEnvironment = sCurrentBxOSSEnvironment;
            sCurrentBxOSSEnvironment = bean;
            onEnvironmentChange(MODULE_BXOSS, oldEnvironment, bean);
        }
    }

    /**
     * Returns the internal list itself, not a copy, as a raw ArrayList whose elements are
     * ModuleBean. Changes a caller makes to it alter what every later caller sees.
     */
    public static ArrayList getModuleList() {
        return MODULE_LIST;
    }
}
