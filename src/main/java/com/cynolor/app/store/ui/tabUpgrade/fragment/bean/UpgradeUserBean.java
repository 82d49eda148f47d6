/*
 * Models one user row of the upgrade list, which the adapter places by the type it reports. The
 * row holds a background image, a WeChat group card, two benefit ad lists, a bottom goods ad and
 * share data. Only getters are declared, so the class never sets its own fields, and each getter
 * returns what is stored, null when nothing was filled in.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.adapter.HomeUpgradeForRegionAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 升级权益: the user row of the upgrade page. is_buy tells whether the user already opened the
 * entrepreneur plan; that decides between the gift ads and the WeChat group.
 */
public class UpgradeUserBean implements MultiItemEntity {

    private boolean is_buy;
    private BackgroupBean backgroup;
    private WxAdBean wx_ad;
    /**
     * Used when the user has bought; the items are full goods entries rather than bare images.
     */
    private List<Goods> buy_benefit_ad_list;
    /**
     * Used for users who have not bought: plain images, unlike buy_benefit_ad_list.
     */
    private List<BackgroupBean> no_buy_benefit_ad_list;
    private Goods bottom_ad;
    private ShareBean share;

    /**
     * The name keeps the field's own "is_" prefix, which is why the getter reads isIs_buy.
     */
    public boolean isIs_buy() {
        return is_buy;
    }

    public BackgroupBean getBackgroup() {
        return backgroup;
    }

    public WxAdBean getWx_ad() {
        return wx_ad;
    }

    public List<Goods> getBuy_benefit_ad_list() {
        return buy_benefit_ad_list;
    }

    public List<BackgroupBean> getNo_buy_benefit_ad_list() {
        return no_buy_benefit_ad_list;
    }

    public Goods getBottom_ad() {
        return bottom_ad;
    }

    public ShareBean getShare() {
        return share;
    }

    @Override
    public int getItemType() {
        // A fixed constant for every instance, so every user bean lands in the adapter's user-row
        // layout whatever its content.
        return HomeUpgradeForRegionAdapter.TYPE_USER;
    }

    /**
     * An image ad.
     */
    public static class BackgroupBean {
        /**
         * Image address only; no link or title travels with it.
         */
        private String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * 导师微信群
     */
    public static class WxAdBean {
        private String name;
        private String head_url;
        private String wx_name;
        /**
         * Address of the group's QR code image, separate from the head_url avatar.
         */
        private String q_r_code_url;

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getWx_name() {
            return wx_name;
        }

        public String getQ_r_code_url() {
            return q_r_code_url;
        }
    }

    /**
     * Title, description, image and url for sharing the page; each may be null if absent.
     */
    public static class ShareBean {
        private String title;
        private String description;
        private String share_image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getShare_image() {
            return share_image;
        }

        public String getUrl() {
            return url;
        }
    }
}
