/*
 * Exercises the goods details page under Robolectric, with each test opening goods through
 * AppRouter and waiting for the title. Buying actions go through the spec dialog that
 * openSpecDialog opens. Results are read back from the started intents, the latest toast, or the
 * server through cart() and goodsApi(). openGoods is package-level static, so CommentTest reaches
 * a details page the same way. The pauses keep taps apart, because the page opens one spec dialog
 * a second and takes a tap that follows another too closely as a double tap.
 */
package com.lanvozo.module_goods;

import static com.lanvozo.module_goods.GoodsHost.cart;
import static com.lanvozo.module_goods.GoodsHost.closeAll;
import static com.lanvozo.module_goods.GoodsHost.dialog;
import static com.lanvozo.module_goods.GoodsHost.goodsApi;
import static com.lanvozo.module_goods.GoodsHost.open;
import static com.lanvozo.module_goods.GoodsHost.pause;
import static com.lanvozo.module_goods.GoodsHost.withText;
import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.onScreen;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.activity.PicturePreviewActivity;
import com.lanvozo.module_common.ui.fragment.PictureFragment;
import com.lanvozo.module_common.ui.widget.TMVideoPlayer;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.ui.activity.GoodsDetailsActivity;
import com.lanvozo.module_goods.ui.fragment.GoodsDetailImgFragment;
import com.lanvozo.module_login.ui.LoginActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_shop.ui.activity.ShopDetailsActivity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Goods details (/goods/goods_details) and its spec, freight and group dialogs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        closeAll();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Opens the goods as a goods link does and waits for its title. */
    static GoodsDetailsActivity openGoods(String goodsId, String title) {
        // AppRouter starts the page, and open builds the activity from the intent that nextStarted
        // hands back.
        AppRouter.openGoodsDetailsById(goodsId);
        GoodsDetailsActivity activity = open(GoodsDetailsActivity.class, nextStarted(GoodsDetailsActivity.class));
        waitFor("the details of " + title, () -> texts(activity).contains(title));
        return activity;
    }

    /** Taps the button and returns the spec dialog it opens, once the page's spec choice is restored in it. */
    static View openSpecDialog(GoodsDetailsActivity activity, int button) {
        pause(1000); // the page opens one spec dialog a second
        activity.findViewById(button).performClick();
        View dialog = dialog(activity.getSupportFragmentManager(), "goods_spec_dialog");
        pause(400);
        return dialog;
    }

    /**
     * Matches part of any shown text, unlike texts().contains, which needs the whole text. This
     * lets a price or label be found inside a longer text.
     */
    static boolean shows(GoodsDetailsActivity activity, String fragment) {
        for (String text : texts(activity)) {
            if (text.contains(fragment)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDetailsShowTheGoodsAndAddTheChosenSpecAndCountToTheCart() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1001", "Nova 5 smartphone 128 GB");
        // Price after the shop's coupon, specs, delivery to the default address, promises, hot comments, recommendations.
        assertTrue(shows(activity, "After discount ") && shows(activity, "1849") && shows(activity, "-3%"));
        assertTrue(texts(activity).contains("Colour:Blue;"));
        assertTrue(shows(activity, "Delivery fee ") && shows(activity, "Delivered in 2-3 days"));
        assertTrue(texts(activity).contains("1-year warranty"));
        assertTrue(texts(activity).contains("Reviews (3)") && texts(activity).contains("Great phone, the battery lasts two days."));
        assertTrue(texts(activity).contains("You may also like"));
        assertTrue(texts(activity).contains("1/3")); // the video and two pictures

        onScreen(activity.findViewById(R.id.iv_share)).performClick();
        // The share goes out wrapped in a chooser, so the share intent is read from its
        // EXTRA_INTENT; its text ends with the goods link for g1001.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/goods/details?goodId=g1001"));
        // Spaces the taps so the next one is not taken as a double tap.
        pause(100);
        activity.findViewById(R.id.iv_shop).performClick();
        // The shop icon opens the shop page with the goods' shop id, "s1".
        assertEquals("s1", nextStarted(ShopDetailsActivity.class).getStringExtra("shop_id"));
        pause(100);
        onScreen(activity.findViewById(R.id.tv_detail)).performClick();
        // After the tap, the detail tab and the tab beside it show different text colours, which
        // shows the selection moved.
        assertEquals(0xFF999999, ((TextView) activity.findViewById(R.id.tv_shot)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) activity.findViewById(R.id.tv_detail)).getCurrentTextColor());

        // Black is sku g1001-2, and one plus tap raises the count from 1 to 2. The cart therefore
        // gets two at 1899 each, 3798.00.
        View dialog = openSpecDialog(activity, R.id.btn_add_cart);
        withText(dialog, "Black").performClick();
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_add_cart).performClick();

        waitFor("the added toast", () -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
        CartGoods cart = cart();
        assertEquals("Accra Phones", cart.getStoreList().get(0).getStoreName());
        assertEquals("g1001-2", cart.getStoreList().get(0).getProducts().get(0).getProductSku());
        assertEquals("2", cart.getStoreList().get(0).getProducts().get(0).getQuantity());
        assertEquals("3798.00", cart.getTotalAmount());
    }

    @Test
    public void buyNowOpensCheckoutWithTheChosenSkuAndCountAndLeavesTheCart() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1001", "Nova 5 smartphone 128 GB");

        // With no spec tapped, the dialog keeps the first one, g1001-1, and one plus tap makes the
        // count 2. Buy goes straight to checkout without using the cart, which stays empty.
        View dialog = openSpecDialog(activity, R.id.btn_buy);
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_buy).performClick();

        Intent checkout = nextStarted(SubmitOrderActivity.class);
        StoreSkuInfo info = (StoreSkuInfo) checkout.getSerializableExtra("store_sku_info");
        assertEquals("g1001-1", info.getSkuItems().get(0).getSkuId());
        assertEquals("2", info.getSkuItems().get(0).getCount());
        assertFalse(checkout.getBooleanExtra("is_from_cart", true));
        assertTrue(cart().getStoreList().isEmpty());
    }

    @Test
    public void theHeartAddsTheGoodsToTheFavouritesAndTakesItOut() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1001", "Nova 5 smartphone 128 GB");
        String userId = BaseApplication.getCurrentUserId();

        // Each tap is taken as done once the heart is enabled again. The server's isAttention then
        // reads "1", and "0" after the second tap.
        activity.findViewById(R.id.iv_collect).performClick();
        waitFor("the favourite", () -> activity.findViewById(R.id.iv_collect).isEnabled());
        assertEquals("1", goodsApi().getGoodsDetailsByUser("g1001", userId).blockingFirst().getData().getGoodSpuVo().getIsAttention());

        activity.findViewById(R.id.iv_collect).performClick();
        waitFor("the favourite taken out", () -> activity.findViewById(R.id.iv_collect).isEnabled());
        assertEquals("0", goodsApi().getGoodsDetailsByUser("g1001", userId).blockingFirst().getData().getGoodSpuVo().getIsAttention());
    }

    @Test
    public void thePreviewPlaysTheGoodsVideoOnlyWhileItsPageIsShown() {
        GoodsDetailsActivity activity = openGoods("g1001", "Nova 5 smartphone 128 GB");
        ((ViewPager) activity.findViewById(R.id.img_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof GoodsDetailImgFragment && page.isResumed()) {
                page.requireView().findViewById(R.id.goods_img).performClick();
            }
        }
        // open builds the preview from the intent the tap started.
        PicturePreviewActivity preview = open(PicturePreviewActivity.class, nextStarted(PicturePreviewActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The video is the first page, beside the picture shown: it waits.
        TMVideoPlayer video = null;
        for (Fragment page : preview.getSupportFragmentManager().getFragments()) {
            if (page instanceof PictureFragment && page.requireView().findViewById(R.id.videoPlayer).getVisibility() == View.VISIBLE) {
                video = page.requireView().findViewById(R.id.videoPlayer);
            }
        }
        // While the picture beside it is shown, the video stays in STATE_NORMAL; moving to its
        // page takes it out of that state.
        assertEquals(Jzvd.STATE_NORMAL, video.state);

        ((ViewPager) preview.findViewById(R.id.picture_pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Jzvd.STATE_NORMAL, video.state);
    }

    @Test
    public void theFreightIsQuotedForTheChosenSpec() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1001", "Nova 5 smartphone 128 GB");
        // The first spec's freight must show before the spec changes, so the later quote is known
        // to be the new one.
        waitFor("the freight of the first spec", () -> shows(activity, "Delivery fee "));

        // The black phone ships free; the blue one, chosen first, does not.
        View dialog = openSpecDialog(activity, R.id.btn_add_cart);
        withText(dialog, "Black").performClick();
        // Closing the dialog keeps black chosen, and the pause spaces the close from the tap on
        // the freight row.
        dialog.findViewById(R.id.iv_close).performClick();
        pause(600);
        activity.findViewById(R.id.rl_freight).performClick();

        View freight = dialog(activity.getSupportFragmentManager(), "FreightDialog");
        waitFor("the black phone's freight", () -> "Free shipping".equals(((TextView) freight.findViewById(R.id.tv_delivery_fee)).getText().toString()));
        // With no area chosen, the dialog asks for one, and tapping that prompt opens
        // ChooseAreaDialog.
        TextView choose = (TextView) onScreen(freight.findViewById(R.id.tv_choose));
        assertEquals("Choose a country or region", choose.getText().toString());
        choose.performClick();
        dialog(activity.getSupportFragmentManager(), "ChooseAreaDialog");

        // headphones sent by sea are quoted by sea, not at the air freight
        GoodsDetailsActivity bySea = openGoods("g1004", "Over-ear headphones");
        waitFor("the sea freight", () -> shows(bySea, "Delivered in 30-45 days") && shows(bySea, "25.00"));
        // The 60.00 figure must not show anywhere on the page.
        assertFalse(shows(bySea, "60.00"));
    }

    @Test
    public void aFlashGoodsOpenedFromItsActivityShowsTheActivityPrice() {
        // The activity id "act-flash" is passed with the goods, so the page shows the price from
        // that activity.
        AppRouter.openGoodsDetails("g1008", "act-flash");
        GoodsDetailsActivity activity = open(GoodsDetailsActivity.class, nextStarted(GoodsDetailsActivity.class));
        waitFor("the activity price", () -> texts(activity).contains("Denim jeans") && shows(activity, "99") && texts(activity).contains("18%"));
        // The 120 figure shows as well as the activity price.
        assertTrue(shows(activity, "120"));
    }

    @Test
    public void aGroupHeadIsJoinedThroughTheGroupCheckout() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1005", "Non-stick frying pan 28 cm");
        // The page lists an open group by its head, with a group price.
        assertTrue(texts(activity).contains("Esi Owusu") && shows(activity, "Group price ") && shows(activity, "75"));

        // The same one-second wait as in openSpecDialog, before the group button opens the dialog.
        pause(1000);
        activity.findViewById(R.id.btn_group_buy).performClick();
        View dialog = dialog(activity.getSupportFragmentManager(), "goods_spec_dialog");
        pause(400);
        // Taps the dialog item whose text is "/ 2", then buys through it.
        withText(dialog, "/ 2").performClick();
        dialog.findViewById(R.id.tv_buy).performClick();

        Intent checkout = nextStarted(SubmitOrderActivity.class);
        // The checkout is flagged as joining a group and carries the head, group and sku ids.
        assertTrue(checkout.getBooleanExtra("is_join_group", false));
        StoreSkuInfo info = (StoreSkuInfo) checkout.getSerializableExtra("store_sku_info");
        assertEquals("gh-1", info.getGroupHeadId());
        assertEquals("grp-1", info.getGroupId());
        assertEquals("g1005-1", info.getSkuItems().get(0).getSkuId());
    }

    @Test
    public void aFlashSaleShowsItsTermsAndCapsTheCountAtItsLimit() {
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1003", "Wireless earbuds");
        // The flash price 219 shows with its -12% mark.
        assertTrue(shows(activity, "219") && texts(activity).contains("-12%"));

        View dialog = openSpecDialog(activity, R.id.btn_add_cart);
        // Three plus taps from 1 would reach 4, but the count stops at 2, and the cart then takes
        // 2.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.tv_add).performClick();
        }
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        dialog.findViewById(R.id.tv_add_cart).performClick();

        waitFor("the added toast", () -> "Added to the cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", cart().getStoreList().get(0).getProducts().get(0).getQuantity());
    }

    @Test
    public void theSpecDialogSendsSignedOutBuyersToLoginAndAsksForASpecNotChosen() {
        GoodsDetailsActivity signedOut = openGoods("g1001", "Nova 5 smartphone 128 GB");
        // Waits for the guest recommendations, so the page has finished loading before the dialog
        // opens.
        waitFor("the recommendations for a guest", () -> texts(signedOut).contains("You may also like"));
        // Adding to the cart while signed out starts LoginActivity.
        openSpecDialog(signedOut, R.id.btn_add_cart).findViewById(R.id.tv_add_cart).performClick();
        nextStarted(LoginActivity.class);

        // The only spec of the lite phone is sold out, so none is chosen for the buyer.
        AppHost.signIn("ama@mail.example", "secret123");
        GoodsDetailsActivity activity = openGoods("g1002", "Nova 5 lite smartphone 64 GB");
        openSpecDialog(activity, R.id.btn_add_cart).findViewById(R.id.tv_add_cart).performClick();

        // With no spec chosen, the add is refused with a toast naming the missing attribute, and
        // the cart stays empty.
        assertEquals("Please select Colour ", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().getStoreList().isEmpty());
    }
}
