/*
 * Exercises the post editor reached from the material feed's publish button, driving it as a user
 * would and checking the results in the test server's state or in the shared publish bean. Every
 * publish attempt goes through publish, which clears the click throttle, taps submit and returns
 * the toast. This lets the checks be walked one at a time, in order: title, title length, content,
 * picture or video, then tag. Pictures come through the album path of the add tile, answered with
 * file URIs of small PNGs written to the cache directory. Further tests cover editing a pending
 * post from the person page, the draft kept on leaving, removing a tag or a picture, the order of
 * several picked pictures, and leaving while a video uploads.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ClickUtils;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialActivity;
import com.cynolor.app.store.ui.tabMaterial.view.PublishActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Publishing a post from the feed's publish button, and the checks on the way. */
public class PublishMaterialTest extends CommunityTest {

    private static PublishActivity openEditor(String phone) throws Exception {
        signIn(phone);
        // Storage and camera are granted up front, so the picker and upload paths do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The feed is opened by its route path, not by its class.
        MaterialActivity feed = route("/bixuan/material", null, MaterialActivity.class);
        feed.findViewById(R.id.iv_publish).performClick();
        return follow(feed, PublishActivity.class);
    }

    /** Taps Publish; the editor ignores a second tap within half a second, a user's pace is slower. */
    private static String publish(PublishActivity editor) throws Exception {
        // Zeroing the static timestamp makes every call count as a fresh tap. Several publish
        // calls in one test come faster than the throttle allows.
        ClickUtils.lastClickTime = 0;
        editor.findViewById(R.id.tv_right_1).performClick();
        settle();
        // The latest toast carries the editor's check message, which the tests compare with the
        // expected string resource.
        return toast();
    }

    private static void type(PublishActivity editor, int id, String text) throws Exception {
        // The fields live inside the editor's list, so the id is looked up there, and the first
        // view with that id is the one filled in.
        RecyclerView list = editor.findViewById(R.id.recyclerview);
        ((EditText) list.findViewById(id)).setText(text);
        settle();
    }

    /** Adds a picture from the album: the add tile, "album", then the picker's answer. */
    private static void addPicture(PublishActivity editor) throws Exception {
        pickFromAlbum(editor, new Intent().setData(photo("run.png")));
    }

    /** Opens the album from the add tile and answers the pick with the given result. */
    private static void pickFromAlbum(PublishActivity editor, Intent answer) throws Exception {
        // The second nested list inside the editor's list is the picture grid, and its last child
        // is the add tile.
        RecyclerView grid = lists(editor.findViewById(R.id.recyclerview)).get(1);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        settle();
        // The add tile opens a bottom dialog, and its album entry is tapped by its text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.bottom_dialog_album));
        // The album pick is started for a result, so the shadow returns that same intent with
        // RESULT_OK and the given answer as its data.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, answer);
        settle();
    }

