/*
 * Collects what is needed to share a live room as a mini program: title, description, message,
 * fallback web page, thumbnail bytes or URL, round and anchor ids, and live status. getPath builds
 * the share path from these fields and the cached user. As a side effect it fills min_user_name,
 * so getPath must run before getMin_user_name.
 */
package com.cynolor.app.pay;

import android.net.Uri;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

public class ShareMiniProgramBuild {
    /**
     * Has no setter; only getPath assigns it, and only for a shareable live status.
     */
    private String min_user_name;
    private String title;
    private String description;
    private String message;
    private String webpageUrl = "http://baidu.com";
    private String path;
    private byte[] bitmapByte;

    public String getMin_user_name() {
        return min_user_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    /**
     * Returns the shared path prefix plus "?path=" and the encoded room URL. It returns null for
     * any live status other than 2, 3 or 5.
     */
    public String getPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(IMiniUtils.getSharePath());
        sb.append("?path=");
        // 只有这几种直播状态才生成小程序分享路径
        switch (getLiveStatus()) {
            // For example, status 3 with roundId "r1" and anchorId "a1" gives the room URL with
            // roundId, liveStatus=3, isNeedLogin=1 and anchorId, then share_code, in that order.
            case 2:
            case 3:
            case 5:
                min_user_name = IMiniUtils.getMiniLiveId();
                String persionCode = "";
                String url = "/pagesDetail/living-room/index";
                url = StringUtil.addUrlParam(url, "roundId", getRoundId());
                url = StringUtil.addUrlParam(url, "liveStatus", String.valueOf(getLiveStatus()));
                url = StringUtil.addUrlParam(url, "isNeedLogin", "1");
                url = StringUtil.addUrlParam(url, "anchorId", getAnchorId());
                // If no user is cached, or the cached object is not a PersonInfo, the exception is
                // swallowed and the URL is kept without share_code.
                try{
                    persionCode =  ((PersonInfo)BsnlCacheSDK.getObject("tag_cacheuser")).invite_code;
                    url = StringUtil.addUrlParam(url, "share_code",persionCode);
                }catch (Exception e){

                }
                url = StringUtil.addPlatformH5(url);
                // Encoding the whole room URL turns its own "?" and "&" into escapes, so it
                // travels as the single value of the outer path parameter.
                url = Uri.encode(url);
                sb.append(url);
                return sb.toString();
            default:
                return null;
        }
    }

    private String roundId;
    private String anchorId;
    private String bitmapUrl;

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public void setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
    }

    private int liveStatus;

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
