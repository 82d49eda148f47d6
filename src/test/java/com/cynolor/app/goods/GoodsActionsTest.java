/*
 * Robolectric tests of the actions on a goods page. They cover claiming coupons from the coupon
 * sheet and toggling a bookmark, both checked against the server's stored data. They also cover
 * the share sheet: its saved poster size, drawn placeholders, touch handling, the copied short
 * link, and saving the poster currently shown. Saving material pictures and refusing delivery to
 * an address outside the area are tested too, along with the per-piece freight rules of another
 * goods.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.bsnl_share.Utils.EventBus;
import com.cynolor.app.base.bsnl_share.Utils.poster.DealPosterUtils;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Claiming a coupon, bookmarking, sharing, checking delivery from the goods page.
 */
public class GoodsActionsTest extends GoodsTest {

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void couponClaimedOnceThenShownReceived() throws Exception {
        signIn("13800002011");
        GoodsDetailsActivity a = openGoods("1001", 1);
        // a finger on the coupon row, where its tips show
        touch(find(a.getWindow().getDecorView(), a.getString(R.string.full_used_coupon_goods, "99", "10")));
        // The sheet's decor view is kept so later lookups search only inside the coupon sheet.
        View sheet = dialog().getWindow().getDecorView();
        assertFalse(texts(sheet).contains("去凑单"));
        // The first claim stores one coupon, `c1`, for this user.
        claimButton(sheet, "满99减10").performClick();
        settle();
        List<Map<String, Object>> mine = stored("13800002011", "coupons");
        assertEquals(1, mine.size());
        assertEquals("c1", mine.get(0).get("coupon_activity_id"));
        // The button is looked up again after `settle`, so the check reads the row as it is now
        // shown.
        TextView claim = claimButton(sheet, "满99减10");
        assertEquals(a.getString(R.string.already_received), claim.getText().toString());
        assertFalse(claim.isEnabled());

        // a coupon without a claim limit can be taken again
        claimButton(sheet, "满39减5").performClick();
        settle();
        claimButton(sheet, "满39减5").performClick();
        settle();
        // 3 is the single 满99减10 claim plus two claims of 满39减5.
        assertEquals(3, mine.size());
        assertEquals(a.getString(R.string.received_coupon), claimButton(sheet, "满39减5").getText().toString());
    }

    /**
     * Assumes the coupon's title view sits directly in its row, whose `tv_status` is the claim
     * button.
     */
    private static TextView claimButton(View sheet, String coupon) {
        return ((View) find(sheet, coupon).getParent()).findViewById(R.id.tv_status);
    }

