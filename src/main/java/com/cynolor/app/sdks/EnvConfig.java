/*
 * Declares the base address of each backend the app uses and builds H5 page URLs from the selected
 * ones. Each private module class groups one address per environment in @Environment annotations,
 * with exactly one marked isRelease as the production choice, and the environment switcher library
 * reports which one is currently selected. H5 reads the current H5 base on every call and appends
 * page paths, query parameters and usually the user's invite code. CommissionH5 starts from the
 * switcher's commission address but lets a non-empty value from the config center replace it.
 * Because the base is read on each call, switching environment affects only URLs built afterwards.
 */
package com.cynolor.app.sdks;

import android.net.Uri;
import android.text.TextUtils;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.annotation.Environment;
import com.zenbetec.environmentswitcher.annotation.Module;

/**
 * EnvConfig
 * 作用：配置所有接口地址，可切换环境
 * 注意事项：
 * 1、每个模块必须标注一个@Environment(isRelease = true)作为线上地址
 */
public class EnvConfig {

    /**
     * The fields hold no values in code; the addresses live only in the annotations, and the
     * module alias is the label shown for the group.
     */
    @Module(alias = "1、碧选V1_API")
    private class BxAPIV1 {
        @Environment(alias = "线上", isRelease = true, url = "https://www.shop.example/")
        private String prod;

        @Environment(alias = "开发", url = "http://172.16.6.121:10000/")
        private String dev;

        @Environment(alias = "镜像", url = "https://uat.shop.example/")
        private String uat;
    }

    @Module(alias = "2、碧选V2_API")
    private class BxAPIV2 {
        @Environment(alias = "线上", isRelease = true, url = "https://api.shop.example/")
        private String prod;

        @Environment(alias = "开发", url = "http://172.16.6.122:9000/")
        private String dev;

        @Environment(alias = "镜像", url = "https://uatapi.shop.example/")
        private String uat;
    }

    @Module(alias = "3、碧划算API")
    private class BHSAPIV1 {
        /**
         * Production and mirror addresses here are identical to those of BxAPIV2; only the
         * development address differs.
         */
        @Environment(alias = "线上", isRelease = true, url = "https://api.shop.example/")
        private String prod;

        @Environment(alias = "开发", url = "http://172.16.6.126:8423/")
        private String dev;

        @Environment(alias = "镜像", url = "https://uatapi.shop.example/")
        private String uat;
    }


    /**
     * The url values here are text labels rather than addresses, and the closed state is the
     * release default.
     */
    @Module(alias = "开发者模式")
    private class BxGod {
        @Environment(alias = "关闭", isRelease = true, url = "关闭上帝模式")
        private String close;

        @Environment(url = "启动上帝模式", alias = "开启")
        private String open;
    }

    /**
     * Development and mirror share one address; only production uses a different project
     * parameter, and the alias says the app must restart for a change to apply.
     */
    @Module(alias = "神策埋点【切换需重启APP】")
    private class SensorsAPI {
        @Environment(alias = "线上", isRelease = true, url = "https://sensors.shop.example/sa?project=production")
        private String prod;

        @Environment(alias = "开发", url = "https://sensors.shop.example/sa?project=default")
        private String dev;

        @Environment(alias = "镜像", url = "https://sensors.shop.example/sa?project=default")
        private String uat;
    }

    public interface H5 {
        /**
         * Reads the current H5API selection on every call, so every builder in this interface
         * follows an environment switch at once.
         */
        public static String getH5Url() {
            return EnvironmentSwitcher.getH5APIEnvironment(BaseApplication.getContext(), false);
        }

        /**
         * Whether url lies under this app's H5 address or its commission H5 address. Only such
         * pages may read the signed-in user through the bridge.
         */
        public static boolean isH5Url(String url) {
            String h5 = getH5Url(), commissionH5 = CommissionH5.getURL("");
            return url != null && (!h5.isEmpty() && url.startsWith(h5) || !commissionH5.isEmpty() && url.startsWith(commissionH5));
        }

        /**
         * 素材详情
         */
        public static String getMaterialsUrl(String id, long pid, String title) {
            String path = getH5Url() + "pagesMaterial/article/detail";
            path = StringUtil.addUrlParam(path, "id", id);
            path = StringUtil.addUrlParam(path, "pid", String.valueOf(pid));
            // String.valueOf turns a null title into the text "null" before it is added as a
            // parameter.
            path = StringUtil.addUrlParam(path, "title", String.valueOf(title));
            return StringUtil.addInviteCode(path, PersonInfoUtils.getInviteCode());
        }

        /**
         * 标签详情路由
         */
        public static String getProductUrl(long id, String title) {
            String url = getH5Url() + "pagesMaterial/product/detail";
            // Concatenating with an empty string turns the long id into its decimal text, e.g. 42
            // becomes "42".
            url = StringUtil.addUrlParam(url, "id", "" + id);
            url = StringUtil.addUrlParam(url, "title", title);
            return StringUtil.addInviteCode(url, PersonInfoUtils.getInviteCode());
        }

        /**
         * 素材详情
         */
        public static String getMaterialsUrl2(String id) {
            String url = getH5Url() + "pagesMaterial/detail/index";
            url = StringUtil.addUrlParam(url, "id", id);
            return StringUtil.addInviteCode(url, PersonInfoUtils.getInviteCode());
        }

        public static String getPersonDetails(String materialUserId) {
            String url = getH5Url() + "pagesMaterial/user-center/index";
            url = StringUtil.addUrlParam(url, "materialUserId", materialUserId);
            return StringUtil.addInviteCode(url, PersonInfoUtils.getInviteCode());
        }

