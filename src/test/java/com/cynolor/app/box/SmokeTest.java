package com.cynolor.app.box;

import android.app.Activity;
import android.content.Intent;

import com.cynolor.app.box.view.*;
import com.cynolor.app.store.ui.tabUpgrade.box.view.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SmokeTest extends BoxTest {

    Activity host;

    private void probe(String name, Runnable starter, Class<? extends Activity> type) {
        try {
            starter.run();
            Intent i = started(host);
            if (i == null) i = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
            if (i == null) {
                System.out.println("SMOKE " + name + ": nothing started");
                return;
            }
            Activity a = open(type, i);
            pass(1000);
            System.out.println("SMOKE " + name + " OK:\n" + texts(a).replace("\n", " | "));
        } catch (Throwable e) {
            System.out.println("SMOKE " + name + " FAIL: " + e);
            Throwable c = e;
            while (c.getCause() != null) {
                c = c.getCause();
            }
            System.out.println("   root: " + c);
            StackTraceElement[] st = c.getStackTrace();
            for (int k = 0; k < Math.min(6, st.length); k++) {
                System.out.println("     at " + st[k]);
            }
        }
    }

    @Test
    public void smoke() throws Exception {
        user("900");
        host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        android.content.Context c = host;
        probe("cart", () -> BoxShoppingCarActivity.start(c), BoxShoppingCarActivity.class);
        probe("markup", () -> MarkupGoodsActivity.start(c, 1, "bg1", 3), MarkupGoodsActivity.class);
        probe("myboxnew", () -> c.startActivity(new Intent(c, MyBoxNewActivity.class)), MyBoxNewActivity.class);
        probe("integralDetail", () -> c.startActivity(new Intent(c, IntegralDetailActivity.class)), IntegralDetailActivity.class);
        probe("income", () -> c.startActivity(new Intent(c, IncomeDetailActivity.class).putExtra("BSNL_title", "T").putExtra("BSNL_type", 2)), IncomeDetailActivity.class);
        probe("donate", () -> c.startActivity(new Intent(c, IntegralDonateActivity.class)), IntegralDonateActivity.class);
        probe("bindSuperior", () -> c.startActivity(new Intent(c, BindSuperiorsActivity.class)), BindSuperiorsActivity.class);
        probe("friends", () -> c.startActivity(new Intent(c, MyFriendActivity.class)), MyFriendActivity.class);
        probe("boxSubList", () -> BoxSubListActivity.start(c, "bx1", "Fruit box", ""), BoxSubListActivity.class);
        probe("boxList", () -> BoxActivity.start(c, "Box"), BoxActivity.class);
        probe("myBox", () -> c.startActivity(new Intent(c, MyBoxActivity.class)), MyBoxActivity.class);
        probe("cloudSub", () -> CloudSubscriptionActivity.start(c, 0, false), CloudSubscriptionActivity.class);
        probe("cloudSubOrder", () -> CloudSubscriptionActivity.start(c, 0, true), CloudSubscriptionActivity.class);
        probe("approve", () -> ApproveActivity.start(c, 0), ApproveActivity.class);
        probe("inventory", () -> c.startActivity(new Intent(c, CloudInventoryActivity.class)), CloudInventoryActivity.class);
        probe("invDetail", () -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bixuan/inventoryDetail").withString("BSNL_stock_id", "-1").withString("BSNL_series_id", "bx1").navigation(c), InventoryDetailActivity.class);
        probe("exchange", () -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bixuan/exchange").withString("BSNL_series_id", "bx1").navigation(c), ExchangeActivity.class);
        probe("allocate", () -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bixuan/inventory_allocated").withString("BSNL_sku_code", "S10011").withString("BSNL_series_id", "bx1").navigation(c), InventoryAllocatedActivity.class);
        probe("confirmSub", () -> ConfirmSubscriptionActivity.start(c), ConfirmSubscriptionActivity.class);
        probe("bhs", () -> c.startActivity(new Intent(c, com.cynolor.app.bhs.activity.view.BHSActivity.class)), com.cynolor.app.bhs.activity.view.BHSActivity.class);
        probe("partnerArea", () -> c.startActivity(new Intent(c, com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.CityPartnerAreaActivity.class)), com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.CityPartnerAreaActivity.class);
        probe("giftAddress", () -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bixuan/upgrade_city_address").navigation(c), com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.GiftAddressActivity.class);
    }
}
