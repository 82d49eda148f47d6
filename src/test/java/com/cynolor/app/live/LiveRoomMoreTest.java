/*
 * Tests for a live room's extras: the lucky draw, sharing, the poster viewer, and reports on a
 * room or on a chat line. Each test enters round 701 (or replay 703) with enterRoom. It then
 * pushes room messages with anchorSends or otherViewerSays and waits on the overlay or on records
 * in server.state(). Draw messages go in as JSON: type 113 carries the start fields (slogan,
 * keepTime, remainTime, delayTime) and type 114 carries the draw and its winInfos. creep and
 * openReport are shared steps: one moves the clock in small real-time slices, the other opens the
 * report dialog by finger.
 */
package com.cynolor.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.dragview.DragViewActivity;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.ui.pop.LiveReportPop;
import com.cynolor.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The lucky draw, sharing a room, reporting a room or a chat user. */
public class LiveRoomMoreTest extends LiveTest {

    @Test
    public void aLuckyDrawCountsDownThenShowsTheWinners() throws Exception {
        PlayLiveActivity room = enterRoom("13800007060", "701", 3);
        // Waits for the chat connection before the anchor's messages are sent, so none are missed.
        waitForChat("13800007060");
        View overlay = room.findViewById(R.id.fragment_live_luck_draw);
        anchorSends("701", 113, "{\"id\":\"ld1\",\"status\":\"1\",\"prize\":\"Fruit basket\",\"slogan\":\"I love fruit\","
                + "\"keepTime\":10,\"remainTime\":10,\"delayTime\":3}");
        assertShows(overlay, "Fruit basket");
        assertShows(overlay, "口号：I love fruit");
        // With delayTime 3 the progress bars appear only after the countdown, so this waits for
        // them.
        waitFor(() -> overlay.findViewById(R.id.layout_progress).isShown());

        // The end message names the same draw id, ld1, as the start.
        anchorSends("701", 114, "{\"liveLuckDrawVO\":{\"id\":\"ld1\",\"prize\":\"Fruit basket\"},"
                + "\"winInfos\":[{\"nickName\":\"Lucky Lee\",\"phone\":\"138****0001\"}]}");
        assertShows(overlay, "Lucky Lee");
        assertShows(overlay, "138****0001");
    }

    /** A draw the anchor ends at once, before its bars have started (400 ms after it): its winners show. */
    @Test
    public void aLuckyDrawEndedAtOnceShowsTheWinners() throws Exception {
        PlayLiveActivity room = enterRoom("13800007065", "701", 3);
        waitForChat("13800007065");
        View overlay = room.findViewById(R.id.fragment_live_luck_draw);
        anchorSends("701", 113, "{\"id\":\"ld3\",\"status\":\"1\",\"prize\":\"Rice cooker\",\"slogan\":\"Rice\","
                + "\"keepTime\":10,\"remainTime\":10,\"delayTime\":0}");
        // the start reaches the room, its countdown of none is over a frame later, and the end comes within a few ms
        creep(() -> "Rice cooker".equals(((TextView) overlay.findViewById(R.id.tv_title)).getText().toString()));
        // pump lets the countdown of zero finish before the end message is sent.
        pump();
        anchorSends("701", 114, "{\"liveLuckDrawVO\":{\"id\":\"ld3\",\"prize\":\"Rice cooker\"},"
                + "\"winInfos\":[{\"nickName\":\"Quick Wu\",\"phone\":\"138****0003\"}]}");
        // creep rather than waitFor, so the end message lands within a few milliseconds of looper
        // time.
        creep(() -> ((RecyclerView) overlay.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0);
        // the winners take the place of the countdown and the bars
        waitFor(() -> !overlay.findViewById(R.id.layout_count_down).isShown() && !overlay.findViewById(R.id.layout_progress).isShown());
        assertShows(overlay, "Quick Wu");
        assertShows(overlay, "138****0003");
    }

    /** Moves the main looper's clock 1 ms at a time until the condition holds (at most 1 s), so what comes in is in soon after it is sent. */
    private static void creep(Callable<Boolean> condition) throws Exception {
        // Stops as soon as the condition holds or after 1000 steps; each step advances 1 ms of
        // looper time and sleeps 10 ms of real time so server replies can arrive.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            Thread.sleep(10);
        }
        // The condition is called again here, so the test fails if it never held within the limit.
        assertTrue(condition.call());
    }

