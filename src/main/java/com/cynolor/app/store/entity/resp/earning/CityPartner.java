/*
 * Holds partner module data: a show flag, a bound area name and flag, a banner, a detail URL and a
 * Goods list.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class CityPartner  {
    public int is_show;
    public boolean isShow(){
        return is_show==1;
    }
    public String bind_area;
    public int is_bind_area;
    /**
     * As with isShow, true only when the raw int is exactly 1.
     */
    public boolean isBindArea(){
        return is_bind_area==1;
    }
    public String banner;
    public String detail_url;
    public List<Goods> goods_list;
}
