/*
 * Presenter for goods detail, cart, category and favorites. Each method sends one GoodsApi request
 * through subscribe and, on success, calls one method of the same CartView. Responses are not
 * checked for null in the same way across methods. Some drop a null result, some call showError,
 * and some pass null straight to the view. Every callback is guarded by isViewAttached, so a
 * response that arrives after the view detaches is discarded. Error paths rely on
 * ResponseObserver, because no method here overrides onError.
 */
package app.goods.presenter;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_goods.api.GoodsApi;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;
import app.goods.contract.GoodsContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class GoodsPresenter extends BasePresenter<GoodsContract.CartView> implements GoodsContract.GoodsPresenterContract {

    @Override
    public void removeCartItem(String skuIds) {
        // skuIds goes to removeCart as one string, so the caller must already have joined several
        // ids in the form the API expects.
        subscribe(getApi(GoodsApi.class).removeCart(skuIds), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onCartItemRemoved();
                }
            }
        });
    }

    @Override
    public void loadCartGoods(String queryType) {
        // queryType is passed through unchanged. A null CartGoods is ignored, so the cart view
        // keeps its previous contents.
        subscribe(getApi(GoodsApi.class).findCartList(queryType), new ResponseObserver<CartGoods>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<CartGoods> response, CartGoods result) {
                if (result != null && isViewAttached()) {
                      getView().showCartGoods(result);
                }
            }
        });
    }

    @Override
    public void loadGoodsDetails(String goodsId) {
        // The current user id comes from BaseApplication at call time, not when the response
        // arrives. The request is tied to whoever was logged in when it was sent.
        subscribe(getApi(GoodsApi.class).getGoodsDetailsByUser(goodsId, BaseApplication.getCurrentUserId()), new ResponseObserver<GoodsDetails>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<GoodsDetails> response, GoodsDetails result) {
                if (isViewAttached()) {
                    GoodsContract.CartView view = getView();
                    // Here a null body counts as a failure and triggers showError, unlike the cart
                    // loaders, which simply ignore null.
                    if (result != null) {
                        view.showGoodsDetails(result);
                    } else {
                        view.showError();
                    }
                }
            }
        });
    }

    @Override
    public void loadGoodsDetailsWithParams(String goodsId, final String jsonStr, final HashMap<String, String> parmsMap) {
        // This variant sends no user id. jsonStr and parmsMap are not sent with the request. They
        // are captured and handed back to the view with the result.
        subscribe(getApi(GoodsApi.class).getGoodsDetailsById(goodsId), new ResponseObserver<GoodsDetails>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<GoodsDetails> response, GoodsDetails result) {
                if (isViewAttached()) {
                    // result may be null here. There is no null check, so
                    // showGoodsDetailsWithParams must cope with a missing GoodsDetails.
                    getView().showGoodsDetailsWithParams(result, jsonStr, parmsMap);
                }
            }
        });
    }

    @Override
    public void loadGoodsDetailsForChannel(String goodsId, String style) {
        // Same handling as loadGoodsDetails, but it uses the user-specific endpoint with an extra
        // style value. Both end in showGoodsDetails or showError.
        subscribe(getApi(GoodsApi.class).getGoodsDetailsForUser(goodsId, BaseApplication.getCurrentUserId(), style), new ResponseObserver<GoodsDetails>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<GoodsDetails> response, GoodsDetails result) {
                if (isViewAttached()) {
                    GoodsContract.CartView view = getView();
                    if (result != null) {
                        view.showGoodsDetails(result);
                    } else {
                        view.showError();
                    }
                }
            }
        });
    }

    @Override
    public void addToFavorites(String productId) {
        subscribe(getApi(GoodsApi.class).addAttention(productId), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onFavoriteAdded();
                }
            }
        });
    }

    @Override
    public void addToCart(String skuId, String quantity) {
        // quantity is already a String here, while updateCartQuantity takes an int and converts
        // it.
        subscribe(getApi(GoodsApi.class).addCart(skuId,quantity), new ResponseObserver<String>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<String> response, String result) {
                if (isViewAttached()) {
                    getView().onAddedToCart();
                }
            }
        });
    }

    @Override
    public void updateCartQuantity(String skuId, int quantity) {
        // quantity + "" turns the int into its decimal text, for example 3 becomes "3". onSuccess
        // is empty, so the view gets no callback and must update its own count.
        subscribe(getApi(GoodsApi.class).updateCartQuantity(skuId, quantity + ""), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {}
        });
    }

    @Override
    public void loadCategories() {
        subscribe(getApi(GoodsApi.class).getCategoryTree(), new ResponseObserver<List<Category>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<Category>> response, List<Category> result) {
                // If result is non-null but the view has detached, neither branch calls the view.
                // The else-if is reached for a null result or a detached view, and it rechecks
                // attachment before calling showError.
                if (result != null && isViewAttached()) {
                    GoodsContract.CartView view = getView();
                    view.showCategories(result);
                } else if (isViewAttached()) {
                    getView().showError();
                }
            }
        });
    }

    @Override
    public void setOftenBuy(String isOftenBuy, String skuId) {
        subscribe(getApi(GoodsApi.class).setOftenBuy(isOftenBuy, skuId), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onOftenBuySet();
                }
            }
        });
    }

    @Override
    public void loadNavCategories() {
        subscribe(getApi(GoodsApi.class).getNavCategory(), new ResponseObserver<NavCategory>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<NavCategory> response, NavCategory result) {
                // Same null and attachment handling as loadCategories: a null NavCategory on an
                // attached view leads to showError.
                if (result != null && isViewAttached()) {
                    GoodsContract.CartView view = getView();
                    view.showNavCategories(result);
                } else if (isViewAttached()) {
                    getView().showError();
                }
            }
        });
    }

    @Override
    public void loadCartCount() {
        subscribe(getApi(GoodsApi.class).getCartCount(), new ResponseObserver<CartCount>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<CartCount> response, CartCount result) {
                // A null CartCount is dropped silently, so any badge keeps its old value.
                if (result != null && isViewAttached()) {
                    getView().showCartCount(result);
                }
            }
        });
    }

    @Override
    public void moveToFavorites(String skuIds) {
        subscribe(getApi(GoodsApi.class).moveToFavorites(skuIds), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onMovedToFavorites();
                }
            }
        });
    }

    @Override
    public void loadCartSummary(RequestBody body) {
        // Price calculation reuses the CartCount type, so the summary shares the count entity. The
        // caller supplies the full request body.
        subscribe(getApi(GoodsApi.class).calculatePrice(body), new ResponseObserver<CartCount>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<CartCount> response, CartCount result) {
                if (result != null && isViewAttached()) {
                    getView().showCartSummary(result);
                }
            }
        });
    }

    @Override
    public void loadRecommendGoods(Map<String, String> parmsMap) {
        // parmsMap is forwarded as-is to getStoreRecommended.
        subscribe(getApi(GoodsApi.class).getStoreRecommended(parmsMap), new ResponseObserver<List<GoodsDetailsRecommend>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<GoodsDetailsRecommend>> response, List<GoodsDetailsRecommend> result) {
                if (isViewAttached()) {
                    // The list is passed on even when null, so the view must handle a null list.
                    getView().showRecommendGoods(result);
                }
            }
        });
    }

    @Override
    public void loadDeliveryModules(RequestBody body) {
        subscribe(getApi(GoodsApi.class).getDeliveryInfo(body), new ResponseObserver<List<DeliveryModule>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<DeliveryModule>> response, List<DeliveryModule> result) {
                if (isViewAttached()) {
                    // The list may be null, as in loadRecommendGoods.
                    getView().showDeliveryModules(result);
                }
            }
        });
    }
}
