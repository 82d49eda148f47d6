/*
 * Drives the group-buy channel and joining a goods' open group. The first test opens the channel
 * by its route, picks the Home tab and reads only that tab's list, then taps a group row and
 * checks the detail intent. The second starts a goods page in group-buy mode, picks a SKU in the
 * dialog and reads the order line that confirm passes on. The third launches the invite screen as
 * the pay callback would, with the group ids in the cache.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.groupBuying.view.GroupBuyingListFragment;
import com.cynolor.app.store.ui.groupBuying.view.GroupBuyingListTabActivity;
import com.cynolor.app.store.ui.groupBuying.view.InviteGroupBuyingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The group-buy channel and joining an open group from the goods page.
 */
public class GroupBuyingTest extends GoodsTest {

    @Test
    public void channelListsGroupGoodsByCategoryAndOpensThem() throws Exception {
        signIn("13800002021");
        GroupBuyingListTabActivity a = route(GroupBuyingListTabActivity.class, "/bixuan/bx_home_group_buy", null);
        waitFor(a, "3人团");
        tap(a.findViewById(R.id.ly_tab), "Home");
        String home = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment whose BSNL_category argument is 20 is read as the Home tab's list, so
            // rows held by other tabs' fragments don't count.
            if (f instanceof GroupBuyingListFragment && f.getArguments().getInt("BSNL_category") == 20) {
                home = texts(f.getView());
            }
        }
        assertTrue(home, home.contains("2人团") && home.contains("单买价¥59.00"));
        assertFalse(home, home.contains("3人团"));

        // tapRow climbs from the 3人团 text to the list row itself, so the row's own click opens
        // group gb1 of goods 1002.
        tapRow(a.getWindow().getDecorView(), "3人团");
        Intent detail = started(a);
        assertEquals("gb1", detail.getStringExtra("BSNL_group_buying_id"));
        assertEquals("1002", detail.getStringExtra("BSNL_goods_id"));
    }

    @Test
    public void joiningAnOpenGroupSettlesInTheGroup() throws Exception {
        signIn("13800002022");
        ArouterUtils.goToGroupBuy(RuntimeEnvironment.getApplication(), "1002", "gb1", 1, 1, "", "", "");
        // goToGroupBuy starts from the application, so started finds nothing on the fresh host and
        // falls back to the application's intent.
        GoodsDetailsActivity d = launch(GoodsDetailsActivity.class, started(host()));
        waitFor(d, "Wang Fang");
        assertTrue(texts(d).contains(d.getString(R.string.start_group_buy)));
        click(d, R.id.tv_go_group_buy);
        Dialog sku = dialog();
        tap(sku.getWindow().getDecorView(), "3kg");
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The sku list travels as JSON text; the checks look for the joined group 501, the
        // group-buy gb1, from_type 25 and the sku S10021 picked by the 3kg option.
        String line = started(d).getStringExtra("BSNL_sku_list");
        assertTrue(line, line.contains("\"group_id\":\"501\"") && line.contains("\"group_buying_id\":\"gb1\"")
                && line.contains("\"from_type\":25") && line.contains("S10021"));
    }

    @Test
    public void inviteScreenAfterPayingCountsMissingMembers() throws Exception {
        signIn("13800002023");
        // the order screen keeps the group joined; the pay callback opens the invite screen
        BsnlCacheSDK.put("tag_cachegroup_id", "501");
        BsnlCacheSDK.put("tag_cachegroup_buying_id", "gb1");
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), InviteGroupBuyingActivity.class);
        paid.putExtra("tag_cachepay_success", 0);
        InviteGroupBuyingActivity a = launch(InviteGroupBuyingActivity.class, paid);
        waitFor(a, "还差1人，赶快邀请好友来拼单吧");
    }
}
