/*
 * Login response holding the first-login flag, token, user info and token lifetime in seconds. It
 * can serialize itself with Gson and maps the user level to a SKU price.
 */
package com.cynolor.app.store.entity.resp;

import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.google.gson.Gson;

import java.io.Serializable;

public class Login implements Serializable {

    public int is_first_login;// - 1：首次登录，0：非首次登录

    public String token;

    public PersonInfo user; // 用户信息

    public int token_expiry_second;// 有效期 （单位秒）

    /**
     * Only 1 counts as a first login, so any other value is false.
     */
    public boolean isFirst() {
        return is_first_login == 1;
    }

    /**
     * Serializes every non-transient field, the nested user included.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * True whenever a token is present, e.g. a non-empty token gives true and null or empty gives
     * false.
     */
    public boolean isExpiry() {
        return !TextUtils.isEmpty(token);
    }

    public static final int NORMAL_USER = 0;
    public static final int VIP_USER = 1;

    public static final int REGION_USER = 2;

    public static final int DIRECTOR_USER = 3;

    /**
     * 跟据当前用户的等级获取相应的售价
     *
     * @param sku
     * @return
     */
    public static float getLevelPrice(Sku sku) {
        // For the two listed source types, the price follows the user level: NORMAL gets price,
        // VIP gets vip_price, and REGION and DIRECTOR both get region_price. Example: a TYPE_BOX
        // SKU with level 2 returns region_price. A level outside 0 to 3 leaves price at 0, and a
        // null sku throws.
        float price = 0;
        // 只有来源类型 9 和 11 按用户等级定价，其余一律使用会员价
        if (sku.from_type != IType.FromType.TYPE_PARTNER && sku.from_type != IType.FromType.TYPE_BOX) {
            return sku.vip_price;
        }
        switch (PersonInfoUtils.getLevel()) {
            case Login.NORMAL_USER:
                price = sku.price;
                break;
            case Login.VIP_USER:
                price = sku.vip_price;
                break;
            case Login.REGION_USER:
                price = sku.region_price;
                break;
            case Login.DIRECTOR_USER:
                price = sku.region_price;
                break;
        }
        return price;
    }
}
