/*
 * Subject page data: an Activity, the SubjectBean describing the subject, and its Goods list.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import com.cynolor.app.store.entity.resp.goods.Activity;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class SubjectInfo {

    public Activity activity;
    public SubjectBean subject;
    public List<Goods> goods_list;
}
