/*
 * List entry holding the media attached to a post, typed IMaterialType.Publish.TYPE_IMG for a
 * multi-item adapter. Each ImgBean carries a url and an add flag, and can tell whether its url is
 * a video. Web urls are first judged by file extension through parseSuffix. Anything not
 * recognised that way is probed with MediaMetadataRetriever through getMimeType.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import android.media.MediaMetadataRetriever;
import android.util.Patterns;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishImgBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return IMaterialType.Publish.TYPE_IMG;
    }

    private List<ImgBean> list;

    public List<ImgBean> getList() {
        return list;
    }

    public void setList(List<ImgBean> list) {
        this.list = list;
    }

    /**
     * Creates the list on first use, so add works on a fresh entry whose getList would still
     * return null.
     */
    public void add(ImgBean bean) {
        if (getList() == null) setList(new ArrayList<>());
        getList().add(bean);
    }

    private static String parseSuffix(String url) {
        Pattern pattern = Pattern.compile("\\S*[?]\\S*");
        Matcher matcher = pattern.matcher(url);
        String[] split = url.toString().split("/");
        String s = split[split.length - 1];
        if (matcher.find()) {
            s = s.split("\\?")[0];
        }
        String[] p = s.split("\\.");
        return p.length > 1 ? p[1] : null;
    }

    /**
     * One media item. ImgBean(boolean) leaves url null and sets the add flag to the given value.
     */
    public static class ImgBean {
        public ImgBean(boolean isAdd) {
            this.isAdd = isAdd;
        }

        /**
         * A url-based item always has its add flag false.
         */
        public ImgBean(String url) {
            this.url = url;
            isAdd = false;
        }

        private String url;
        private boolean isAdd;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        /**
         * A url matching Patterns.WEB_URL counts as a video when its parsed extension is a listed
         * video extension, ignoring case. Every other case, including web urls with other
         * extensions, falls through to the MIME type read from the media. A null url makes the
         * WEB_URL matcher throw, which is caught. getMimeType then returns "text/plain", so the
         * result is false.
         */
        public boolean isVideo() {
            boolean urlMatchSucc = false;
            try {
                urlMatchSucc = Patterns.WEB_URL.matcher(getUrl()).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (urlMatchSucc) {
                String ext = parseSuffix(getUrl());
                //网络视频格式
                if ("mpeg".equalsIgnoreCase(ext) || "mp4".equalsIgnoreCase(ext) || "mov".equalsIgnoreCase(ext)
                        || "3gp".equalsIgnoreCase(ext) || "3g2".equalsIgnoreCase(ext) || "mkv".equalsIgnoreCase(ext)
                        || "webm".equalsIgnoreCase(ext) || "ts".equalsIgnoreCase(ext) || "avi".equalsIgnoreCase(ext)) {
                    return true;
                }
            }
            //本地视频格式
            String mimeType = getMimeType(getUrl());
            // extractMetadata can return null, and returning false here keeps the comparisons
            // below from dereferencing it.
            if (mimeType == null) return false;
            if (mimeType.equalsIgnoreCase(MimeType.MPEG.toString())
                    || mimeType.equalsIgnoreCase(MimeType.MP4.toString())
                    || mimeType.equalsIgnoreCase(MimeType.QUICKTIME.toString())
                    || mimeType.equalsIgnoreCase(MimeType.THREEGPP.toString())
                    || mimeType.equalsIgnoreCase(MimeType.THREEGPP2.toString())
                    || mimeType.equalsIgnoreCase(MimeType.MKV.toString())
                    || mimeType.equalsIgnoreCase(MimeType.WEBM.toString())
                    || mimeType.equalsIgnoreCase(MimeType.TS.toString())
                    || mimeType.equalsIgnoreCase(MimeType.AVI.toString())) {
                return true;
            }
            return false;
        }


        /**
         * Falls back to "text/plain", which matches none of the video types, when url is null or
         * the retriever throws. The finally block releases the retriever on every path, including
         * the early returns.
         */
        public String getMimeType(String url) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String mime = "text/plain";
            if (url != null) {
                try {
                    retriever.setDataSource(url);
                    mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                } catch (IllegalStateException e) {
                    return mime;
                } catch (IllegalArgumentException e) {
                    return mime;
                } catch (RuntimeException e) {
                    return mime;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return mime;
        }


        public String getVideoPreviewImg() {
            return videoPreviewImg;
        }

        public void setVideoPreviewImg(String videoPreviewImg) {
            this.videoPreviewImg = videoPreviewImg;
        }

        private String videoPreviewImg;

    }


}