        /**
         * 盒子商品路由
         */
        public static String getBoxGoods(String seriesId, String rowId) {
            // Values are joined straight into the query without addUrlParam and no invite code is
            // added; seriesId "7" and rowId "3" give base +
            // "detail/boxGoods?series_id=7&box_id=3".
            String url = getH5Url() + "detail/boxGoods?series_id=";
            url += seriesId + "&box_id=" + rowId;
            return url;
        }

        /**
         * 商品路由
         *
         * @param goods_id      商品id
         * @param activity_id   活动id
         * @param from_type     订单来源
         * @param goods_type    商品类型
         * @param is_sub_credit 作为pack_type参数传递
         */
        public static String getGoods(String goods_id, int from_type, String activity_id, int goods_type, int is_sub_credit) {
            String url = getH5Url() + "detail/goods?id=";
            // The last argument is sent under the name pack_type, e.g. is_sub_credit 1 yields
            // "&pack_type=1".
            url += goods_id + "&from_type=" + from_type + "&activity_id=" + activity_id + "&goods_type=" + goods_type + "&pack_type=" + is_sub_credit;
            return url;
        }

        /**
         * 服务中心路由
         */
        public static String getServerCenter() {
            return getH5Url() + "pagesMine/service/index?hideNav=true";
        }

        /**
         * 关于我们路由
         */
        public static String getAboutUs() {
            String version = AppUtils.getVersionName(BaseApplication.getContext());
            // The parameter is added only when a version name exists; "1.2.0" yields
            // "&version=V1.2.0", while an empty name is appended as an empty string and adds
            // nothing.
            if (!TextUtils.isEmpty(version)) {
                version = "&version=V" + version;
            }
            return getH5Url() + "pagesMine/aboutus/index?hideNav=true" + version;
        }

        public static String getShareUrl(String id, String inviteCode) {

            String shareUrl = getH5Url() + "pages/share/index?";

            // The inner template path is finished first, with the invite code only when one is
            // given, and then Uri.encode turns it into a single "path" value so its own "?" and
            // "&" do not split the outer query.
            String templateUrl = "/pagesDetail/template/index?isShare=true";
            templateUrl = StringUtil.addUrlParam(templateUrl, "id", id);

            if (!TextUtils.isEmpty(inviteCode)) {
                templateUrl = StringUtil.addInviteCode(templateUrl, inviteCode);
            }

            shareUrl = StringUtil.addUrlParam(shareUrl, "path", Uri.encode(templateUrl));
            return shareUrl;
        }

        public static String getBHS() {
            return getH5Url() + "pagesApp/toApp/index";
        }

        public static String getGiveHongbao(String id) {
            String path = getH5Url() + "pagesActivity/sendRedPacket/index";
            path = StringUtil.addUrlParam(path, "id", id);
            path = StringUtil.addInviteCode(path, PersonInfoUtils.getInviteCode());
            return path;
        }
    }

    /**
     * The module read by H5.getH5Url; its addresses are the same as those of CommissionH5API.
     */
    @Module(alias = "H5版本地址")
    private class H5API {
        @Environment(alias = "线上", isRelease = true, url = "https://h5-uni.shop.example/")
        private String prod;

        @Environment(alias = "开发", url = "http://172.16.6.126:9013/")
        private String dev;

        @Environment(alias = "镜像", url = "https://h5-uni-uat.shop.example/")
        private String uat;
    }

    public interface CommissionH5 {
        public static String getURL(String path) {
            // getURL("") returns just the chosen base, which is how isH5Url obtains the commission
            // prefix including any config-center override.
            String url = EnvironmentSwitcher.getCommissionH5APIEnvironment(BaseApplication.getContext(), false);
            // 配置中心下发的地址优先
            String configUrl = AppConfigSDK.getInstance().getT("common/urls/commissionH5", "");
            // A non-empty address from the config center key "common/urls/commissionH5" replaces
            // the switcher choice; the path is then appended without a separator, so callers pass
            // it without a leading slash.
            if (!TextUtils.isEmpty(configUrl)) {
                url = configUrl;
            }
            return url + path;
        }

        /**
         * 我的--收益
         */
        public static String getIndex() {
            return getURL("pagesMine/earnings/index");
        }

        /**
         * 我的--邀请好友
         */
        public static String getMyInvite() {
            return getURL("pagesMine/invited/myInvited");
        }

        /**
         * 我的--商家福利
         */
        public static String getWelfare() {
            return getURL("pagesCommission/welfare/index");
        }
    }

    @Module(alias = "H5融合版本-API")
    private class CommissionH5API {

        @Environment(alias = "线上", isRelease = true, url = "https://h5-uni.shop.example/")
        private String release;

        @Environment(alias = "开发", url = "http://172.16.6.126:9013/")
        private String dev;

        @Environment(alias = "镜像", url = "https://h5-uni-uat.shop.example/")
        private String uat;
    }


    /**
     * The alias ties this gateway to ordinary earnings under the "mine" section.
     */
    @Module(alias = "佣金独立环境（我的-普通收益用到）")
    private class CommissionHelperAPI {
        @Environment(alias = "线上", isRelease = true, url = "https://co-appgateway.shop.example/")
        private String release;

        @Environment(alias = "开发", url = "http://172.16.6.125:9191/")
        private String dev;

        @Environment(alias = "镜像", url = "https://co-uat-appgateway.shop.example/")
        private String uat;
    }


    /**
     * Development and mirror point to the same configuration file; only production differs.
     */
    @Module(alias = "配置中心获取配置文件")
    private class BxOSS {
        @Environment(alias = "线上", isRelease = true, url = "https://oss.shop.example/default-XXX.json")
        private String prod;

        @Environment(alias = "开发", url = "https://oss-uat.shop.example/default-XXX.json")
        private String dev;

        @Environment(alias = "镜像", url = "https://oss-uat.shop.example/default-XXX.json")
        private String uat;
    }
}
