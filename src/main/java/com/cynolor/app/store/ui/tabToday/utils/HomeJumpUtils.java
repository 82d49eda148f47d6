/*
 * Performs the home-page popup jump described by a HomeJump and records in the temporary cache
 * flag "tag_cachehome_jump" that it was handled. Once that flag is true, jump returns immediately.
 * jumpBefore replays the HomeJump cached by HomeInfoUtils with isBefore set, and jump then
 * dispatches on the jump type to a web view, a home tab click, a route or a HomeV5Activity method.
 * Jumps that need login are redirected to the login route with the jump wrapped in a NextPage
 * bundle, and the flag is set first. The code also relies on the cached sign URL and on the static
 * instances of HomeTodayHotTabV5Fragment and HomeV5Activity.
 */
package com.cynolor.app.store.ui.tabToday.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeJump;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeTabV5;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.HomeTodayHotTabV5Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeJumpUtils {


    /**
     * Returns true when logged in. Otherwise it sets the handled flag, clears needLogin on the
     * jump carried to the login page, routes there and returns false so the caller stops.
     */
    private static boolean isLoginJump(Context context, HomeJump jump) {
        if (!isLogin()) {
            //未登录：标记弹窗跳转已处理，带上跳转内容进入登录页
            BsnlCacheTemporarySDK.put("tag_cachehome_jump", true);
            jump.setNeedLogin(false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BSNL_next_page", new NextPage<>(NextPage.TYPE_HOME_JUMP, jump));
            ArouterUtils.isVaildUrl(context, "/bixuan/bx_login", bundle);
            return false;
        }
        return true;
    }

    private static synchronized boolean isLogin() {
        // Logged in means the persisted token is neither null nor empty.
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }


    public static void jumpBefore(Context context) {
        HomeInfoV5_5 homeInfoV5_5 = null;
        try {
            // Any exception while reading the cache is ignored and treated as having no cached
            // info.
            homeInfoV5_5 = BsnlCacheTemporarySDK.get("tag_temporary_cachehome_detail_v5_5", HomeInfoV5_5.class);
        } catch (Exception e) {
        }
        if (homeInfoV5_5 != null && homeInfoV5_5.homeJump != null) {
            jump(context, homeInfoV5_5.homeJump, true, "", "");
        }
    }

    /**
     * 首页弹窗跳转
     *
     * @param isBefore 为 true 时跳过首页标签类跳转
     */
    public static void jump(Context context, HomeJump homeJump, boolean isBefore, String beSource, String firstSeat) {
        // Once set to true, every later call returns here without navigating.
        boolean jumpHandled = BsnlCacheTemporarySDK.get("tag_cachehome_jump", Boolean.class);
        if (jumpHandled) {
            return;
        }

        //是否需要登录，判断用户是否已登录
        if (homeJump.isNeedLogin()) {
            // When the user is not logged in, isLoginJump has already redirected and set the flag,
            // so dispatch stops.
            if (!isLoginJump(context, homeJump)) return;
        }

        //跳转获取json
        if (homeJump != null && homeJump.getJson() != null && !TextUtils.isEmpty(homeJump.getJson().getJumpType())) {
            HomeJump.Jump jump = homeJump.getJson();
            List<String> types = new ArrayList<>();
            types.add("home");
            types.add("直播");
            types.add("小秘密");
            types.add("碧划算");
            types.add("攻略");
            types.add("vip");
            //提前跳转时不处理以上类型
            if (isBefore && types.contains(jump.getJumpType())) {
                return;
            }
            try {
                switch (jump.getJumpType()) {
                    //跳链接
                    case "h5":
                        ArouterUtils.goToWebView(context, null, jump.getJumpVal(), true, false, beSource, true, firstSeat);
                        break;
                    //首页标签跳转处理
                    case "home":
                        // Clicks the tab whose id equals jumpVal. If the fragment instance is null
                        // or no id matches, nothing happens, but the flag is still set after the
                        // switch.
                        if (HomeTodayHotTabV5Fragment.instance != null) {
                            for (int i = 0; i < HomeTodayHotTabV5Fragment.instance.cacheInfoV5.tabList.size(); i++) {
                                HomeTabV5 homeTabV5 = HomeTodayHotTabV5Fragment.instance.cacheInfoV5.tabList.get(i);
                                if (homeTabV5.id != null && homeTabV5.id.equals(jump.getJumpVal())) {
                                    HomeTodayHotTabV5Fragment.instance.tabLayout.getTabAt(i).performClick();
                                    break;
                                }
                            }
                        }
                        break;
                    case "直播":
                        // This type checks login again here, so it redirects to login even when
                        // needLogin was false.
                        if (isLoginJump(context, homeJump)) {
                            //跳转直播间
                            ArouterUtils.goToLive(context);
                        }
                        break;
                    case "小秘密":
                    // Both labels lead to the same material page.
                    case "素材圈":
                        if (isLoginJump(context, homeJump)) {
                            ArouterUtils.goToMaterial(context);
                        }
                        break;

                    case "碧划算":
                        if (isLoginJump(context, homeJump)) {
                            ArouterUtils.goToBHS(context);
                        }
                        break;
                    case "vip":
                        if (HomeV5Activity.instance != null) {
                            HomeV5Activity.instance.startHomeVip();
                        }
                        break;
                    case "拼团":
                        //首页弹窗拼团跳转
                        Bundle bundle = new Bundle();
                        // Only the first-seat value is passed to the group-buy route; beSource is
                        // not used here.
                        bundle.putString("BSNL_firstseat", firstSeat);
                        ArouterUtils.isVaildUrl(context, "/bixuan/bx_home_group_buy", bundle);
                        break;
                    //首页弹窗跳签到
                    case "签到":
                        if (isLoginJump(context, homeJump)) {
                            // Reads the sign URL that HomeInfoUtils cached when the home info
                            // carried a non-blank one.
                            String signUrl = BsnlCacheTemporarySDK.get("tag_temporary_cachejump_sign_url", String.class);
                            //跳转签到
                            ArouterUtils.goToWebView(context, "签到", signUrl, true, false, "首页", true);

                        }
                        break;
                }
                // Reached for every type, including unmatched ones and login redirects. If the
                // switch throws, the catch skips this line, so the flag stays unset and the jump
                // can run again.
                BsnlCacheTemporarySDK.put("tag_cachehome_jump", true);
            } catch (Exception e) {
            }
        } else {
            // A missing json or an empty jump type counts as handled without any navigation.
            BsnlCacheTemporarySDK.put("tag_cachehome_jump", true);
        }
    }

}
