/*
 * Aggregates one earnings response: banners, background and titles, the box and partner modules,
 * subject and module lists, upgrade goods, two lists of box details and the box gifts.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.entity.resp.subject.Subject;

import java.util.List;

public class Earning  {
        public List<String> banner;
        public String background;
        public Box box_module;
        public String title;
        public String sub_title;

        public CityPartner partner_module;

        public List<Subject> subject_member_list;

        public List<EarnModule> subject_module_list;

        public List<UpgradeGoods> goods_list;

        /**
         * Two separate EarnBox lists are kept; nothing in this class links an entry in one list to
         * the other.
         */
        public List<EarnBox> box_stock_details;
        public List<EarnBox> box_series_detail_list;

        public List<BoxGiftItem> box_gift;

}
