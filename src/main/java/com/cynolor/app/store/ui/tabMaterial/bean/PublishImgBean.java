/*
 * Holds the media chosen for a post as a list of ImgBean entries and reports itself as list item
 * type 102. add creates the list on first use. Each ImgBean either has a URL or is built from an
 * isAdd flag alone. isVideo first checks the file suffix when the URL matches the web-URL pattern,
 * then falls back to the MIME type that MediaMetadataRetriever reads from the source. parseSuffix
 * takes the extension from the last path segment after dropping any query part.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import android.media.MediaMetadataRetriever;
import android.util.Patterns;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishImgBean implements MultiItemEntity {
    private List<ImgBean> list;

    public List<ImgBean> getList() {
        return list;
    }

    public void setList(List<ImgBean> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // Constant 102 for every instance, whatever the list holds.
        return 102;
    }

    public void add(ImgBean imgBean) {
        if (getList() == null) {
            List<ImgBean> imgBeanList = new ArrayList<>();
            setList(imgBeanList);
        }
        getList().add(imgBean);
    }

    public static class ImgBean {
        private String url;
        private boolean isAdd;//标识是不是添加的数据

        /**
         * Entries built from a URL always start with isAdd false.
         */
        public ImgBean(String url) {
            this.url = url;
            this.isAdd = false;
        }

        /**
         * Entries built this way keep url null. isVideo on them catches the matcher's exception,
         * then getMimeType(null) returns text/plain, so the answer is false.
         */
        public ImgBean(boolean isAdd) {
            this.isAdd = isAdd;
        }

        /**
         * Read and written only through its accessors; isVideo does not use it.
         */
        private String videoCover;//视频封面图路径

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
         * A web-URL match ending in one of nine video suffixes returns true without opening the
         * source. Every other case, including web URLs with other suffixes, compares the source's
         * MIME type against nine Matisse video types. Example: a web URL ending in clip.mp4?x=1
         * yields suffix mp4 and returns true at once.
         */
        public boolean isVideo() {
            boolean matches = false;
            try {
                matches = Patterns.WEB_URL.matcher(getUrl()).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (matches) {
                //uri格式的文件路径
                String suffix = parseSuffix(getUrl());
                if ("mpeg".equalsIgnoreCase(suffix) || "mp4".equalsIgnoreCase(suffix) || "mov".equalsIgnoreCase(suffix)
                        || "3gp".equalsIgnoreCase(suffix) || "3g2".equalsIgnoreCase(suffix) || "mkv".equalsIgnoreCase(suffix)
                        || "webm".equalsIgnoreCase(suffix) || "ts".equalsIgnoreCase(suffix) || "avi".equalsIgnoreCase(suffix)) {
                    return true;
                }
            }
            //真实文件路径的格式
            String mimeType = getMimeType(getUrl());
            // extractMetadata can return null when the source reports no MIME type, and that case
            // counts as not video.
            if (mimeType == null) {
                return false;
            }
            return mimeType.equalsIgnoreCase(MimeType.MPEG.toString())
                    || mimeType.equalsIgnoreCase(MimeType.MP4.toString())
                    || mimeType.equalsIgnoreCase(MimeType.QUICKTIME.toString())
                    || mimeType.equalsIgnoreCase(MimeType.THREEGPP.toString())
                    || mimeType.equalsIgnoreCase(MimeType.THREEGPP2.toString())
                    || mimeType.equalsIgnoreCase(MimeType.MKV.toString())
                    || mimeType.equalsIgnoreCase(MimeType.WEBM.toString())
                    || mimeType.equalsIgnoreCase(MimeType.TS.toString())
                    || mimeType.equalsIgnoreCase(MimeType.AVI.toString());

        }

        /**
         * Starts from text/plain, which matches none of the video types, and returns it for a null
         * path or any runtime failure while reading the source. The retriever is released in every
         * case, and a failure during release is only printed.
         */
        public String getMimeType(String path) {
            String mimeType = "text/plain";
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            try {
                if (null != path) {
                    retriever.setDataSource(path);
                    mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                }
            } catch (IllegalStateException e) {
                return "text/plain";
            } catch (IllegalArgumentException e) {
                return "text/plain";
            } catch (RuntimeException e) {
                return "text/plain";
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mimeType;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

    }

    /**
     * Example: a/b/clip.mp4?x=1 gives the last segment clip.mp4?x=1. Because a ? is present, it is
     * cut to clip.mp4, then split at dots to return mp4. A segment with no dot returns an empty
     * string.
     */
    private static String parseSuffix(String url) {
        Pattern compile = Pattern.compile("\\S*[?]\\S*");
        Matcher matcher = compile.matcher(url);
        String[] split = url.toString().split("/");
        String s = split[split.length - 1];
        if (matcher.find()) {
            s = s.split("\\?")[0];
        }
        String[] parts = s.split("\\.");
        // the last path segment may have no extension
        return parts.length > 1 ? parts[1] : "";
    }
}
