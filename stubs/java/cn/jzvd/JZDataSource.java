// Stand-in for JiaoZi's JZDataSource: the URL(s) and title a player plays.
package cn.jzvd;

import java.util.LinkedHashMap;

/**
 * Unlike JiaoZi's class, this one has only the URL-and-title constructor and no header map or
 * extra objects.
 */
public class JZDataSource {

    public int currentUrlIndex;
    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public String title = "";
    public boolean looping = false;

    public JZDataSource(String url, String title) {
        urlsMap.put("URL_KEY_DEFAULT", url);
        this.title = title;
        currentUrlIndex = 0;
    }

    public Object getCurrentUrl() {
        return getValueFromLinkedMap(currentUrlIndex);
    }

    public boolean containsTheUrl(Object object) {
        return object != null && urlsMap.containsValue(object);
    }

    private Object getValueFromLinkedMap(int index) {
        int currentIndex = 0;
        for (String key : urlsMap.keySet()) {
            if (currentIndex == index) {
                return urlsMap.get(key);
            }
            currentIndex++;
        }
        return null;
    }
}
