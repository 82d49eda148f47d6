package com.cynolor.app.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.box.view.HomeBoxActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.HomeBoxFragment;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.cynolor.server.State;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class HomeBoxTest extends BoxTest {

    /** The + of a box goods flies it into the bag; the server's box cart and the bottom bar count it. */
    @Test
    public void addGoodsToBoxBag() throws Exception {
        State.User u = user("001");
        HomeBoxActivity a = route("/bixuan/bx_home_box", HomeBoxActivity.class);
        await(() -> texts(a).contains("Navel oranges 5kg"));

        clickIn(a, "Navel oranges 5kg", R.id.iv_add_cart);
        await(() -> !u.list("boxCart").isEmpty());
        Map<String, Object> line = u.list("boxCart").get(0);
        assertEquals("1001", String.valueOf(line.get("goodsId")));
        assertEquals("bg1", String.valueOf(line.get("bonusGiftId")));
        assertEquals("1", String.valueOf(line.get("num")));
        assertEquals("添加成功，在购物包等亲~", toast());
        assertEquals("1", bar(a, R.id.tv_box_count));
        assertEquals("29.90", bar(a, R.id.tv_price));
    }

    /** The home's cloud box tab lists the box series, and under 我的云仓 the series the user holds stock of. */
    @Test
    public void entryListsSeriesAndStock() throws Exception {
        State.User u = user("003");
        stock(u, "S10011", "1001", "bx1", 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeBoxFragment.newInstance(null, null)).commitNow();
        await(() -> texts(host).contains("我的云仓"));
        String shown = texts(host);
        assertTrue(shown, shown.contains("盲盒系列\nFruit box\nKitchen box\nFruit plan\n我的云仓\nFruit box"));
        assertTrue(shown, !shown.substring(shown.indexOf("我的云仓")).contains("Kitchen box"));
        // above them the hot boxes' banner, 160dp high, shows its first picture; a finger swipes to the next.
        // The entry leaves the banner out when the series answered before it: a finger pulls the list to refresh.
        for (int i = 0; i < 5 && host.findViewById(R.id.banner) == null; i++) {
            drag(host.findViewById(R.id.recyclerview), 0, 500);
            pass(2000);
        }
        UltraViewPager banner = host.findViewById(R.id.banner);
        assertEquals(DensityUtil.dp2px(160), banner.getHeight());
        ImageView picture = currentPage(banner).findViewById(R.id.image);
        await(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.ph_image);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        // the picture fills the banner, not its own size in the corner
        assertEquals(banner.getWidth() + "x" + banner.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        RectF drawn = new RectF(picture.getDrawable().getBounds());
        picture.getImageMatrix().mapRect(drawn);
        assertTrue(drawn.toString(), drawn.width() >= banner.getWidth() && drawn.height() >= banner.getHeight());
        drag(banner, -banner.getWidth() * 2 / 3, 0);
        assertEquals(1, banner.getCurrentItem());
    }

    /** A signed-out user is sent to sign in; at most 999 of one goods go into the bag. */
    @Test
    public void addNeedsLoginAndStopsAtLimit() throws Exception {
        HomeBoxActivity out = route("/bixuan/bx_home_box", HomeBoxActivity.class);
        await(() -> texts(out).contains("Fuji apples 3kg"));
        clickIn(out, "Fuji apples 3kg", R.id.iv_add_cart);
        assertEquals(LoginHomeActivity.class.getName(), started(out).getComponent().getClassName());
        out.finish();

        State.User u = user("002");
        RetrofitUtils.getStoreService().editBoxGoodsNum("bg1", "1002", 999, null, "S10021").blockingFirst();
        HomeBoxActivity a = route("/bixuan/bx_home_box", HomeBoxActivity.class);
        await(() -> "99+".equals(bar(a, R.id.tv_box_count)));
        clickIn(a, "Fuji apples 3kg", R.id.iv_add_cart);
        pass(1000);
        assertEquals("最多添加999个商品", toast());
        assertEquals("999", String.valueOf(u.list("boxCart").get(0).get("num")));
    }
}
