/*
 * Drives the address list and the address form through Robolectric, checking both what the screens
 * show and the addresses the server state keeps for each buyer. inRow finds a row's control by
 * climbing from a visible name until the row contains the wanted id. wheels and tapNextOption
 * reach and turn the region picker's wheels by walking the view tree and sending touches. Each
 * test creates its own buyer, seeds addresses with addAddress where needed, and after each tap
 * waits on server fields or shown text, since saving and reloading don't finish at once. The last
 * test goes from checkout to the list in pick mode and back, then checks that the order carries
 * the chosen address.
 */
package com.cynolor.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.picker.ProvinceBean;
import com.cynolor.app.store.ui.address.view.AddressAddActivity;
import com.cynolor.app.store.ui.address.view.AddressListActivity;
import com.cynolor.app.store.ui.address.view.ZoneCodeActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.server.State;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The address list, adding and editing an address, and picking one at checkout. */
public class AddressTest extends OrderTest {

    private static AddressListActivity list() throws Exception {
        // As the settings and profile pages open it.
        return launch(AddressListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
    }

    /** The view of the id in the address row that shows the name. */
    private static View inRow(Activity a, String name, int id) {
        // The name's text view lies inside its row, so climbing its parents reaches the first
        // ancestor that holds the id. A name that isn't shown makes findText give null and the
        // loop fail, as does an id that no ancestor holds once the climb passes the root view.
        View v = findText(a.findViewById(R.id.recyclerview), name);
        while (v.findViewById(id) == null) {
            ViewParent p = v.getParent();
            v = (View) p;
        }
        return v.findViewById(id);
    }

    private static Map<String, Object> address(State.User u, String name) {
        // The server-side record by name, or null once it is deleted; the delete waits below rely
        // on that null.
        return u.find("addresses", "name", name);
    }

    @Test
    public void setDefaultDeleteAndSearch() throws Exception {
        State.User u = buyer("3070");
        addAddress(u, "Ma", "13900003070");
        addAddress(u, "Hu", "13900003071");
        AddressListActivity page = list();
        waitForText(page, "Ma");
        assertTrue(texts(page).contains("Hu"));

        // The tap sends a request that makes Ma the default and clears Hu.
        inRow(page, "Ma", R.id.tv_default).performClick();
        // the stand-in sets Ma's flag, then clears Hu's: wait for both
        waitUntil(() -> n(address(u, "Ma").get("is_default")) == 1 && n(address(u, "Hu").get("is_default")) == 0);

        EditText search = page.findViewById(R.id.et_search);
        search.setText("Ma");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which filters the
        // list; settle lets the request run.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        waitUntil(() -> !texts(page.findViewById(R.id.recyclerview)).contains("Hu"));

        inRow(page, "Ma", R.id.tv_del).performClick();
        // The server entry goes first and the list redraws after, so the two waits run in that
        // order.
        waitUntil(() -> address(u, "Ma") == null);
        waitUntil(() -> !texts(page.findViewById(R.id.recyclerview)).contains("Ma"));
        // Deleting Ma leaves Hu in place.
        assertTrue(address(u, "Hu") != null);
    }

    @Test
    public void addAnAddressWithTheRegionPicker() throws Exception {
        State.User u = buyer("3072");
        AddressListActivity page = list();
        // A new buyer has no addresses, so the empty message shows.
        waitForText(page, string(R.string.empty_addr_msg));
        tap(page.getWindow().getDecorView(), string(R.string.add_address));
        AddressAddActivity form = follow(page, AddressAddActivity.class);
        // A new form shows the address_copy text and no delete action.
        assertTrue(texts(form).contains(string(R.string.address_copy)) && !texts(form).contains("删除地址"));
        TextView code = form.findViewById(R.id.tv_zone_code);
        // The zone code starts empty and shows only its hint.
        assertTrue(code.isShown() && code.getText().length() == 0 && "区号".equals(String.valueOf(code.getHint())));

        ((EditText) form.findViewById(R.id.edt_name)).setText("Gao");
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13900003072");
        code.performClick();
        ZoneCodeActivity zones = follow(form, ZoneCodeActivity.class);
        waitForText(zones, "852");
        // The code picked on the zone code screen comes back into the form's field.
        tap(zones.getWindow().getDecorView(), "852");
        assertEquals("852", code.getText().toString());
        form.findViewById(R.id.tv_zone).performClick();
        // Confirming without turning any wheel takes each wheel's first option, which here gives
        // 北京市北京市东城区.
        tap(form.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.tv_zone)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_address)).setText("Gate 3, Long street 8");
        tap(form.getWindow().getDecorView(), string(R.string.save));