    private static Uri photo(String name) throws Exception {
        // Each file is a 40 by 30 ARGB PNG in the cache directory; the quality of 100 has no
        // effect because PNG is lossless.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    @Test
    public void publishChecksEachFieldThenSendsThePostForReview() throws Exception {
        PublishActivity editor = openEditor("13800005040");
        // With nothing filled in, the title check fires first. Each later step fills one more
        // field, so the next check in the order answers.
        assertEquals(string(R.string.publish_title_not_empty), publish(editor));
        type(editor, R.id.et_title, "M");
        // A one-character title fails the minimum-length check.
        assertEquals(string(R.string.publish_title_at_least), publish(editor));
        type(editor, R.id.et_title, "Morning run");
        assertEquals(string(R.string.publish_content_not_empty), publish(editor));
        type(editor, R.id.et_content, "Five km before work.");
        assertEquals(string(R.string.please_select_a_picture_or_video), publish(editor));
        addPicture(editor);
        // no picture tile nor the add tile reads 封面
        assertNull(find(editor.getWindow().getDecorView(), "封面"));
        assertEquals(string(R.string.please_select_tag), publish(editor));

        // Tapping a tag chip by its text selects it; tapping the same chip again deselects it, as
        // aTagTakenBackIsNotPublished shows.
        tap(editor.findViewById(R.id.recyclerview), "#日常生活#");
        publish(editor);
        // The editor finishing is the sign that the post went through.
        waitUntil(editor::isFinishing);
        Map<String, Object> post = null;
        // The post is found by title among all stored materials. The last match wins, and if
        // nothing matches, post stays null and the next line throws a NullPointerException.
        for (Map<String, Object> m : server.state().kind("materials")) {
            if ("Morning run".equals(m.get("title"))) {
                post = m;
            }
        }
        assertEquals(user("13800005040").id, post.get("user_id"));
        assertEquals("Five km before work.", post.get("content"));
        // Audit status 2 is the value a post sent for review carries.
        assertEquals(2, ((Number) post.get("audit_status")).intValue());
        // The #日常生活# tag is stored as category 6.0, a Double, so the expected list must hold a
        // Double to compare equal.
        assertEquals(Arrays.asList(6.0), post.get("category_ids"));
        String picture = String.valueOf(((Map<?, ?>) ((List<?>) post.get("resource_object_list")).get(0)).get("resourceUrl"));
        List<Map<String, Object>> uploads = server.state().kind("uploads");
        // The picture's URL must end with /img/ plus the key of the newest upload, so the post
        // points at the file just uploaded.
        assertTrue(picture.endsWith("/img/" + uploads.get(uploads.size() - 1).get("key")));
    }

    @Test
    public void editingAPendingPostKeepsItsIdAndSendsItForReviewAgain() throws Exception {
        signIn("13800005041");
        // The returned map is checked again after publishing, so the edit must land on this stored
        // record and not on a new one.
        Map<String, Object> post = storedPost("13800005041", "Rainy day soup", 2);
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication());
        PersonDetailsActivity page = opened(PersonDetailsActivity.class);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).scrollToPosition(1);
        // Scrolling the outer list to position 1 brings the posts tab into view before the row is
        // searched for.
        waitForText(() -> page.getWindow().getDecorView(), "Rainy day soup");
        row(page.getWindow().getDecorView(), "Rainy day soup").performClick();
        PublishActivity editor = follow(page, PublishActivity.class);
        RecyclerView list = editor.findViewById(R.id.recyclerview);
        // The text passed to storedPost appears in the content field, which shows that the editor
        // loaded the stored post.
        assertEquals("Rainy day soup", ((EditText) list.findViewById(R.id.et_content)).getText().toString());

