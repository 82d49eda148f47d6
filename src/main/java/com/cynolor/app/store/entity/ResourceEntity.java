/*
 * Groups the media and download lists of one resource. Each getter passes its field through
 * CollectionUtil.getNotNull instead of returning it directly. Annotated fields take camelCase as
 * the primary key and snake_case as the alternate, the reverse of MaterialEntity, so Gson writes
 * camelCase. Unannotated fields bind only under their own field name.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceEntity {

    //商品图片
    @SerializedName(value = "posterImgs", alternate = {"poster_imgs"})
    private List<MaterialPhoto> posterImgs;

    public List<MaterialPhoto> getPosterImgs() {
        return CollectionUtil.getNotNull(posterImgs);
    }

    //视频地址
    private List<MaterialPhoto> videos;

    /**
     * videos has no annotation, so it binds only from the key videos.
     */
    public List<MaterialPhoto> getVideos() {
        return CollectionUtil.getNotNull(videos);
    }

    //商品详情图
    @SerializedName(value = "goodsDescImgs", alternate = {"goods_desc_imgs"})
    private List<MaterialPhoto> goodsDescImgs;

    public List<MaterialPhoto> getGoodsDescImgs() {
        return CollectionUtil.getNotNull(goodsDescImgs);
    }

    //产品检测报告
    @SerializedName(value = "productTests", alternate = {"product_tests"})
    private List<MaterialPhoto> productTests;

    public List<MaterialPhoto> getProductTests() {
        return CollectionUtil.getNotNull(productTests);
    }

    //产品报告
    private List<MaterialPhoto> reports;

    /**
     * reports has no annotation, so it binds only from the key reports.
     */
    public List<MaterialPhoto> getReports() {
        return CollectionUtil.getNotNull(reports);
    }

    //商品图片
    @SerializedName(value = "posterDownload", alternate = {"poster_download"})
    private List<String> posterDownload;

    /**
     * Holds plain string entries rather than MaterialPhoto objects.
     */
    public List<String> getPosterDownload() {
        return CollectionUtil.getNotNull(posterDownload);
    }

    //商品详情图
    @SerializedName(value = "goodsDescDownload", alternate = {"goods_desc_download"})
    private List<String> goodsDescDownload;

    public List<String> getGoodsDescDownload() {
        return CollectionUtil.getNotNull(goodsDescDownload);
    }

    //产品检测报告
    @SerializedName(value = "productTestsDownload", alternate = {"product_tests_download"})
    private List<String> productTestsDownload;

    public List<String> getProductTestsDownload() {
        return CollectionUtil.getNotNull(productTestsDownload);
    }

    //产品报告
    @SerializedName(value = "reportsDownload", alternate = {"reports_download"})
    private List<String> reportsDownload;

    public List<String> getReportsDownload() {
        return CollectionUtil.getNotNull(reportsDownload);
    }

    //视频地址
    @SerializedName(value = "videosDownloads", alternate = {"videos_downloads"})
    private List<String> videosDownloads;
}
