/*
 * Tests the full-gift promotion across its screens: the subject page that adds goods to the gift
 * bag, the bag page, the gift picker, and the one-goods gift page reached from a goods page.
 * `addToBag` fills the bag through the app's own service call so a test can start at the bag.
 * `rowChild` and `chooseSpec` are the shared steps for acting on a row and confirming a spec
 * dialog. The checks read the server's stored bag and awards, and the SKU list passed on to
 * payment; the last test calls the gift rule directly.
 */
package com.cynolor.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.utils.FullPresentUtils;
import com.cynolor.app.store.ui.fullpresent.view.FullPresentBagActivity;
import com.cynolor.app.store.ui.fullpresent.view.FullPresentGoodsActivity;
import com.cynolor.app.store.ui.fullpresent.view.FullPresentSubjectActivity;
import com.cynolor.app.store.ui.fullpresent.view.PresentGoodsActivity;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;


/**
 * The full-gift promotion page, the gift bag with its gifts, the gift for one goods.
 */
public class FullGiftTest extends GoodsTest {

    /** Puts a goods into the gift bag through the app's own call. */
    private static void addToBag(String goodsId, String sku) {
        // Every bag entry made here belongs to promotion `fg1`, with package type 1 and buy count
        // 1 both for the package and for its single goods line.
        AddFullPresentBagBody body = new AddFullPresentBagBody();
        body.setAssociationId("fg1");
        body.setGoodsPackageId(goodsId);
        body.setGoodsPackageType(1);
        body.setBuyNum(1);
        AddFullPresentBagBody.GoodsInfo info = new AddFullPresentBagBody.GoodsInfo();
        info.setGoodsId(goodsId);
        info.setSkuCode(sku);
        info.setBuyNum(1);
        body.setGoodsInfoList(java.util.Collections.singletonList(info));
        // `changeAddParams` turns the body into the request, and `blockingFirst` waits for the
        // reply so the bag holds the goods before the test opens any page.
        RetrofitUtils.getStoreService().addFullPresentBag(RequestBodyUtils.changeAddParams(body)).blockingFirst();
    }