    /** When a draw's time is up the room asks for its winners: the first viewers who sent its slogan. */
    @Test
    public void aLuckyDrawsWinnersComeFromItsEntries() throws Exception {
        PlayLiveActivity room = enterRoom("13800007066", "701", 3);
        waitForChat("13800007066");
        // The server-side draw has winNum 1, so of the two viewers who send the slogan only the
        // first, user7067, should be listed.
        server.state().kind("luckDraws").add(new HashMap<>(Map.of("id", "ld2", "roundId", "701", "prize", "Tea set", "slogan", "Tea time", "winNum", 1)));
        // keepTime 1 and delayTime 0 make the draw end almost at once, and the room then asks for
        // winners.
        anchorSends("701", 113, "{\"id\":\"ld2\",\"status\":\"1\",\"prize\":\"Tea set\",\"slogan\":\"Tea time\",\"keepTime\":1,\"delayTime\":0}");
        otherViewerSays("701", registered("13800007067").id, "Tea time");
        otherViewerSays("701", registered("13800007068").id, "Tea time");
        // Both chat entries must be stored before the overlay is checked; otherwise user7068's
        // absence could just mean the line had not arrived.
        waitFor(() -> server.state().kind("liveChats").stream().filter(c -> "Tea time".equals(c.get("content"))).count() == 2);
        View overlay = room.findViewById(R.id.fragment_live_luck_draw);
        assertShows(overlay, "user7067");
        assertFalse(texts(overlay).contains("user7068"));
    }

    @Test
    public void shareARoomAsAPoster() throws Exception {
        PlayLiveActivity room = enterRoom("13800007061", "701", 3);
        Map<String, Object> round = server.state().find("lives", "701", "roundId");
        // A missing shareNum counts as 0, so the wait below expects 1 in that case.
        long shares = round.get("shareNum") == null ? 0 : ((Number) round.get("shareNum")).longValue();
        interaction(room).findViewById(R.id.iv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        // The share counter goes up once when the sheet opens, before any target is chosen.
        waitFor(() -> round.get("shareNum") != null && ((Number) round.get("shareNum")).longValue() == shares + 1);

        // a booking screen opened by id has no round to share until its details arrive
        LiveWaitActivity wait = Robolectric.buildActivity(LiveWaitActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveWaitActivity.class)
                .putExtra(LiveWaitActivity.EXTRA_LIVE_ID, "702")).setup().get();
        wait.findViewById(R.id.iv_share).performClick();
        assertEquals("您好，该主播暂无直播，请耐心等待", toast());
    }

