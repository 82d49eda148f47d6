package com.cynolor.app.store.entity.resp.goods;

import com.cynolor.app.store.entity.BaseBean;

/**
 * OrderSettle holds a list of these plus a single hongbao field of this type.
 */
public class HongbaoItem extends BaseBean {
    public String hongbao_id;
    public int used_price;//已使用金额
    public String exclusive_id;//专属标识
    public String exclusive_icon;//专属标识图标
    public float rest_price;//剩余金额
    public boolean merge;//可叠加
    public float price;//金额
    public long use_start_time;//使用开始时间
    public long use_stop_time;//使用结束时间
    public int used_at;//使用时间戳
    public int used;//使用状态'0=未使用，1=已使用，2=已过期',
    public int enabled;//是否停用
    public int hongbao_type;//1通用 2储钻礼包 3经销商可用
    public boolean isSelect;
}
