/*
 * Tests the shortcuts that the feed's Recommended tab lists near its head. shortcut() opens the
 * feed, waits for the tab's data, scrolls to the shortcut row and taps a shortcut by its title.
 * Each test then follows the screens that open: product materials (sharing, picking pictures to
 * download, previewing and saving), packs with their poster tab, business method articles and
 * academy courses. count() reads a material's counters from server.state(), so a test takes a
 * reading before an action and compares after it. Sign-in is required for sharing and for studying
 * a course; signed out, both start the sign-in page instead.
 */
package com.cynolor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.R;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.app.store.ui.materialCircle.approach.view.ApproachActivity;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.view.CommerceAcademyActivity;
import com.cynolor.app.store.ui.materialCircle.load.view.MaterialLoadActivity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.view.CommodityMaterialDetailActivity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.view.ProductDetailActivity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.view.ProductMaterialActivity;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialActivity;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialListFragment2;
import com.cynolor.app.store.ui.tabStrategy.HomeStrategyFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


/**
 * The shortcuts at the head of the feed's Recommended tab: product materials (choosing
 * pictures to download, viewing them), business methods, the business academy.
 */
public class MaterialShortcutsTest extends CommunityTest {

    /** Opens the feed and taps the shortcut with the title. */
    private static void shortcut(String title) throws Exception {
        MaterialActivity feed = route("/bixuan/material", null, MaterialActivity.class);
        Fragment home = feed.getSupportFragmentManager().getFragments().get(0);
        MaterialListFragment2 recommended = (MaterialListFragment2) shownPage(home.getChildFragmentManager());
        // Waits until the adapter holds more than one item, so position 1 exists before scrolling
        // to it.
        waitUntil(() -> recommended.getAdapter().getData().size() > 1);
        // Brings position 1 on screen so its titles can be found and tapped.
        recommended.recyclerview.scrollToPosition(1);
        waitForText(() -> recommended.getView(), title);
        tap(recommended.getView(), title);
    }

    private static long count(String id, String key) {
        // Going through Number accepts a counter stored as either Integer or Long; a missing
        // material or key throws NullPointerException.
        return ((Number) server.state().find("materials", id).get(key)).longValue();
    }