        waitUntil(() -> address(u, "Gao") != null);
        Map<String, Object> a = address(u, "Gao");
        assertEquals("13900003072", a.get("mobile"));
        assertEquals("北京市", a.get("province"));
        assertEquals("东城区", a.get("area"));
        assertEquals("Gate 3, Long street 8", a.get("detail"));
        // The zone code is saved as region_code, beside the region split into province and area.
        assertEquals("852", a.get("region_code"));
        waitForToast(string(R.string.add_succ));
        // A successful save closes the form.
        assertTrue(form.isFinishing());
        waitForText(page, "Gao");
        inRow(page, "Gao", R.id.tv_edit).performClick();
        // Reopening the saved address for editing brings back the 852 code.
        assertEquals("852", ((TextView) follow(page, AddressAddActivity.class).findViewById(R.id.tv_zone_code)).getText().toString());
    }

    /** The picker's wheels under the view, in order. */
    private static List<NumberPicker> wheels(View v) {
        // Depth-first, so the list holds the wheels in layout order; get(0) and get(1) below are
        // the first two wheels.
        List<NumberPicker> out = new ArrayList<>();
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(wheels(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger's tap on the option below the wheel's middle one, then the frames that turn the wheel to it. */
    private static void tapNextOption(Activity a, NumberPicker wheel) throws Exception {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // Down and up share one timestamp, so the pair reads as a tap rather than a drag or a long
        // press.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + wheel.getWidth() / 2f, at[1] + wheel.getHeight() * 5 / 6f, 0));
        }
        // The frames and settle afterwards let the wheel finish turning before its value is read.
        frames(a);
        settle();
    }

    /** With a cached region list whose first province has no cities, a later province's city is the one the form gets. */
    @Test
    public void theRegionPickerGivesTheCityOfAProvinceAfterOneWithoutCities() throws Exception {
        buyer("3079");
        // The region list cached under this key is what the picker shows, so the form is built
        // from these three provinces.
        BsnlCacheSDK.put("tag_cachecity_list", new Gson().<ArrayList<ProvinceBean>>fromJson("[{name:'台湾省',cityList:[]},"
                + "{name:'广东省',cityList:[{name:'广州市',zoneList:[{name:'天河区'}]},{name:'深圳市',zoneList:[{name:'南山区'}]}]},"
                + "{name:'浙江省',cityList:[{name:'杭州市',zoneList:[{name:'西湖区'}]},{name:'宁波市',zoneList:[{name:'鄞州区'}]}]}]",
                new TypeToken<ArrayList<ProvinceBean>>() {}.getType()));
        AddressAddActivity form = launch(AddressAddActivity.class);
        form.findViewById(R.id.tv_zone).performClick();
        settle();
        // One step on the province wheel moves from the province with no cities to 广东省. One step
        // on the city wheel then moves from 广州市 to 深圳市, whose only district is 南山区.
        tapNextOption(form, wheels(form.getWindow().getDecorView()).get(0));
        tapNextOption(form, wheels(form.getWindow().getDecorView()).get(1));
        tap(form.getWindow().getDecorView(), "确定");
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.tv_zone)).getText().toString());
    }

    @Test
    public void theFormNamesTheFirstMissingField() throws Exception {
        State.User u = buyer("3073");
        AddressAddActivity form = launch(AddressAddActivity.class);
        View root = form.getWindow().getDecorView();
        tap(root, string(R.string.save));
        // Each save reports only the first missing field, in the order name, mobile, zone, detail;
        // filling one moves the toast on to the next.
        assertEquals(string(R.string.err_input_name), toast());
        ((EditText) form.findViewById(R.id.edt_name)).setText("Lu");
        tap(root, string(R.string.save));
        assertEquals(string(R.string.err_input_mobile), toast());
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13900003073");
        tap(root, string(R.string.save));
        assertEquals(string(R.string.err_input_zone), toast());
        form.findViewById(R.id.tv_zone).performClick();
        // Confirming the picker with its first options fills the zone.
        tap(root, "确定");
        tap(root, string(R.string.save));
        assertEquals(string(R.string.err_input_address), toast());
        // None of the refused saves reached the server.
        assertTrue(u.list("addresses").isEmpty());
    }

    @Test
    public void recogniseAPastedAddress() throws Exception {
        buyer("3074");
        AddressAddActivity form = launch(AddressAddActivity.class);
        EditText paste = form.findViewById(R.id.et_intelligent);
        paste.setText("Xu Ming, no phone here, Shanghai Pudong Road 5");
        form.findViewById(R.id.tv_recognition).performClick();
        // Text without a mobile number is refused, and the name field stays empty.
        waitForToast("未识别到手机号");
        assertEquals("", ((EditText) form.findViewById(R.id.edt_name)).getText().toString());

        // With a mobile number present, the text before it becomes the name, and the text after is
        // split into the region 广东省深圳市南山区 and the detail 科技园路1号.
        paste.setText("Xu 13900003074 广东省深圳市南山区科技园路1号");
        form.findViewById(R.id.tv_recognition).performClick();
        waitUntil(() -> "Xu".equals(((EditText) form.findViewById(R.id.edt_name)).getText().toString()));
        assertEquals("13900003074", ((EditText) form.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.tv_zone)).getText().toString());
        assertEquals("科技园路1号", ((EditText) form.findViewById(R.id.edt_address)).getText().toString());
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        State.User u = buyer("3075");
        addAddress(u, "Ye", "13900003075");
        AddressListActivity page = list();
        waitForText(page, "Ye");
        inRow(page, "Ye", R.id.tv_edit).performClick();
        AddressAddActivity form = follow(page, AddressAddActivity.class);
        // The paste-to-recognise field is hidden when editing.
        assertFalse(form.findViewById(R.id.et_intelligent).isShown());
        EditText detail = form.findViewById(R.id.edt_address);
        // Addresses seeded by addAddress have the name followed by 's street 1 as their detail.
        assertEquals("Ye's street 1", detail.getText().toString());
        detail.setText("Ye's street 2");
        tap(form.getWindow().getDecorView(), string(R.string.save));
        waitUntil(() -> "Ye's street 2".equals(address(u, "Ye").get("detail")));
        waitForToast(string(R.string.modify_succ));
        // The list behind the form reloads with the new detail.
        waitForText(page, "Ye's street 2");

        inRow(page, "Ye", R.id.tv_edit).performClick();
        AddressAddActivity again = follow(page, AddressAddActivity.class);
        again.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog whose submit button carries the sure string.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit), string(R.string.sure));
        waitUntil(() -> u.list("addresses").isEmpty());
        waitForText(page, string(R.string.empty_addr_msg));
    }

    /** Saving an edit of an address that isn't the default leaves the default one marked so. */
    @Test
    public void editingAnotherAddressKeepsTheDefaultOne() throws Exception {
        State.User u = buyer("3077");
        addAddress(u, "Ma", "13900003077");
        // the latest address asked as default becomes it
        addAddress(u, "Hu", "13900003078");
        AddressListActivity page = list();
        waitForText(page, "Ma");
        assertTrue(inRow(page, "Hu", R.id.tv_default).isSelected());

        inRow(page, "Ma", R.id.tv_edit).performClick();
        AddressAddActivity form = follow(page, AddressAddActivity.class);
        ((EditText) form.findViewById(R.id.edt_address)).setText("Ma's street 2");
        tap(form.getWindow().getDecorView(), string(R.string.save));
        waitForToast(string(R.string.modify_succ));
        waitForText(page, "Ma's street 2");
        // The edit saves Ma's fields only: Hu keeps is_default 1 on the server, and its mark stays
        // selected while Ma's stays off.
        assertEquals(1, n(address(u, "Hu").get("is_default")));
        assertTrue(inRow(page, "Hu", R.id.tv_default).isSelected());
        assertFalse(inRow(page, "Ma", R.id.tv_default).isSelected());
    }

    @Test
    public void pickTheDeliveryAddressAtCheckout() throws Exception {
        State.User u = buyer("3076");
        addAddress(u, "Home", "13900003076");
        addAddress(u, "Office", "13900003077");
        // Buys one unit of sku S10011 of good 1001; checkout first shows Office, the address added
        // later.
        OrderDetailActivity.startOrder(host(), skuList("1001", "S10011", 1), "", "", "goods_detail", null, "", "");
        OrderDetailActivity checkout = opened(OrderDetailActivity.class);
        waitForText(checkout, "Office");
        // Tapping the shown address opens the address list for picking.
        tap(checkout.findViewById(R.id.rv_order_detail), "Office");
        AddressListActivity pick = follow(checkout, AddressListActivity.class);
        waitForText(pick, "Home");
        tap(pick.findViewById(R.id.recyclerview), "Home's street 1");
        // In this mode, a tap on a row hands the address back and closes the list.
        assertTrue(pick.isFinishing());
        waitForText(checkout, "Home's street 1");
        assertFalse(texts(checkout.findViewById(R.id.rv_order_detail)).contains("Office"));

        checkout.findViewById(R.id.btn_action).performClick();
        waitUntil(() -> !u.list("orders").isEmpty());
        // The order stores the picked address, so its name is Home rather than Office.
        assertEquals("Home", ((Map<?, ?>) u.list("orders").get(0).get("address")).get("name"));
    }
}
