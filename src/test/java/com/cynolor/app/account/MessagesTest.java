/*
 * Robolectric tests of the message centre: category list, message lists, read marking, reward
 * detail and new-fan cards, run against the test server. Each test signs a user in, sometimes adds
 * an invitee, a paid order or a stored message to create notices, then opens a screen. It polls
 * the page text until the load lands, acts through clicks or touches, and checks the views, the
 * toasts or the user's server records. Screens opened from a row are taken with follow or next and
 * then polled the same way.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.message.view.MessageActivity;
import com.cynolor.app.store.ui.message.view.MessageAwardDetailsActivity;
import com.cynolor.app.store.ui.message.view.MessageListActivity;
import com.cynolor.app.store.ui.message.view.MyShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

public class MessagesTest extends AccountTest {

    /** The centre lists the categories with unread counts; a category lists its messages; a tap opens the link and marks it read. */
    @Test
    public void readMessages() throws Exception {
        signIn("13800004401");
        MessageActivity centre = open(MessageActivity.class, MessageActivity::start);
        // The category list loads asynchronously, so the test waits for the category's label
        // before clicking it.
        waitUntil(() -> texts(centre).contains(string(R.string.tab_msg_bx)));
        clickText(centre, string(R.string.tab_msg_bx));
        MessageListActivity list = follow(centre, MessageListActivity.class);
        waitUntil(() -> texts(list).contains("周末特卖"));
        clickText(list, "周末特卖");
        Intent web = started(list);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The message's link opens in the web view as server.url() plus its path.
        assertEquals(server.url() + "h5/activity/weekend", web.getStringExtra("BSNL_h5_url"));
        // Opening the message records it as read on the server.
        assertTrue(user("13800004401").has("readMessages", "message_id", "9001"));

        // the centre's back button shows its word, and a finger on it closes the centre
        ImageView back = centre.findViewById(R.id.btn_left_1);
        // The back icon's drawable and its content description are both checked before a touch
        // closes the centre.
        assertEquals(R.drawable.ph_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals("返回", back.getContentDescription());
        touch(back);
        assertTrue(centre.isFinishing());
    }

    /** Read all marks every message of the category on the server; with nothing unread it only says so. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void markAllRead() throws Exception {
        signIn("13800004402");
        // Opens one message category directly, with a title.
        MessageListActivity list = open(MessageListActivity.class, c -> MessageListActivity.start(c, 4, "Shop news", 2));
        waitUntil(() -> texts(list).contains("新券上线"));
        ImageView readAll = list.findViewById(R.id.btn_right_1);
        assertEquals(R.drawable.ph_read_all, shadowOf(readAll.getDrawable()).getCreatedFromResId());
        assertEquals(string(R.string.message_center_list_read), readAll.getContentDescription());
        // 全部已读 sits at the bar's right end
        int[] at = new int[2];
        readAll.getLocationInWindow(at);
        // The icon's right edge must meet the window's right edge.
        assertEquals(list.getWindow().getDecorView().getWidth(), at[0] + readAll.getWidth());
        // each unread row shows its red dot
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The category holds two messages, both unread.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View dot = rows.getChildAt(i).findViewById(R.id.red_point);
            // A dot only counts as shown when it is visible, has a non-zero size and has a
            // background.
            assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0 && dot.getBackground() != null);
        }
        touch(readAll);
        // After marking all read, every dot is hidden and both messages are recorded as read on
        // the server.
        assertEquals(string(R.string.read_all_msg_tip), toast());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(rows.getChildAt(i).findViewById(R.id.red_point).isShown());
        }
        assertTrue(user("13800004402").has("readMessages", "message_id", "9001"));
        assertTrue(user("13800004402").has("readMessages", "message_id", "9002"));
        // A second touch has nothing unread left, so it only shows the no-message tip.
        touch(readAll);
        assertEquals(string(R.string.no_msg_tip), toast());
    }

    /** An invitee's paid order brings a reward notice; it opens the order's reward detail, which lists each goods with its reward. */
    @Test
    public void rewardDetail() throws Exception {
        signIn("13800004403");
        invitee("13800004404", "13800004403");
        // The paid order holds one of each of two SKUs, which gives the detail page two goods
        // rows.
        String order = paidOrder("13800004404", "[{\"sku_code\":\"S10031\",\"num\":1},{\"sku_code\":\"S10041\",\"num\":1}]");
        signIn("13800004403");
        MessageListActivity list = open(MessageListActivity.class, c -> MessageListActivity.start(c, 5, "Rewards", 1));
        waitUntil(() -> texts(list).contains("订单奖励"));
        // a notice with no cover shows no picture slot
        View row = find(list.getWindow().getDecorView(), "订单奖励");
        // Climbs from the title's text view through its parents until it reaches the view that
        // holds the picture slot, which is the row.
        while (row.findViewById(R.id.iv_goods_image) == null) {
            row = (View) row.getParent();
        }
        assertFalse(row.findViewById(R.id.iv_goods_image).isShown());
        clickText(list, "订单奖励");
        // next brings up the detail screen started by the click.
        MessageAwardDetailsActivity award = next(list, MessageAwardDetailsActivity.class);
        waitUntil(() -> texts(award).contains(order));
        String text = texts(award);
        assertTrue(text.contains("下单用户\nuser4404"));
        // 139.00 and 42.00 earn 13.90 and 4.20, together the order's 18.10
        assertTrue(text.contains("¥18.10"));
        // Each goods name is followed by its reward, formatted with price1f_format.
        assertTrue(text, text.contains("Cast iron pan 28cm\n" + string(R.string.price1f_format, 13.9)));
        assertTrue(text, text.contains("Bamboo cutting board\n" + string(R.string.price1f_format, 4.2)));
    }

    /** A new-fan notice opens the fan's card (no signature: the default line); the phone can be copied. */
    @Test
    public void newFanCard() throws Exception {
        signIn("13800004405");
        invitee("13800004406", "13800004405");
        // A WeChat code on the fan's profile gives the card a QR picture and a save button.
        user("13800004406").profile.put("weixincode", "wx4406");
        signIn("13800004405");
        MessageListActivity list = open(MessageListActivity.class, c -> MessageListActivity.start(c, 2, "Service notices", 1));
        waitUntil(() -> texts(list).contains("新粉丝"));
        clickText(list, "新粉丝");
        MyShareActivity card = next(list, MyShareActivity.class);
        waitUntil(() -> texts(card).contains("user4406"));
        assertTrue(texts(card).contains(string(R.string.str_no_signature)));
        // The card shows the fan's invite code through the invite_code_f format.
        assertTrue(texts(card).contains(RuntimeEnvironment.getApplication().getString(R.string.invite_code_f,
                user("13800004406").profile.get("invite_code"))));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_save).getVisibility());
        click(card, R.id.tv_copy);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the masked phone on the clipboard.
        assertEquals("138****4406", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_phone), toast());
        click(card, R.id.btn_save);
        assertEquals(string(R.string.save_succ), toast());
        // Without a WeChat code the reopened card hides the QR and shows the no-upload text in its
        // place.
        user("13800004406").profile.remove("weixincode");
        clickText(list, "新粉丝");
        MyShareActivity bare = next(list, MyShareActivity.class);
        waitUntil(() -> texts(bare).contains("user4406"));
        assertFalse(bare.findViewById(R.id.iv_qr).isShown());
        assertTrue(texts(bare).contains(string(R.string.no_upload_qr)));
    }

    /** A reward notice whose amount has a thousands comma shows in the list as written. */
    @Test
    public void rewardNoticeWithAThousandsComma() throws Exception {
        signIn("13800004407");
        // Map.of is immutable, so it is copied into a HashMap to keep the stored message editable.
        // The amount in the subtitle carries a thousands comma.
        user("13800004407").list("messages").add(new HashMap<>(Map.of("message_id", "9407", "message_type", 5, "title", "年度奖励",
                "subtitle", "获得¥1,000.00奖励", "create_time", System.currentTimeMillis(),
                "attach", "{\"type\":\"REWARD_DEFAULT\",\"orderNo\":\"O9407\",\"rewardType\":1}")));
        MessageListActivity list = open(MessageListActivity.class, c -> MessageListActivity.start(c, 5, "Rewards", 1));
        waitUntil(() -> texts(list).contains("年度奖励"));
        // The list shows the subtitle exactly as stored, comma included.
        assertTrue(texts(list), texts(list).contains("获得¥1,000.00奖励"));
    }
}
