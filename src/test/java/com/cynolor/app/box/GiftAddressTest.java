/*
 * Tests the gift address screen of a partner package, reached through an ARouter route that
 * carries a list of gift goods and a count to choose. The open helper builds three one-piece
 * gifts, navigates the route, takes the intent Robolectric recorded and opens the activity from
 * it. The tests pick gifts, submit, and read what the server saved in the user's presentAddress
 * setting. They also check the toasts for a wrong count, a missing name and a missing area code.
 */
package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.view.GiftAddressActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The gift address of a partner package, as the goods detail opens it with its gifts. */
public class GiftAddressTest extends BoxTest {

    /**
     * A gift goods of one piece; only its id, title and piece count are set.
     */
    private static Goods gift(String id, String title) {
        Goods g = new Goods();
        g.goods_id = id;
        g.title = title;
        g.piece_number = 1;
        return g;
    }

    /** Opens the route the way the goods detail does: the gifts to choose from and how many. */
    private static GiftAddressActivity open(int choose) throws Exception {
        List<Goods> gifts = new ArrayList<>();
        gifts.add(gift("1007", "Green tea 250g"));
        gifts.add(gift("1008", "Glass storage jars"));
        gifts.add(gift("1101", "Walnut gift tin"));
        // Under Robolectric, navigation only records the started intent. The next started activity
        // is therefore read from the application's shadow and opened with BoxTest's two-argument
        // open.
        ARouter.getInstance().build("/bixuan/upgrade_city_address").withObject("present_list", gifts).withInt("choose_count", choose).navigation();
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(GiftAddressActivity.class, i);
    }

    /** Two gifts chosen and the address taken over from the account are saved as the gift address. */
    @Test
    public void chooseGiftsAndSave() throws Exception {
        State.User u = user("120");
        RetrofitUtils.getAccountService().addAddress("Zhou Min", "86", "13900000120", "China", "Guangdong", "Shenzhen", "Nanshan", "3 Lake Road", "1").blockingFirst();
        // The screen takes over the account address added above, so the name field fills once it
        // loads.
        GiftAddressActivity a = open(2);
        await(() -> "Zhou Min".equals(((EditText) a.findViewById(R.id.edt_name)).getText().toString()));
        assertTrue(texts(a).contains("Walnut gift tin"));
        clickIn(a, "Green tea 250g", R.id.cb_select);
        // With two to choose and one chosen, submitting toasts the count text with its full-width
        // parentheses removed.
        click(a, R.id.btn_submit);
        assertEquals(string(R.string.gift_addr_num, 2).replace("（", "").replace("）", ""), toast());
        clickIn(a, "Walnut gift tin", R.id.cb_select);
        click(a, R.id.btn_submit);
        await(() -> u.settings.get("presentAddress") != null);
        Map<?, ?> saved = (Map<?, ?>) u.settings.get("presentAddress");
        assertEquals("Zhou Min", saved.get("name"));
        String gifts = String.valueOf(saved.get("goodsIdList"));
        // goodsIdList is checked as a string: 1007 and 1101 were chosen and 1008 was left out.
        assertTrue(gifts, gifts.contains("1007") && gifts.contains("1101") && !gifts.contains("1008"));
        awaitToast(string(R.string.modify_success));

        // Opened again, the saved choice is taken back: saving needs no new choice.
        org.robolectric.shadows.ShadowToast.reset();
        // Toasts were reset, so the success awaited below comes from this second save.
        GiftAddressActivity again = open(2);
        await(() -> "Zhou Min".equals(((EditText) again.findViewById(R.id.edt_name)).getText().toString()));
        click(again, R.id.btn_submit);
        awaitToast(string(R.string.modify_success));
    }

    /** A name is needed, and so is the area code. */
    @Test
    public void nameAndCodeAreNeeded() throws Exception {
        State.User u = user("121");
        GiftAddressActivity a = open(0);
        // With nothing filled in, the name is checked first.
        click(a, R.id.btn_submit);
        assertEquals(string(R.string.err_input_name), toast());
        ((EditText) a.findViewById(R.id.edt_name)).setText("Zheng Hao");
        ((EditText) a.findViewById(R.id.edt_phone)).setText("13900000121");
        click(a, R.id.btn_submit);
        assertEquals(string(R.string.err_input_code), toast());
        TextView code = a.findViewById(R.id.tv_zone_code);
        // No account address was added here, so the area code field is shown empty, with only its
        // hint.
        assertTrue(code.isShown() && code.getText().length() == 0 && "区号".equals(String.valueOf(code.getHint())));
        // No submit passed its checks, so no gift address was saved.
        assertEquals(null, u.settings.get("presentAddress"));
    }
}