    /** A room's poster tapped in the share sheet opens the picture viewer, which still shows it once the phone is turned. */
    @Test
    public void aPosterInTheViewerStaysWhenThePhoneTurns() throws Exception {
        PlayLiveActivity room = enterRoom("13800007069", "701", 3);
        interaction(room).findViewById(R.id.iv_share).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        View cards = ShadowDialog.getLatestDialog().findViewById(R.id.rv_top);
        // The poster is touched only once it holds a BitmapDrawable, because the final check
        // compares bitmaps.
        waitFor(() -> cards.findViewById(R.id.iv_img) != null && ((ImageView) cards.findViewById(R.id.iv_img)).getDrawable() instanceof BitmapDrawable);
        ImageView poster = cards.findViewById(R.id.iv_img);
        settled(poster);
        touch(poster);
        // The viewer is built from the intent the touch started, because Robolectric does not
        // start it by itself.
        ActivityController<DragViewActivity> viewer = Robolectric.buildActivity(DragViewActivity.class, nextStartedOf(DragViewActivity.class)).setup();
        pump();
        // "+land" turns the device, and configurationChange then recreates the viewer under the
        // new orientation.
        RuntimeEnvironment.setQualifiers("+land");
        viewer.configurationChange().visible();
        pump();
        assertFalse("the turned viewer closed itself", viewer.get().isFinishing());
        ImageView shown = viewer.get().findViewById(R.id.dragview);
        // assertSame requires the very same Bitmap object in the viewer, not an equal copy.
        assertSame(((BitmapDrawable) poster.getDrawable()).getBitmap(), ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    /** The room's 更多 sheet, by finger: its 举报 opens the report dialog. */
    private static Dialog openReport(PlayLiveActivity room) throws Exception {
        // The status view must be shown before the more button reacts.
        waitFor(() -> room.findViewById(R.id.status).isShown());
        touch(interaction(room).findViewById(R.id.iv_more));
        // The more sheet's items are looked up from the window's decor view, and the code waits
        // until tv_report is there.
        waitFor(() -> room.getWindow().getDecorView().findViewById(R.id.tv_report) != null);
        View item = room.getWindow().getDecorView().findViewById(R.id.tv_report);
        settled(item);
        touch(item);
        pump();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof LiveReportPop);
        // The dialog is returned only after it has a height, so later touches hit laid-out views.
        waitFor(() -> report.getWindow().getDecorView().getHeight() > 0);
        return report;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void reportARoomWithAReason() throws Exception {
        PlayLiveActivity room = enterRoom("13800007062", "701", 3);
        Dialog report = openReport(room);
        // Submitting without a reason is refused with a toast.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择一种类型", toast());

        // a photo: the add button, the picker's answer, then the photo and its delete button; delete takes both away
        View photo = report.findViewById(R.id.iv_img), delete = report.findViewById(R.id.ico_img_del);
        assertFalse(photo.isShown() || delete.isShown());
        // Clears earlier launches so the next started-for-result intent is the picker opened by
        // 添加.
        shadowOf(room).clearNextStartedActivities();
        touch(findText(report.getWindow().getDecorView(), "添加"));
        pump();
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        // A real 40×30 PNG in the cache directory stands in for the picked photo, returned as a
        // file URI.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Also waits until no layout is pending, so the delete button's position is final before
        // the touch.
        waitFor(() -> photo.isShown() && delete.isShown() && !delete.getRootView().isLayoutRequested());
        touch(delete);
        pump();
        assertFalse(photo.isShown() || delete.isShown());

        // the sheet takes the screen's width; a reason and 提交 by finger
        View sheet = report.getWindow().getDecorView();
        // The sheet's width must equal the display's full pixel width.
        assertEquals(sheet.getResources().getDisplayMetrics().widthPixels, sheet.getWidth());
        touch(rowOf(sheet, "广告诈骗"));
        pump();
        touch(report.findViewById(R.id.tv_submit));
        pump();
        waitFor(() -> "举报成功".equals(toast()));
        // Choosing 广告诈骗 must store a report for round 701 with reportType "4".
        assertTrue(server.state().kind("reports").stream().anyMatch(r -> "701".equals(r.get("roundId")) && "4".equals(r.get("reportType"))));

        // a replay's sheet too
        openReport(enterRoom("13800007062", "703", 5));
    }

    @Test
    public void reportAnotherViewersChatLine() throws Exception {
        State.User other = registered("13800007064");
        PlayLiveActivity room = enterRoom("13800007063", "701", 3);
        waitForChat("13800007063");
        otherViewerSays("701", other.id, "buy elsewhere");
        View line = rowOf(interaction(room), "buy elsewhere");
        // A long press on another viewer's chat line opens the reasons on the room's own window.
        line.performLongClick();
        View page = room.getWindow().getDecorView();
        assertShows(page, "骚扰谩骂");
        rowOf(page, "骚扰谩骂").performClick();
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "举报成功".equals(toast()));
        // The report is stored against the speaker's user id, and 骚扰谩骂 is stored as reportType
        // "2".
        assertTrue(server.state().kind("reports").stream().anyMatch(r -> other.id.equals(r.get("reportedUserId")) && "2".equals(r.get("reportType"))));
    }
}