    @Test
    public void bookmarkTogglesOnTheServer() throws Exception {
        signIn("13800002012");
        GoodsDetailsActivity a = openGoods("1005", 1);
        click(a, R.id.layout_collect);
        assertEquals(a.getString(R.string.collect_succeed), toast());
        // The first press adds one bookmark on the server; the second removes it and leaves the
        // list empty.
        assertEquals(1, stored("13800002012", "bookmarks").size());
        click(a, R.id.layout_collect);
        assertEquals(a.getString(R.string.collect_cancel), toast());
        assertTrue(stored("13800002012", "bookmarks").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void shareCopiesTheShortLink() throws Exception {
        signIn("13800002013");
        GoodsDetailsActivity a = openGoods("1006", 1);
        // A one-slot array lets the observer lambda store the poster layout it receives.
        View[] made = new View[1];
        // The observer is added before the share click so it sees the `IMG_LAYOUT` event when the
        // poster is built.
        EventBus.getInstance().addObserver((o, arg) -> {
            if (((EventBus.Params) arg).getType() == EventBus.EventType.IMG_LAYOUT) {
                made[0] = (View) ((EventBus.Params) arg).getArg1();
            }
        });
        click(a, R.id.iv_share);
        Dialog share = dialog();
        // the posters' loading cards carry no text of their own
        assertFalse(texts(share.getWindow().getDecorView()).contains("优惠券"));
        // the saved poster is as wide as its 360dp picture, the screen at most
        ImageView poster = share.findViewById(R.id.iv_img);
        // Each poll advances the main looper by 300ms, since the poster bitmap is set only after
        // queued work runs.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return poster.getDrawable() instanceof BitmapDrawable;
        });
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        // Under `w360dp`, `widthPixels` is 360 times density, so at density 2 both bounds give 720
        // and the bitmap must be 720 wide.
        assertEquals(Math.min(Math.round(360 * m.density), m.widthPixels), ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());
        // the poster drawn: its coupon badge and footer strip have placeholders of their own
        assertEquals(R.drawable.ph_coupon, shadowOf(((ImageView) made[0].findViewById(R.id.iv_coupon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ph_poster_bottom, shadowOf(((ImageView) made[0].findViewById(R.id.iv_bottom)).getDrawable()).getCreatedFromResId());
        // a finger on the poster card opens its preview; one on the dim area above it, a finger's width below the top, closes the sheet
        touch((View) poster.getParent());
        assertEquals(MaterialPreviewActivity.class.getName(), started(a).getComponent().getClassName());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A raw down and up go straight to the decor view at mid-width and 48dp from the top,
            // with the same time on both, so the tap lands on the dim area above the cards.
            share.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, m.widthPixels / 2f, 48 * m.density, 0));
        }
        settle();
        assertFalse(share.isShowing());
        // The share sheet is opened anew because the previous one was closed.
        click(a, R.id.iv_share);
        share = dialog();
        tapRow(share.getWindow().getDecorView(), "复制链接");
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cb.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must start with the test server's address followed by `s/`.
        assertTrue(link, link.startsWith(server.url() + "s/"));
        assertEquals(a.getString(R.string.copy_link_succ), toast());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void savePictureSavesThePosterShown() throws Exception {
        signIn("13800002016");
        GoodsDetailsActivity a = openGoods("1006", 1);
        // With the storage permission granted, the save goes ahead without a permission prompt.
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_share);
        Dialog share = dialog();
        // The poster list comes from the shared `DealPosterUtils` instance and is polled until
        // both posters have bitmaps.
        List<ShareImgsBean> posters = DealPosterUtils.getInstance().getList();
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return posters.size() == 2 && posters.get(0).getBitmap() != null && posters.get(1).getBitmap() != null;
        });
        // one poster for each of the goods' two pictures; a plain colour each tells them apart
        posters.get(0).setBitmap(solid(Color.RED));
        posters.get(1).setBitmap(solid(Color.BLUE));
        // a finger swipes the cards to the second poster
        RecyclerView cards = share.findViewById(R.id.rv_top);
        // Dragging left by half the list's width moves the cards toward the second poster.
        drag(cards, -cards.getWidth() / 2, 0);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The wait needs both the current position 1 and the list at rest, so the save acts on
            // the poster the user settled on.
            return DealPosterUtils.getInstance().getCurPosition() == 1 && cards.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
        File album = new File(ImageUtils.getPath(a));
        // Files present before the save are kept so the new file can be told apart by comparing
        // against them.
        List<File> before = Arrays.asList(album.listFiles(File::isFile));
        tapRow(share.getWindow().getDecorView(), "保存图片");
        // Exactly one new file must appear.
        waitUntil(() -> album.listFiles(File::isFile).length == before.size() + 1);
        for (File f : album.listFiles(File::isFile)) {
            if (!before.contains(f)) {
                // Pixel (4, 4) of the new file must be strongly blue and barely red, which matches
                // the blue second poster and not the red first one; the hex value is the failure
                // message.
                int saved = BitmapFactory.decodeFile(f.getPath()).getPixel(4, 4);
                assertTrue(Integer.toHexString(saved), Color.blue(saved) > 200 && Color.red(saved) < 50);
            }
        }
    }

    /**
     * Builds an 8×8 ARGB bitmap of one colour from 64 filled pixels.
     */
    private static Bitmap solid(int colour) {
        int[] pixels = new int[64];
        Arrays.fill(pixels, colour);
        return Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void materialPicturesSavedToTheAlbum() throws Exception {
        signIn("13800002015");
        GoodsDetailsActivity a = openGoods("1005", 1);
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.layout_material);
        // The test waits for the final toast, then `showedToast` confirms the loading toast also
        // appeared along the way.
        waitUntil(() -> a.getString(R.string.save_material_tip).equals(toast()));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.save_material_loding)));
    }

    @Test
    public void deliveryToAnotherAddressCanBeRefused() throws Exception {
        signIn("13800002014");
        addAddress("Li Lei", "Shanghai", "Shanghai", "1 Century Ave");
        // The second address is in the province the goods does not deliver to.
        addAddress("Han Mei", "新疆维吾尔自治区", "Urumqi", "8 Renmin Rd");
        GoodsDetailsActivity a = openGoods("1007", 1);
        waitFor(a, "运费¥10.00");
        click(a, R.id.layout_receive_addr);
        View list = dialog().getWindow().getDecorView();
        // The address row's text joins province, city and street with no separators.
        tapRow(list, "新疆维吾尔自治区Urumqi8 Renmin Rd");
        waitFor(a, "不配送至新疆维吾尔自治区");
        // Once the refusing address is chosen, the buy button is disabled.
        assertFalse(a.findViewById(R.id.layout_buy).isEnabled());

        // goods whose freight goes by the piece: the link to its rules, and a tap lists them
        GoodsDetailsActivity b = openGoods("1004", 1);
        // `a`'s strings are used for `b`; both screens read the same app resources.
        waitFor(b, a.getString(R.string.look_rule));
        tap(b.getWindow().getDecorView(), a.getString(R.string.look_rule));
        String rules = texts(dialog().getWindow().getDecorView());
        // Each rule tier is checked as three lines joined with `\n`: the piece range, the
        // first-piece price and the per-extra-piece price.
        assertTrue(rules, rules.contains("1-3件\n首件¥6.00\n续件¥3.00/件") && rules.contains("4件及以上\n首件¥12.00\n续件¥1.00/件"));
    }
}
