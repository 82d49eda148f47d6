package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;

import org.junit.Test;

/**
 * Job 31: my coupons by status, and using one.
 */
public class CouponListTest extends GoodsTest {

    @Test
    public void unusedCouponsCountedAndUsedFromTheList() throws Exception {
        signIn("13800002051");
        RetrofitUtils.getStoreService().couponAdd("c1", "", "").blockingFirst();
        RetrofitUtils.getStoreService().couponAdd("c3", "", "").blockingFirst();
        CouponListActivity a = route(CouponListActivity.class, "/bixuan/my_coupon_list", null);
        waitFor(a, a.getString(R.string.tab_unused, 2));
        assertTrue(texts(a).contains(a.getString(R.string.tab_used, 0)) && texts(a).contains(a.getString(R.string.tab_un_able, 0)));
        View use = ((View) find(a.getWindow().getDecorView(), "满39减5").getParent()).findViewById(R.id.tv_status);
        assertEquals(a.getString(R.string.in_commission), ((android.widget.TextView) use).getText().toString());
        use.performClick();
        settle();
        Intent subject = started(a);
        assertEquals(HomeSubjectHotActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("s1", subject.getStringExtra("BSNL_subject_id"));
    }
}