    /**
     * Climbs from the view showing `text` to the first ancestor that contains `id`, then returns
     * that child, which is the control in that goods' own row. The climb only ends once such an
     * ancestor is reached.
     */
    private static View rowChild(View root, String text, int id) {
        View row = find(root, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void promotionGoodsGoIntoTheGiftBag() throws Exception {
        signIn("13800002041");
        android.app.Activity h = host();
        FullPresentSubjectActivity.start(h);
        FullPresentSubjectActivity a = follow(h, FullPresentSubjectActivity.class);
        waitFor(a, "Sun screen SPF50");
        assertTrue(texts(a).contains("满99元任选一件赠品"));
        rowChild(a.getWindow().getDecorView(), "Sun screen SPF50", R.id.tv_add).performClick();
        settle();
        Dialog sku = dialog();
        tap(sku.getWindow().getDecorView(), "80ml");
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
        // The toast confirms the add, and the stored bag shows the spec chosen in the dialog,
        // `S10062`, not just the goods.
        assertEquals("加入成功", toast());
        List<Map<String, Object>> bag = stored("13800002041", "fullGiftBag");
        assertEquals("S10062", bag.get(0).get("sku_code"));
        FullPresentBagActivity.start(h, "fg1");
        FullPresentBagActivity bagPage = follow(h, FullPresentBagActivity.class);
        // The bag page is opened from the same host and counts as loaded once 124.20 shows.
        waitFor(bagPage, "124.20");

        // The second add goes through the subject page still held in `a`, not the bag page opened
        // since.
        rowChild(a.getWindow().getDecorView(), "Walnut gift tin", R.id.tv_add).performClick();
        settle();
        assertEquals("商品已下架", toast());
        // The off-shelf goods leaves the bag at its single entry.
        assertEquals(1, bag.size());
    }

    /** Picks the only spec of a SKU dialog row and confirms it. */
    private static void chooseSpec(String spec) throws Exception {
        // Takes whichever dialog is current, so it must be called right after the click that opens
        // the spec dialog.
        Dialog sku = dialog();
        tap(sku.getWindow().getDecorView(), spec);
        sku.findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    @Test
    public void giftChosenForTheBagThenPaid() throws Exception {
        signIn("13800002042");
        // The bag starts with one goods line, `S10031`, which is then expected to reach payment
        // together with the gift.
        addToBag("1003", "S10031");
        android.app.Activity h = host();
        FullPresentBagActivity.start(h, "fg1");
        FullPresentBagActivity bag = follow(h, FullPresentBagActivity.class);
        waitFor(bag, "Cast iron pan 28cm");
        assertTrue(texts(bag).contains("已满99元可选择超值礼包"));
        click(bag, R.id.tv_go_select);
        FullPresentGoodsActivity gifts = follow(bag, FullPresentGoodsActivity.class);
        waitFor(gifts, "Green tea 250g");
        rowChild(gifts.getWindow().getDecorView(), "Green tea 250g", R.id.iv_check).performClick();
        settle();
        chooseSpec("250g");
        click(gifts, R.id.tv_confirm);
        // The gift picked on the picker is stored as an award for goods package 1007.
        assertEquals("1007", stored("13800002042", "fullGiftAwards").get(0).get("goods_package_id"));
        // Confirming closes the picker, and the bag page then shows the chosen gift.
        assertTrue(gifts.isFinishing());
        waitFor(bag, "Green tea 250g");
        click(bag, R.id.tv_pay);
        // Payment receives both the bought goods and the gift.
        String lines = started(bag).getStringExtra("BSNL_sku_list");
        assertTrue(lines, lines.contains("S10031") && lines.contains("S10071"));
    }

    @Test
    public void bagBelowThresholdTakesNoGift() throws Exception {
        signIn("13800002044");
        addToBag("1005", "S10051");
        android.app.Activity h = host();
        // The picker is started directly with amount 89 instead of being reached from the bag.
        FullPresentGoodsActivity.start(h, "fg1", 1, new java.math.BigDecimal("89"));
        FullPresentGoodsActivity gifts = follow(h, FullPresentGoodsActivity.class);
        waitFor(gifts, "Green tea 250g");
        click(gifts, R.id.tv_confirm);
        // Confirming with nothing picked only shows a toast.
        assertEquals("请选择商品", toast());
        rowChild(gifts.getWindow().getDecorView(), "Green tea 250g", R.id.iv_check).performClick();
        settle();
        // Picking a gift at this amount is refused with the too-many-gifts toast, and no award is
        // stored.
        assertEquals(gifts.getString(R.string.outstrip_present_num), toast());
        assertTrue(stored("13800002044", "fullGiftAwards").isEmpty());
    }

    @Test
    public void giftForOneGoodsFromItsPage() throws Exception {
        signIn("13800002043");
        GoodsDetailsActivity d = openGoods("1003", 1);
        assertTrue(texts(d).contains("满99元任选一件赠品"));
        click(d, R.id.layout_full_present);
        PresentGoodsActivity p = follow(d, PresentGoodsActivity.class);
        waitFor(p, "Glass storage jars");
        View root = p.getWindow().getDecorView();
        // The pan's row is opened through `layout_util` to pick its 28cm spec, while the jars use
        // the check box followed by a spec choice.
        rowChild(root, "Cast iron pan 28cm", R.id.layout_util).performClick();
        settle();
        chooseSpec("28cm");
        rowChild(root, "Glass storage jars", R.id.iv_check).performClick();
        settle();
        chooseSpec("3个");
        click(p, R.id.tv_pay);
        String lines = started(p).getStringExtra("BSNL_sku_list");
        // Both the pan and the jars reach payment.
        assertTrue(lines, lines.contains("S10031") && lines.contains("S10081"));
    }

    @Test
    public void everyFullPriceGivesOnlyForWholeSteps() {
        // 199.99 spent against a 100 step earns one gift, not two
        assertEquals(1, FullPresentUtils.getPresentGoodRule("EVERY_FULL_PRICE", 0, new java.math.BigDecimal("100"),
                1, new java.math.BigDecimal("199.99"), 1).getAblePresentNum());
    }
}
