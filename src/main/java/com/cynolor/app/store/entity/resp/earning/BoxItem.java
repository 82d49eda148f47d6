/*
 * Describes one box series with its name, sale and shelf flags, piece counts, image and a Goods
 * list that can be extended in place.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class BoxItem {
    public String series_name;
    public int is_sell;
    public String series_id;
    public int first_piece;
    public int continue_piece;
    public List<Goods> father_seariesGoods;
    public String img;
    public int upshelf;

    /**
     * Creates the list on the first call, then appends every element of goods; repeated calls add
     * up and keep duplicates. The raw List parameter means element types are not checked at
     * compile time.
     */
    public void setFathList(List goods){
        if(father_seariesGoods==null )father_seariesGoods=new ArrayList<>();
        father_seariesGoods.addAll(goods);
    }
}
