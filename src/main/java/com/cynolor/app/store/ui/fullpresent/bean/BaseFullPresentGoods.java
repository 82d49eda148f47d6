/*
 * Shared base for goods shown in the full-present screens, filled by Gson from snake_case keys and
 * kept Serializable so whole objects can travel as one value. Subclasses supply only the display
 * tag through getTag, plus whatever they add. The server fields (package data, sku list, status,
 * buy count) sit beside two client-side picks, isSelect and selectSku, which isSelectAllSku reads,
 * together with the selectSku of each nested package goods. The status code drives both isUpshelf
 * and getStatusIcon, so both must change together.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.Sku;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class BaseFullPresentGoods implements Serializable {

    @SerializedName("from_type")
    private int fromType;
    @SerializedName("goods_package_id")
    private String goodsPackageId;
    @SerializedName("goods_package_img_url")
    private String goodsPackageImgUrl;
    @SerializedName("goods_package_name")
    private String goodsPackageName;
    @SerializedName("goods_package_type")
    private int goodsPackageType;
    @SerializedName("id")
    private int id;
    /**
     * Nested goods of a combo package; isSelectAllSku reads each element's selectSku, so a sku
     * pick is stored on the nested object, not here.
     */
    @SerializedName("package_goods_list")
    private List<PackageGoods> packageGoodsList;
    @SerializedName("package_type")
    private int packageType;
    @SerializedName("sale_price")
    private double salePrice;
    /**
     * Sku options the server offers for this goods; the chosen one is kept separately in
     * selectSku.
     */
    @SerializedName("sku_list")
    private List<Sku> skuList;
    /**
     * Status 4 and 5 both count as off the shelf in isUpshelf and each gets its own icon in
     * getStatusIcon; other values show neither.
     */
    @SerializedName("status")
    private int status;
    private boolean isSelect;
    /**
     * Public so subclasses can read the raw value; PackageGoods does this to replace a missing
     * count.
     */
    @SerializedName("buy_num")
    public int buyNum;
    @SerializedName("sku_code")
    private String skuCode;
    /**
     * The sku picked by the user; null means no pick yet, which isSelectAllSku treats as
     * incomplete.
     */
    private Sku selectSku;

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getGoodsPackageId() {
        return goodsPackageId;
    }

    public void setGoodsPackageId(String goodsPackageId) {
        this.goodsPackageId = goodsPackageId;
    }

    public String getGoodsPackageImgUrl() {
        return goodsPackageImgUrl;
    }

    public void setGoodsPackageImgUrl(String goodsPackageImgUrl) {
        this.goodsPackageImgUrl = goodsPackageImgUrl;
    }

    public String getGoodsPackageName() {
        return goodsPackageName;
    }

    public void setGoodsPackageName(String goodsPackageName) {
        this.goodsPackageName = goodsPackageName;
    }

    public int getGoodsPackageType() {
        return goodsPackageType;
    }

    public void setGoodsPackageType(int goodsPackageType) {
        this.goodsPackageType = goodsPackageType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<PackageGoods> getPackageGoodsList() {
        return packageGoodsList;
    }

    public void setPackageGoodsList(List<PackageGoods> packageGoodsList) {
        this.packageGoodsList = packageGoodsList;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isUpshelf() {
        // Any status other than 4 or 5, including the default 0 of a missing key, counts as on the
        // shelf.
        return status != 4 && status != 5;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public Sku getSelectSku() {
        return selectSku;
    }

    public void setSelectSku(Sku selectSku) {
        this.selectSku = selectSku;
    }

    /**
     * 是否选择了所有的规格
     */
    public boolean isSelectAllSku() {
        // 2: combo package, every goods inside needs a selected sku
        if (getGoodsPackageType() == 2) {
            // A combo with a null or empty goods list has nothing to pick, so it passes.
            if (CollectionUtil.isEmptyOrNull(getPackageGoodsList())) return true;
            for (BaseFullPresentGoods fullPresentGoods : getPackageGoodsList()) {
                // The first nested goods without a pick fails the whole check; for three goods
                // where only the second lacks a sku, the loop returns false on the second.
                if (fullPresentGoods.getSelectSku() == null) return false;
            }
            return true;
        } else {
            // Any package type other than 2 is judged only by its own pick.
            return getSelectSku() != null;
        }
    }

    /**
     * Label drawn on the goods; subclasses may return null to show no tag.
     */
    public abstract String getTag();

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusIcon() {
        switch (status) {
            case 4:
                return R.mipmap.img_sellout;
            case 5:
                return R.mipmap.img_soldout;
        }
        // -1 means no status icon, for every status except 4 and 5.
        return -1;
    }
}
