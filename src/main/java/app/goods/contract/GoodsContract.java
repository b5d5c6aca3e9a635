/*
 * Pairs a presenter of goods, cart and category requests with the view it drives. Through
 * MvpPresenter the presenter is typed to CartView, and most request methods have a matching result
 * callback on that view, such as loadCartCount with showCartCount or addToCart with onAddedToCart.
 * A caller issues a request on the presenter and gets the outcome later on the view.
 */
package app.goods.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Goods, cart and category requests. One view type serves the category tab, the cart tabs and the
 * goods details page; each page acts only on the results it asked for.
 */
public interface GoodsContract {
    interface GoodsPresenterContract extends MvpContract.MvpPresenter<CartView> {
        void removeCartItem(String skuIds);

        void loadCartGoods(String queryType);

        void loadGoodsDetails(String goodsId);

        /**
         * Its view counterpart, showGoodsDetailsWithParams, takes the same String and HashMap
         * parameter types alongside the details, so a page's extra context can be handed back
         * together with the result.
         */
        void loadGoodsDetailsWithParams(String goodsId, String jsonStr, HashMap<String, String> parmsMap);

        void loadGoodsDetailsForChannel(String goodsId, String style);

        void addToFavorites(String productId);

        void addToCart(String skuId, String quantity);

        /**
         * Unlike addToCart, which takes the quantity as a String, this takes it as an int.
         */
        void updateCartQuantity(String skuId, int quantity);

        void loadCategories();

        void setOftenBuy(String isOftenBuy, String skuId);

        void loadNavCategories();

        void loadCartCount();

        void moveToFavorites(String skuIds);

        void loadCartSummary(RequestBody body);

        void loadRecommendGoods(Map<String, String> parmsMap);

        void loadDeliveryModules(RequestBody body);
    }

    interface CartView extends MvpContract.MvpView {
        void onCartItemRemoved();

        void showCartGoods(CartGoods cartGoods);

        void showGoodsDetails(GoodsDetails goodsDetails);

        void showGoodsDetailsWithParams(GoodsDetails goodsDetails, String jsonStr, HashMap<String, String> parmsMap);

        void onFavoriteAdded();

        void onAddedToCart();

        void showCategories(List<Category> categories);

        void onOftenBuySet();

        void showNavCategories(NavCategory navCategory);

        void showCartCount(CartCount cartCount);

        void onMovedToFavorites();

        /**
         * Takes the same CartCount type as showCartCount, but it pairs with loadCartSummary, which
         * posts a RequestBody, while loadCartCount takes no arguments.
         */
        void showCartSummary(CartCount cartCount);

        void showRecommendGoods(List<GoodsDetailsRecommend> goods);

        void showDeliveryModules(List<DeliveryModule> deliveryModules);
    }
}