    @Test
    public void productMaterialsShareDownloadAndPreview() throws Exception {
        signIn("13800005070");
        shortcut("商品素材");
        ProductMaterialActivity products = opened(ProductMaterialActivity.class);
        // The two product categories appear next to each other, in this order.
        assertTrue(texts(products).contains("水果\n厨房"));
        waitForText(() -> products.getWindow().getDecorView(), "Navel oranges 5kg");
        tap(products.getWindow().getDecorView(), "脐橙：图片素材");
        ProductDetailActivity detail = opened(ProductDetailActivity.class);
        assertEquals("脐橙：图片素材", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        long shares = count("601", "share_num");
        detail.findViewById(R.id.tv_share).performClick();
        settle();
        // One tap on share raises share_num by exactly one and opens a dialog.
        assertEquals(shares + 1, count("601", "share_num"));
        assertNotNull(ShadowDialog.getLatestDialog());

        RecyclerView pictures = detail.findViewById(R.id.recyclerView);
        // Child 1 is the second picture in the list, which opens the preview page.
        pictures.getChildAt(1).performClick();
        assertEquals(MaterialPreviewActivity.class.getName(), startedName(detail));

        detail.findViewById(R.id.tv_down).performClick();
        MaterialLoadActivity load = opened(MaterialLoadActivity.class);
        TextView chosen = load.findViewById(R.id.tv_select);
        // The label counts chosen pictures out of the material's total of two; choosing the first
        // picture turns it into 1/2.
        assertEquals("已选择0/2张图片", chosen.getText().toString());
        ((RecyclerView) load.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        settle();
        assertEquals("已选择1/2张图片", chosen.getText().toString());
        long downloads = count("601", "download_num");
        load.findViewById(R.id.tv_load).performClick();
        settle();
        // One download of the chosen picture raises download_num by one.
        assertEquals(downloads + 1, count("601", "download_num"));
    }

    @Test
    public void productPicturePreviewSavesThePicture() throws Exception {
        signIn("13800005078");
        shortcut("商品素材");
        ProductMaterialActivity products = opened(ProductMaterialActivity.class);
        waitForText(() -> products.getWindow().getDecorView(), "Navel oranges 5kg");
        tap(products.getWindow().getDecorView(), "脐橙：图片素材");
        ProductDetailActivity detail = opened(ProductDetailActivity.class);
        ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Robolectric only records the started intent, so the preview is launched from the intent
        // the detail page queued.
        MaterialPreviewActivity preview = launch(MaterialPreviewActivity.class, shadowOf(detail).getNextStartedActivity());
        // Grants storage permission so saving can write the file.
        shadowOf(preview).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File album = new File(ImageUtils.getPath(preview));
        // Counts the files in the album folder before saving; listFiles returns null if the folder
        // does not exist, which would throw here.
        int before = album.listFiles(File::isFile).length;
        tap(preview.getWindow().getDecorView(), "保存");
        // Passes once the album holds exactly one file more than before.
        waitUntil(() -> album.listFiles(File::isFile).length == before + 1);
    }

    @Test
    public void productMaterialPackShowsItsTabsAndDownloadsPosters() throws Exception {
        signIn("13800005072");
        shortcut("商品素材");
        ProductMaterialActivity products = opened(ProductMaterialActivity.class);
        ((SmartTabLayout) products.findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        waitForText(() -> products.getWindow().getDecorView(), "铸铁锅：素材包");
        tap(products.getWindow().getDecorView(), "铸铁锅：素材包");
        CommodityMaterialDetailActivity pack = opened(CommodityMaterialDetailActivity.class);
        // The pack's four tab titles in order; page 1 of the pager is the poster tab.
        assertTrue(texts(pack).contains(string(R.string.product_description) + "\n" + string(R.string.poster_video) + "\n"
                + string(R.string.product_experiment) + "\n" + string(R.string.inspection_report)));

        ((ViewPager) pack.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        View posters = shownPage(pack.getSupportFragmentManager()).getView();
        // The poster tab lists one picture, so its download page starts at 0/1.
        assertEquals(1, ((RecyclerView) posters.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        posters.findViewById(R.id.tv_down).performClick();
        settle();
        MaterialLoadActivity load = opened(MaterialLoadActivity.class);
        assertEquals("已选择0/1张图片", ((TextView) load.findViewById(R.id.tv_select)).getText().toString());
    }

    @Test
    public void productMaterialShareAsksToSignIn() throws Exception {
        // No sign-in in this test: sharing must start the sign-in page and leave share_num
        // unchanged.
        shortcut("商品素材");
        ProductMaterialActivity products = opened(ProductMaterialActivity.class);
        waitForText(() -> products.getWindow().getDecorView(), "脐橙：图片素材");
        tap(products.getWindow().getDecorView(), "脐橙：图片素材");
        ProductDetailActivity detail = opened(ProductDetailActivity.class);
        long shares = count("601", "share_num");
        detail.findViewById(R.id.tv_share).performClick();
        settle();
        assertEquals(LoginHomeActivity.class.getName(), startedName(detail));
        assertEquals(shares, count("601", "share_num"));
    }

    @Test
    public void businessMethodsArticleOpensAndIsCounted() throws Exception {
        shortcut("商业方法");
        ApproachActivity methods = opened(ApproachActivity.class);
        assertTrue(texts(methods).contains("卖货技巧\n卖家故事"));
        waitForText(() -> methods.getWindow().getDecorView(), "卖货前的三个问题");
        long reads = count("611", "browse_num");
        tap(methods.getWindow().getDecorView(), "卖货前的三个问题");
        // the article's page is titled with its category
        String url = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("BSNL_h5_url");
        // The article's URL carries its category title, here 卖货技巧.
        assertTrue(url, url.contains("title=卖货技巧"));
        assertEquals(WebViewActivity.class.getName(), startedName(methods));
        // Opening the article raises its browse_num by one.
        assertEquals(reads + 1, count("611", "browse_num"));
    }

    @Test
    public void academyCourseAsksToSignInThenIsMarkedStudied() throws Exception {
        shortcut("商学院");
        CommerceAcademyActivity academy = opened(CommerceAcademyActivity.class);
        waitForText(() -> academy.getWindow().getDecorView(), "了解你的商品");
        assertTrue(texts(academy).contains("基础"));
        assertTrue(texts(academy).contains("商品知识\n服务技巧"));
        tap(academy.getWindow().getDecorView(), "了解你的商品");
        // Signed out, a course starts the sign-in page; after sign-in the same tap opens it in a
        // web view.
        assertEquals(LoginHomeActivity.class.getName(), startedName(academy));

        signIn("13800005071");
        tap(academy.getWindow().getDecorView(), "了解你的商品");
        assertEquals(WebViewActivity.class.getName(), startedName(academy));
        // The server records the course as studied for this user, and the course's row then shows
        // 已完成.
        assertTrue(user("13800005071").has("studied", "id", "621"));
        assertTrue(texts(row(academy.getWindow().getDecorView(), "了解你的商品")).contains("已完成"));
    }

    /** The business college's channels each make a page; a poster shares as a picture. */
    @Test
    public void collegeChannelsMakeTheirPagesAndAPosterShares() throws Exception {
        signIn("13800005073");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeStrategyFragment college = new HomeStrategyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, college).commitNow();
        // Gives the college's channels time to load before its pager is read.
        later(400);
        ViewPager pages = college.getView().findViewById(R.id.viewpager);
        // Four channels, one page each; page 1 is the materials channel and page 3 the posters
        // channel.
        assertEquals(4, pages.getAdapter().getCount());
        // the materials channel lists its first group's posts only
        pages.setCurrentItem(1);
        later(100);
        View materials = shownPage(college.getChildFragmentManager()).getView();
        waitForText(() -> materials, "午饭后来一杯绿茶。");
        // A post from another group must be absent.
        assertFalse(texts(materials).contains("晚上擦面霜，白天涂防晒。"));
        pages.setCurrentItem(3);
        later(100);
        View posters = shownPage(college.getChildFragmentManager()).getView();
        // Waits until the poster list has laid out at least one row.
        waitUntil(() -> lists(posters).get(0).getChildCount() > 0);
        // the posters channel lists its own articles only
        assertTrue(texts(posters).contains(string(R.string.poster_create_num, 150)) && !texts(posters).contains(string(R.string.poster_create_num, 210)));
        lists(posters).get(0).getChildAt(0).findViewById(R.id.iv_image).performClick();
        settle();
        // Tapping a poster's image opens the share dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }
}
