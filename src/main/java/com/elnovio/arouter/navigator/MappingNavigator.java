/*
 * Maps route paths to activity class simple names, looked up after reducing a route with
 * SchemeUtils.getUrl.
 */
package com.elnovio.arouter.navigator;

import com.elnovio.arouter.utils.SchemeUtils;

import java.util.Map;
import java.util.TreeMap;

public class MappingNavigator {


    /**
     * TreeMap orders keys naturally, so get throws NullPointerException if getUrl returns null.
     */
    Map<String, String> maps = new TreeMap<>();

    public MappingNavigator() {
        maps.put("/bixuan/bx_home", "HomeV5Activity");
        maps.put("/bixuan/bx_login", "LoginHomeActivity");
        // Overwrites the earlier entry for the same key, so /bixuan/bx_home resolves to
        // HomeActivity.
        maps.put("/bixuan/bx_home", "HomeActivity");
        maps.put("/bixuan/bx_community", "HomeActivity");
        maps.put("/bixuan/bx_make_money", "HomeActivity");
        maps.put("/bixuan/bx_shopping_car", "HomeActivity");
        maps.put("/bixuan/bx_mine", "HomeActivity");
        maps.put("/bixuan/bx_search", "SearchActivity");
        maps.put("/bixuan/bx_search_result", "SearchResultActivity");
        maps.put("/bixuan/bx_goods_detail", "GoodsDetailsActivity");
        maps.put("/bixuan/bx_goods_detail2", "GoodsDetails2Activity");
        maps.put("/bixuan/bx_web", "WebViewActivity");
        maps.put("/bihuasuan", "BHSHomeActivity");
        maps.put("/bixuan/full_reduced", "FullReducedActivity");
    }

    /**
     * Returns null when the reduced path has no entry, for example an unregistered route.
     */
    public String getClassName(String key) {
        String path = SchemeUtils.getUrl(key);
        return maps.get(path);
    }
}