        type(editor, R.id.et_content, "Rainy day soup with leeks");
        tap(list, "#美妆#");
        publish(editor);
        waitUntil(editor::isFinishing);
        assertEquals("Rainy day soup with leeks", post.get("content"));
        // After the #美妆# tap, the category list must hold only 7.0.
        assertEquals(Arrays.asList(7.0), post.get("category_ids"));
        assertEquals(2, ((Number) post.get("audit_status")).intValue());
    }

    @Test
    public void leavingKeepsADraftToTakeUpLater() throws Exception {
        PublishActivity editor = openEditor("13800005042");
        type(editor, R.id.et_title, "Half-written idea");
        // Finishing an edited editor raises a dialog, and its submit button keeps the draft and
        // lets the editor close.
        editor.finish();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(editor.isFinishing());

        // A fresh editor offers the saved draft in a dialog, and accepting it brings the title
        // back.
        PublishActivity.start(RuntimeEnvironment.getApplication());
        PublishActivity again = opened(PublishActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        settle();
        RecyclerView list = again.findViewById(R.id.recyclerview);
        assertEquals("Half-written idea", ((EditText) list.findViewById(R.id.et_title)).getText().toString());
    }

    @Test
    public void aTagTakenBackIsNotPublished() throws Exception {
        PublishActivity editor = openEditor("13800005043");
        type(editor, R.id.et_title, "Evening walk");
        type(editor, R.id.et_content, "Along the river.");
        addPicture(editor);
        tap(editor.findViewById(R.id.recyclerview), "#日常生活#");
        // The second tap on the same chip deselects it, so the tag check fires again.
        tap(editor.findViewById(R.id.recyclerview), "#日常生活#");
        assertEquals(string(R.string.please_select_tag), publish(editor));
    }

    @Test
    public void picturesStayInTheOrderPicked() throws Exception {
        PublishActivity editor = openEditor("13800005044");
        // A multi-pick answer carries both URIs in ClipData, first then second; the empty label
        // plays no part in the check.
        ClipData picked = ClipData.newRawUri("", photo("first.png"));
        picked.addItem(new ClipData.Item(photo("second.png")));
        Intent answer = new Intent();
        answer.setClipData(picked);
        pickFromAlbum(editor, answer);
        // The shared publish bean fills in asynchronously, so the test waits until both resources
        // are present before checking their order.
        waitUntil(() -> {
            List<MaterialResource> got = PublishUtils.getInstance().getPublishBean().getResourceObjectList();
            return got != null && got.size() == 2;
        });
        List<MaterialResource> got = PublishUtils.getInstance().getPublishBean().getResourceObjectList();
        assertTrue(got.get(0).getResourceUrl().endsWith("first.png"));
        assertTrue(got.get(1).getResourceUrl().endsWith("second.png"));
    }

    @Test
    public void aPictureClosedAgainLeavesNothingToPublish() throws Exception {
        PublishActivity editor = openEditor("13800005045");
        type(editor, R.id.et_title, "Lunch box");
        type(editor, R.id.et_content, "Rice and greens.");
        addPicture(editor);
        RecyclerView grid = lists(editor.findViewById(R.id.recyclerview)).get(1);
        // The close button on the first grid tile removes the only picture, so the picture check
        // fires again.
        grid.getChildAt(0).findViewById(R.id.iv_img_close).performClick();
        settle();
        assertEquals(string(R.string.please_select_a_picture_or_video), publish(editor));
    }

    /** Leaving while a post's video uploads: the upload's answer, coming after, finds no screen and sends nothing. */
    @Test
    public void leavingWhileTheVideoUploadsSendsNothing() throws Exception {
        signIn("13800005046");
        Map<String, Object> post = storedPost("13800005046", "Park clip", 2);
        // On the test server the post is given type 8 and a single .mp4 resource, so the editor
        // opens it with a video.
        post.put("type", 8);
        post.put("resource_object_list", new ArrayList<>(Collections.singletonList(Collections.singletonMap("resourceUrl", server.url() + "img/v.mp4"))));
        PersonDetailsActivity.start(RuntimeEnvironment.getApplication());
        PersonDetailsActivity page = opened(PersonDetailsActivity.class);
        ((RecyclerView) page.findViewById(R.id.recyclerview)).scrollToPosition(1);
        waitForText(() -> page.getWindow().getDecorView(), "Park clip");
        row(page.getWindow().getDecorView(), "Park clip").performClick();
        // The editor is built from the page's started intent through an ActivityController, so the
        // test can drive its pause, stop and destroy itself.
        ActivityController<PublishActivity> editor = Robolectric.buildActivity(PublishActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        settle();
        type(editor.get(), R.id.et_content, "Park clip at dusk");
        tap(editor.get().findViewById(R.id.recyclerview), "#美妆#");

        // Publish, finish and the whole teardown run before the upload answers, so the late
        // callback arrives after the screen is destroyed and must not crash.
        withoutCrashes(() -> {
            ClickUtils.lastClickTime = 0;
            editor.get().findViewById(R.id.tv_right_1).performClick();
            editor.get().finish();
            editor.pause().stop().destroy();
            settle();
        });
        // The stored content keeps its old text, which shows the edit never reached the server.
        assertEquals("Park clip", post.get("content"));
    }
}
