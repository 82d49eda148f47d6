/*
 * Tests the user's coupon list. Two coupons are claimed through the store service. The home screen
 * is opened and its fourth bottom tab is touched, and the coupon entry there is scrolled into
 * view. That entry leads to `CouponListActivity`, where the status tab counts, a coupon's rule
 * dialog and a coupon's use button are checked. The use button leads to the subject page with id
 * `s1`.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * My coupons by status, and using one.
 */
public class CouponListTest extends GoodsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void unusedCouponsCountedAndUsedFromTheList() throws Exception {
        signIn("13800002051");
        // Two claims made directly through the service set up the expected counts: 2 unused, and 0
        // used and 0 unavailable.
        RetrofitUtils.getStoreService().couponAdd("c1", "", "").blockingFirst();
        RetrofitUtils.getStoreService().couponAdd("c3", "", "").blockingFirst();
        // the My tab shows 优惠券 (its count stays hidden: the count request carries no token); a finger on it opens the list
        Activity host = host();
        HomeV5Activity.start(host, null, false, null, null);
        // `follow` takes the activity that `start` launched from the host, so `home` is the live
        // screen.
        HomeV5Activity home = follow(host, HomeV5Activity.class);
        // Tab index 3 pairs with `mFragmentList.get(3)` below; both must point at the same page.
        touch(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).view);
        View wallet = home.mFragmentList.get(3).getView().findViewById(R.id.layout_wallet);
        assertEquals(home.getString(R.string.coupon), texts(wallet));
        View scroll = home.mFragmentList.get(3).getView().findViewById(R.id.mScrollView);
        // The loop drags up by 200dp while the entry's bottom lies below the scroll view's bottom.
        // It stops once the entry fits, or after 10 drags so it cannot spin forever; at density 2
        // each drag moves 400px.
        for (int i = 0; i < 10 && y(wallet) + wallet.getHeight() > y(scroll) + scroll.getHeight(); i++) {
            drag(scroll, 0, -DensityUtil.dp2px(200));
        }
        touch(find(wallet, home.getString(R.string.coupon)));
        CouponListActivity a = follow(home, CouponListActivity.class);
        // Waiting for the unused tab's text with count 2 also waits for the list to load before
        // the other tabs are read.
        waitFor(a, a.getString(R.string.tab_unused, 2));
        assertTrue(texts(a).contains(a.getString(R.string.tab_used, 0)) && texts(a).contains(a.getString(R.string.tab_un_able, 0)));
        // a coupon with a rule shows 规则说明; a finger on it opens the rule, and its button closes it
        View rule = find((View) find(a.getWindow().getDecorView(), "满99减10").getParent(), a.getString(R.string.rule_title));
        assertNotNull("no rule label in the 满99减10 row", rule);
        touch(rule);
        AlertDialogV5 box = (AlertDialogV5) dialog();
        // The rule text is read from the dialog's `tv_content` field directly, not from a text
        // search.
        assertEquals("每单限用一张", box.tv_content.getText().toString());
        touch(box.findViewById(R.id.btn_submit));
        assertFalse(box.isShowing());
        // The use button is looked up in the 满39减5 row the same way, through the title's parent.
        View use = ((View) find(a.getWindow().getDecorView(), "满39减5").getParent()).findViewById(R.id.tv_status);
        assertEquals(a.getString(R.string.in_commission), ((android.widget.TextView) use).getText().toString());
        use.performClick();
        settle();
        Intent subject = started(a);
        assertEquals(HomeSubjectHotActivity.class.getName(), subject.getComponent().getClassName());
        // The subject id extra shows which subject page the coupon leads to.
        assertEquals("s1", subject.getStringExtra("BSNL_subject_id"));
    }
}
