package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cynolor.app.R;
import com.cynolor.app.base.widget.dialog.CustomerServiceDialog;
import com.cynolor.app.bhs.activity.view.BHSActivity;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade benefits page, as the rebate home's "make money" link opens it. */
public class UpgradeTest extends BoxTest {

    private static BHSActivity open() throws Exception {
        Activity host = host();
        host.startActivity(new Intent(host, BHSActivity.class));
        return next(host, BHSActivity.class);
    }

    /** A member sees the courses and hot goods, the mentor's WeChat, the mentor QR code and the inviter's code; after 20 s the service prompt comes up. */
    @Test
    public void memberContactsMentorAndInviter() throws Exception {
        State.User boss = user("111");
        State.User u = user("110");
        u.settings.put("parent_id", boss.id);
        u.list("memberOrders").add(record("card_type", 1, "pay_time", System.currentTimeMillis()));
        BHSActivity a = open();
        await(() -> texts(a).contains("微信群：cynolor-service"));
        assertTrue(texts(a).contains("user6110"));
        await(() -> texts(a).contains("如何做好分享") && texts(a).contains("Navel oranges 5kg"));
        click(a, R.id.iv_wx_qr_code);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.qr_code_tips) + "\n" + string(R.string.qr_code_tutor) + "\n保存图片\n取消", texts(qr.getWindow().getDecorView()));
        assertCentred(qr, R.id.iv_qr, R.id.tv_no_qr_tips, R.id.tv_title, R.id.tv_save, R.id.tv_cancel);
        touchOutside(qr);
        assertFalse(qr.isShowing());
        click(a, R.id.iv_wx_qr_code);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        assertEquals(string(R.string.save_succ), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.iv_contact);
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.qr_code_recommender, "：user6111")));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pass(20_500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CustomerServiceDialog && prompt.isShowing());
    }

    /** Without the membership the page offers to open the business: the bottom ad's goods. Without an inviter, the inviter's code is not there. */
    @Test
    public void visitorOpensTheBusiness() throws Exception {
        user("112");
        BHSActivity a = open();
        await(() -> texts(a).contains("user6112"));
        click(a, R.id.iv_contact);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_no_qr).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        click(a, R.id.iv_open);
        Intent goods = started(a);
        assertNotNull(goods);
        assertEquals("1005", goods.getStringExtra("BSNL_goods_id"));
    }
}
