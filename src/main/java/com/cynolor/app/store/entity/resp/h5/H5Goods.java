/*
 * Extends Goods with a login-required flag and a list of BoxGiftItem entries for the page.
 */
package com.cynolor.app.store.entity.resp.h5;

import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class H5Goods extends Goods {
    public boolean need_login;
    public List<BoxGiftItem> boxGoodsDTOS;
}
