package com.cynolor.app.bhs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.cynolor.app.AppTest;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.server.State;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Helpers of the rebate-deals (BHS) tests: the Taobao detail API pointed at the stand-in, the
 * Taobao sign-in reset after each test, shop apps "installed", and the shop platform's order
 * notices and OAuth call-back sent to the stand-in as the platform would send them.
 */
public abstract class BhsTest extends AppTest {

    @Before
    public void taobaoApiAtStandIn() throws Exception {
        TaoBaoAPIUtil.baseUrl = server.url();
        for (String name : new String[]{"retrofit", "taoBaoService"}) {
            Field f = TaoBaoAPIUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void taobaoSignOut() {
        AlibcLogin.getInstance().logout(null);
        AlibcLogin.setNextLogin(null, null);
    }

    /**
     * A tap as a user makes it. ButterKnife's click listeners share one static "enabled" flag that
     * a posted runnable sets back; a runnable lost with an earlier screen would leave every
     * ButterKnife click ignored, so the flag is set as a fresh start has it.
     */
    protected static void tap(android.view.View view) throws Exception {
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list at an adapter position, scrolled into view. */
    protected static android.view.View item(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper's delayed work (handlers posted with a delay) and lets requests answer. */
    protected static void later(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    protected static State.User user(String phone) {
        return server.state().userByMobile(phone, false);
    }

    /** The shop's app is on the phone. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shop platform reports an order of a goods (linked to the user, or lost when phone is null). */
    protected static void platformTrade(String phone, String goodsId, String tid, String status) throws Exception {
        String form = "goodsId=" + goodsId + "&tid=" + tid + "&tradeStatus=" + status + (phone == null ? "" : "&userId=" + user(phone).id);
        post("standin/bhs/trade", form);
    }

    /** The user agrees on the Taobao authorization page, which calls the back end back. */
    protected static void taobaoAuthorizes(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "h5/tb/oauth/callback?platform=ALI&state=" + user(phone).id).openConnection();
        c.getInputStream().readAllBytes();
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }
}
