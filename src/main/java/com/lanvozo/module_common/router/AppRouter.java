/*
 * Wraps ARouter so that screens and fragments in other modules can be reached by string path
 * without compile-time references. Most methods build a Postcard for a fixed path, put extras into
 * its Bundle under string keys, and call navigation(). The void methods start an activity. The
 * getters cast the object that navigation() returns for a fragment route. Many overloads only fill
 * a default (null, false or 0) and delegate to a fuller overload, and the class keeps no state
 * between calls.
 */
package com.lanvozo.module_common.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.R;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.ReturnExpress;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.entity.WebInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Paths and extra keys are string literals repeated in each method, so renaming one means changing
 * every method that uses it. For example, "/login/login" is built by three methods and
 * "/order/submit_order" by two, each with a different set of extras.
 */
public class AppRouter {

    /**
     * Sends only "from". openLogin adds "url" and openLoginDefault sends no extras, so one login
     * path can arrive with three different Bundles.
     */
    public static void openLoginFrom(int from) {
        // With no context passed, ARouter starts the activity from the application context it was
        // initialised with, and adds the new-task intent flag because that context is not an
        // Activity.
        ARouter.getInstance().build("/login/login").withInt("from", from).navigation();
    }

    public static void openRegister(int from) {
        ARouter.getInstance().build("/login/register").withInt("from", from).navigation();
    }

    /**
     * The order of the with* calls does not matter: each one puts into the same Bundle, and a
     * repeated key would keep the later value.
     */
    public static void openLogin(int from, String url) {
        ARouter.getInstance().build("/login/login").withString("url", url).withInt("from", from).navigation();
    }

    public static void openForgotPassword() {
        ARouter.getInstance().build("/login/forgot_password").navigation();
    }

    /**
     * Keys follow parameter position, not the order of the chain: str goes to "phone", str2 to
     * "area_code", str3 to "email" and str4 to "verify_code". A caller that swaps arguments
     * silently sends them under the wrong keys.
     */
    public static void openForgotSetPassword(String str, String str2, String str3, String str4) {
        ARouter.getInstance().build("/login/forgot_set_password").withString("verify_code", str4).withString("area_code", str2).withString("email", str3).withString("phone", str).navigation();
    }

    /**
     * i is sent as "verification_method", str as "verify_code", str2 as "old_password" and str3 as
     * "new_password".
     */
    public static void openPasswordVerificationSetNewPassword(int i, String str, String str2, String str3) {
        ARouter.getInstance().build("/settings/password_verification_set_new_password").withInt("verification_method", i).withString("verify_code", str).withString("old_password", str2).withString("new_password", str3).navigation();
    }

    /**
     * i goes to "from", str to "email", str2 to "phone", str3 to "area_code", str4 to
     * "verify_code" and str5 to "promote_code". Callers registering by email or by phone still
     * pass all six, and null strings are stored as null values.
     */
    public static void openRegisterSetPassword(int i, String str, String str2, String str3, String str4, String str5) {
        ARouter.getInstance().build("/login/register_set_password").withInt("from", i).withString("email", str).withString("verify_code", str4).withString("promote_code", str5).withString("area_code", str3).withString("phone", str2).navigation();
    }

    /**
     * withParcelable only accepts a Parcelable, so LoginInfo.UserInfoBean must implement it. A
     * null bean is stored as a null value under "login_info".
     */
    public static void openModifyPasswordSuccess(int i, boolean z, LoginInfo.UserInfoBean userInfoBean) {
        ARouter.getInstance().build("/login/modify_password_success").withInt("type", i).withBoolean("is_email_login", z).withParcelable("login_info", userInfoBean).navigation();
    }

    /**
     * Same path as openModifyPasswordSuccess, but the Bundle holds only "type"; "is_email_login"
     * and "login_info" are absent.
     */
    public static void openModifyPasswordSuccessType(int i) {
        ARouter.getInstance().build("/login/modify_password_success").withInt("type", i).navigation();
    }

    public static void openLoginDefault() {
        ARouter.getInstance().build("/login/login").navigation();
    }

    /**
     * i is sent as "main_page_index". openMainPageDefault and openMainPageCleared both send 0.
     */
    public static void openMainPage(int i) {
        ARouter.getInstance().build("/home/main_page").withInt("main_page_index", i).navigation();
    }

    public static void openMainPageDefault() {
        openMainPage(0);
    }

    /**
     * Differs from openMainPage(0) only by passing a fixed integer to withFlags, which ARouter
     * sets on the launch Intent before the new-task flag is added.
     */
    public static void openMainPageCleared() {
        ARouter.getInstance().build("/home/main_page").withInt("main_page_index", 0).withFlags(268468224).navigation();
    }

    /**
     * The trailing i2 goes under "from" and the first argument under "operate_type". The
     * three-argument overload below sends the same keys minus "from".
     */
    public static void openOperateSuccess(int i, boolean z, LoginInfo.UserInfoBean userInfoBean, int i2) {
        ARouter.getInstance().build("/login/operate_success").withInt("from", i2).withInt("operate_type", i).withBoolean("is_email_login", z).withParcelable("login_info", userInfoBean).navigation();
    }

    public static void openBindSuccess(int i) {
        ARouter.getInstance().build("/settings/bind_success").withInt("bind_type", i).navigation();
    }

    public static void openBindNewPhone() {
        ARouter.getInstance().build("/settings/bind_new_phone").navigation();
    }

    public static void openBindNewEmail() {
        ARouter.getInstance().build("/settings/bind_new_email").navigation();
    }

    public static void openOperateSuccess(int i, boolean z, LoginInfo.UserInfoBean userInfoBean) {
        ARouter.getInstance().build("/login/operate_success").withInt("operate_type", i).withBoolean("is_email_login", z).withParcelable("login_info", userInfoBean).navigation();
    }

    /**
     * HashMap implements Serializable, so the whole map is attached as one extra under
     * "facebook_origin_params" rather than as separate keys.
     */
    public static void openFacebookBindEmail(HashMap<String, String> hashMap) {
        ARouter.getInstance().build("/login/facebook_bind_email").withSerializable("facebook_origin_params", hashMap).navigation();
    }

    public static void openMessagePage() {
        ARouter.getInstance().build("/user/message_page").navigation();
    }

    public static void openCollection(int position) {
        ARouter.getInstance().build("/user/collection").withInt("position", position).navigation();
    }

    /**
     * z is sent as "address_editable".
     */
    public static void openShippingAddress(boolean z) {
        ARouter.getInstance().build("/user/shipping_address").withBoolean("address_editable", z).navigation();
    }

    /**
     * str is sent as "promote_code"; openRegisterSetPassword uses the same key name for its own
     * path.
     */
    public static void openMobileContacts(String str) {
        ARouter.getInstance().build("/user/mobile_contacts").withString("promote_code", str).navigation();
    }

    public static void openRecentlyViewed() {
        ARouter.getInstance().build("/user/recently_viewed").navigation();
    }

    public static void openMyCoupon() {
        ARouter.getInstance().build("/coupon/my_coupon").navigation();
    }

    public static void openMyWallet() {
        ARouter.getInstance().build("/user/my_wallet").navigation();
    }

    public static void openBillList() {
        ARouter.getInstance().build("/user/bill_list").navigation();
    }

    public static void openBillDetails(String str) {
        ARouter.getInstance().build("/user/bill_details").withString("bill_id", str).navigation();
    }

    public static void openOrderDetails(String str) {
        ARouter.getInstance().build("/order/order_details").withString("order_id", str).navigation();
    }

    /**
     * Delegates with position 0, which openOrderListAt sends as "order_list_position".
     */
    public static void openOrderList() {
        openOrderListAt(0);
    }

    public static void openOrderListAt(int position) {
        ARouter.getInstance().build("/order/order_list").withInt("order_list_position", position).navigation();
    }

    /**
     * Opens the order list and finishes the given activity once the target has been reached.
     */
    public static void openOrderListFinishing(Activity activity) {
        // The enter animation is 0 and the exit animation is alpha_out. ARouter applies this pair
        // only when the navigation context is an Activity, which the activity argument guarantees
        // here.
        ARouter.getInstance().build("/order/order_list").withTransition(0, R.anim.alpha_out).navigation(activity, new NavigationCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Runs after ARouter has started the order list, so the caller is closed only once
                // the new screen has been launched.
                activity.finish();
            }

            @Override
            public void onFound(Postcard postcard) {}

            @Override
            public void onInterrupt(Postcard postcard) {}

            // The empty onLost and onInterrupt leave activity open when the path is unregistered
            // or an interceptor stops navigation. Because a callback is supplied, ARouter reports
            // a missing path here instead of to any global degrade service.
            @Override
            public void onLost(Postcard postcard) {}
        });
    }

    public static void openRefundDetails(String str) {
        ARouter.getInstance().build("/order/refund_details").withString("order_return_id", str).navigation();
    }

    /**
     * str is sent as "delivery_sn", str2 as "delivery_type", str3 as "order_sn" and str4 as
     * "order_id".
     */
    public static void openLogisticsTracking(String str, String str2, String str3, String str4) {
        ARouter.getInstance().build("/order/logistics_tracking").withString("delivery_type", str2).withString("order_sn", str3).withString("order_id", str4).withString("delivery_sn", str).navigation();
    }

    public static void openCommentCenter() {
        ARouter.getInstance().build("/order/comment_center").navigation();
    }

    /**
     * ReturnExpress travels as a Serializable under "return_express", alongside the "editable"
     * boolean.
     */
    public static void openInputExpressNumber(ReturnExpress returnExpress, boolean editable) {
        ARouter.getInstance().build("/order/input_express_number").withSerializable("return_express", returnExpress).withBoolean("editable", editable).navigation();
    }

    /**
     * The parameter order (afterSaleType, orderReturnId, workId) differs from the order of the
     * calls, but each value is bound to its own key, so the chain order has no effect.
     */
    public static void openProvideProof(String afterSaleType, String orderReturnId, String workId, boolean isAppend) {
        ARouter.getInstance().build("/order/provide_proof").withString("order_return_id", orderReturnId).withString("work_id", workId).withString("after_sale_type", afterSaleType).withBoolean("is_append", isAppend).navigation();
    }

    /**
     * orderItemId is a String but is attached with withSerializable, so it is stored as a
     * Serializable extra. openSubmitAfterSale and openComment do the same for "order_item_id".
     */
    public static void openSelectAfterSaleType(String orderItemId, boolean editable) {
        ARouter.getInstance().build("/order/select_after_sale_type").withBoolean("editable", editable).withSerializable("order_item_id", orderItemId).navigation();
    }

    public static void openAfterSaleOrder(String orderId) {
        ARouter.getInstance().build("/order/after_sale_order").withString("order_id", orderId).navigation();
    }

    public static void openProofDetails(String workId) {
        ARouter.getInstance().build("/order/proof_details").withString("work_id", workId).navigation();
    }

    public static void openNegotiationHistory(String orderReturnId) {
        ARouter.getInstance().build("/order/negotiation_history").withString("order_return_id", orderReturnId).navigation();
    }

    /**
     * afterSaleType is an int here, whereas openProvideProof sends "after_sale_type" as a String
     * for its own path.
     */
    public static void openSubmitAfterSale(String title, int afterSaleType, String orderItemId, boolean editable) {
        ARouter.getInstance().build("/order/submit_after_sale").withString("title", title).withInt("after_sale_type", afterSaleType).withBoolean("editable", editable).withSerializable("order_item_id", orderItemId).navigation();
    }

    public static void openChooseRegion() {
        ARouter.getInstance().build("/order/choose_region").navigation();
    }

    public static void openSearchOrderList(String str) {
        ARouter.getInstance().build("/order/search_order_list").withString("keyword", str).navigation();
    }

    public static void openComment(String orderItemId, String evaluateId) {
        ARouter.getInstance().build("/order/comment").withSerializable("order_item_id", orderItemId).withString("evaluate_id", evaluateId).navigation();
    }

    /**
     * Delegates with a null AdsInfo, so "ads_info" is present in the Bundle with a null value
     * rather than missing.
     */
    public static void openSubmitOrder(StoreSkuInfo storeSkuInfo, boolean isFromCart) {
        openSubmitOrder(storeSkuInfo, isFromCart, null);
    }

    public static void openSubmitOrder(StoreSkuInfo storeSkuInfo, boolean isFromCart, AdsInfo adsInfo) {
        ARouter.getInstance().build("/order/submit_order").withSerializable("store_sku_info", storeSkuInfo).withBoolean("is_from_cart", isFromCart).withSerializable("ads_info", adsInfo).navigation();
    }

    /**
     * Uses the same path as openSubmitOrder, but adds "is_join_group", always sends false for
     * "is_from_cart", and omits "ads_info" entirely.
     */
    public static void openSubmitOrderJoinGroup(StoreSkuInfo storeSkuInfo, boolean isJoinGroup) {
        ARouter.getInstance().build("/order/submit_order").withSerializable("store_sku_info", storeSkuInfo).withBoolean("is_join_group", isJoinGroup).withBoolean("is_from_cart", false).navigation();
    }

    /**
     * Ends in the four-argument overload with both order_id_list and ads_info null. The other two-
     * and three-argument openPaymentResult overloads funnel into it the same way.
     */
    public static void openPaymentResult(int i, int i2) {
        openPaymentResult(i, i2, (ArrayList<String>)null, (AdsInfo)null);
    }

    /**
     * Only ads_info is filled; order_id_list is sent as null.
     */
    public static void openPaymentResult(int i, int i2, AdsInfo adsInfo) {
        openPaymentResult(i, i2, null, adsInfo);
    }

    /**
     * z is sent as "is_forgot".
     */
    public static void openPaymentAuthMethod(boolean z) {
        ARouter.getInstance().build("/settings/payment_auth_method").withBoolean("is_forgot", z).navigation();
    }

    /**
     * navigation() on a fragment route creates a new fragment instance and sets the Bundle as its
     * arguments; it does not show it. ARouter returns null when the path is not registered, and
     * the cast throws if the path resolves to something other than a Fragment.
     */
    public static Fragment getSubPaymentListFragment(ArrayList<String> orderIdList, String orderId, String price, int payType) {
        return (Fragment) ARouter.getInstance().build("/order/sub_payment_list").withString("order_id", orderId).withStringArrayList("order_id_list", orderIdList).withString("price", price).withInt("pay_type", payType).navigation();
    }

    /**
     * The String payType is stored under "type" and the int paymentType under "pay_type", the key
     * the other overload fills with its int payType.
     */
    public static Fragment getSubPaymentListFragment(String price, String payType, int paymentType) {
        return (Fragment) ARouter.getInstance().build("/order/sub_payment_list").withString("price", price).withString("type", payType).withInt("pay_type", paymentType).navigation();
    }

    public static void openPaymentPasswordCodeAuth(int paymentAuthType) {
        ARouter.getInstance().build("/settings/payment_password_code_auth").withInt("payment_auth_type", paymentAuthType).navigation();
    }

    /**
     * Sends only "price" and "type". The overload further down sends the order ids and "ads_info"
     * to the same path instead.
     */
    public static void openPaymentSectionList(String price, String type) {
        ARouter.getInstance().build("/order/payment_section_list").withString("price", price).withString("type", type).navigation();
    }

    /**
     * Delegates with a null str3, so "old_payment_password" is present but null.
     */
    public static void openSetPaymentPassword(int i, int i2, String str, String str2) {
        openSetPaymentPassword(i, i2, str, str2, null);
    }

    public static void openSetPaymentPassword(int i, int i2, String str, String str2, String str3) {
        // i goes to "enter_payment_password_type", i2 to "auth_type", str to
        // "first_input_password", str2 to "verify_code" and str3 to "old_payment_password".
        ARouter.getInstance().build("/settings/set_payment_password").withInt("enter_payment_password_type", i).withInt("auth_type", i2).withString("verify_code", str2).withString("old_payment_password", str3).withString("first_input_password", str).navigation();
    }

    public static void openInviteFriends() {
        ARouter.getInstance().build("/user/invite_friends").navigation();
    }

    public static void openPaymentSectionList(ArrayList<String> orderIdList, String orderId, String price, AdsInfo adsInfo) {
        ARouter.getInstance().build("/order/payment_section_list").withString("order_id", orderId).withStringArrayList("order_id_list", orderIdList).withSerializable("ads_info", adsInfo).withString("price", price).navigation();
    }

    public static void openWaitPayment(boolean isRecharge, String account, String price, String payType, BrijPaymentResult paymentResult, String url, ArrayList<String> orderIdList) {
        // Here "pay_type" carries a String, whereas getSubPaymentListFragment uses the same key
        // name for an int. Each receiving screen must read the type sent for its own path.
        ARouter.getInstance().build("/order/wait_payment").withString("price", price).withString("pay_type", payType).withBoolean("is_recharge", isRecharge).withSerializable("payment_result", paymentResult).withString("account", account).withStringArrayList("order_id_list", orderIdList).withString("url", url).navigation();
    }

    public static void openPaymentResult(int payBy, int paymentResult, ArrayList<String> orderIdList) {
        openPaymentResult(payBy, paymentResult, orderIdList, null);
    }

    /**
     * payBy is sent as "pay_by" and paymentResult as "payment_result". orderIdList and adsInfo may
     * be null and are then stored as null values.
     */
    public static void openPaymentResult(int payBy, int paymentResult, ArrayList<String> orderIdList, AdsInfo adsInfo) {
        ARouter.getInstance().build("/order/payment_result").withInt("pay_by", payBy).withStringArrayList("order_id_list", orderIdList).withSerializable("ads_info", adsInfo).withInt("payment_result", paymentResult).navigation();
    }

    public static void openPaymentWaiting(String url) {
        ARouter.getInstance().build("/order/payment_waiting").withString("url", url).navigation();
    }

    public static void openInputPayPassword() {
        ARouter.getInstance().build("/order/input_pay_password").navigation();
    }

    public static void openGroupCenter() {
        ARouter.getInstance().build("/coupon/group_center").navigation();
    }

    public static void openCouponCenter() {
        ARouter.getInstance().build("/coupon/coupon_center").navigation();
    }

    public static void openCouponHistory() {
        ARouter.getInstance().build("/coupon/coupon_history").navigation();
    }

    public static void openInviteRewardDetails() {
        ARouter.getInstance().build("/user/invite_reward_details").navigation();
    }

    /**
     * phone_verification, email_verification and verification_method all receive securityType
     * under the same "security_type" key.
     */
    public static void openPhoneVerification(String securityType) {
        ARouter.getInstance().build("/settings/phone_verification").withString("security_type", securityType).navigation();
    }

    public static void openEmailVerification(String securityType) {
        ARouter.getInstance().build("/settings/email_verification").withString("security_type", securityType).navigation();
    }

    public static void openVerificationMethod(String securityType) {
        ARouter.getInstance().build("/settings/verification_method").withString("security_type", securityType).navigation();
    }

    public static void openLanguageSettings() {
        ARouter.getInstance().build("/settings/language_settings").navigation();
    }

    /**
     * url is the only extra passed to "/settings/moor_web".
     */
    public static void openMoorWeb(String url) {
        ARouter.getInstance().build("/settings/moor_web").withString("url", url).navigation();
    }

    public static void openSettings() {
        ARouter.getInstance().build("/settings/settings").navigation();
    }

    public static void openSecuritySettings() {
        ARouter.getInstance().build("/settings/security").navigation();
    }

    public static void openPaymentSettings() {
        ARouter.getInstance().build("/settings/payment_settings").navigation();
    }

    public static void openPaymentPassword() {
        ARouter.getInstance().build("/settings/payment_password").navigation();
    }

    public static void openPersonalInfo() {
        ARouter.getInstance().build("/settings/personal_info").navigation();
    }

    public static void openPasswordVerification() {
        ARouter.getInstance().build("/settings/password_verification").navigation();
    }

    public static void openFeedback() {
        ARouter.getInstance().build("/settings/feedback").navigation();
    }

    public static void openSubmitFeedbackSuccess() {
        ARouter.getInstance().build("/settings/submit_feedback_success").navigation();
    }

    public static void openContact() {
        ARouter.getInstance().build("/settings/contact").navigation();
    }

    public static void openAbout() {
        ARouter.getInstance().build("/home/about").navigation();
    }

    public static void openMsgListPage(String id) {
        ARouter.getInstance().build("/user/msg_list_page").withString("id", id).navigation();
    }

    public static void openMsgPage() {
        ARouter.getInstance().build("/user/msg_page").navigation();
    }

    /**
     * isNickname is sent as "is_nickname", next to the current name.
     */
    public static void openModifyUserName(String name, boolean isNickname) {
        ARouter.getInstance().build("/settings/modify_user_name").withString("name", name).withBoolean("is_nickname", isNickname).navigation();
    }

    /**
     * homeData is attached as a Serializable under "home_data", and z as "home_multi_page". As
     * with every getter here, the result is an unshown fragment or null.
     */
    public static Fragment getHomePageFragment(HomeDataV2Root homeData, boolean z) {
        return (Fragment) ARouter.getInstance().build("/main/home_page_fragment").withSerializable("home_data", homeData).withBoolean("home_multi_page", z).navigation();
    }

    public static Fragment getCategoryFragment() {
        return (Fragment) ARouter.getInstance().build("/goods/category_fragment").navigation();
    }

    /**
     * str is sent as "category_id".
     */
    public static Fragment getHomeGoodsListFragment(String str) {
        return (Fragment) ARouter.getInstance().build("/main/home_goods_list_fragment").withString("category_id", str).navigation();
    }

    public static Fragment getRecommendGoodsFragment(int type) {
        // The int type is autoboxed to Integer and stored as a Serializable extra, not as an int
        // extra.
        return (Fragment) ARouter.getInstance().build("/goods/recommend_goods_fragment").withSerializable("type", type).navigation();
    }

    public static Fragment getCartFragment() {
        return (Fragment) ARouter.getInstance().build("/goods/cart").navigation();
    }

    /**
     * The three-argument form sends "goods_id", "ads_info" and "activity_id". The two-argument
     * form omits "ads_info" from the Bundle.
     */
    public static void openGoodsDetails(String id, AdsInfo adsInfo, String str) {
        ARouter.getInstance().build("/goods/goods_details").withString("goods_id", id).withSerializable("ads_info", adsInfo).withString("activity_id", str).navigation();
    }

    public static void openGoodsDetailsById(String goodsId) {
        // Calls the two-argument overload with a null activity_id, so the Bundle has no "ads_info"
        // key at all.
        openGoodsDetails(goodsId, null);
    }

    public static void openGoodsDetails(String id, String str) {
        ARouter.getInstance().build("/goods/goods_details").withString("goods_id", id).withString("activity_id", str).navigation();
    }

    public static void openSimilarGoods(String str) {
        // goods_id is attached with withSerializable here, whereas openCommentList and
        // openGoodsDetails send "goods_id" with withString.
        ARouter.getInstance().build("/goods/similar_goods").withSerializable("goods_id", str).navigation();
    }

    public static void openCommentList(String id) {
        ARouter.getInstance().build("/goods/comment_list").withString("goods_id", id).navigation();
    }

    public static void openCommentDetails(String id) {
        ARouter.getInstance().build("/order/comment_details").withString("comment_id", id).navigation();
    }

    public static void openCommentReport(String id) {
        ARouter.getInstance().build("/goods/comment_report").withString("comment_id", id).navigation();
    }

    /**
     * The search-result, shop-list and topic routes below all receive their query as one
     * Serializable SearchInfo under "search_info".
     */
    public static Fragment getSearchResultShopFragment(SearchInfo searchInfo) {
        return (Fragment) ARouter.getInstance().build("/main/fragment_search_result_shop").withSerializable("search_info", searchInfo).navigation();
    }

    public static Fragment getSearchResultGoodsFragment(boolean enable, SearchInfo searchInfo) {
        return (Fragment) ARouter.getInstance().build("/main/fragment_search_result_goods").withSerializable("search_info", searchInfo).navigation();
    }

    public static Fragment getShopGoodsListFragment(SearchInfo searchInfo) {
        return (Fragment) ARouter.getInstance().build("/shop/fragment_shop_goods_list").withSerializable("search_info", searchInfo).navigation();
    }

    public static Fragment getShopGoodsFragment(String shopId) {
        // shopId is sent as "shop_id"; the receiving fragment gets a fresh instance per call.
        return (Fragment) ARouter.getInstance().build("/shop/fragment_shop_goods").withString("shop_id", shopId).navigation();
    }

    public static void openEventPromotionResult(SearchInfo searchInfo) {
        ARouter.getInstance().build("/main/event_promotion_result").withSerializable("search_info", searchInfo).navigation();
    }

    public static void openTopicActivity(SearchInfo searchInfo) {
        ARouter.getInstance().build("/main/topic_activity").withSerializable("search_info", searchInfo).navigation();
    }

    public static void openSearchOrder(Context context) {
        // The transition takes effect only if context is an Activity. With another context ARouter
        // starts the screen without it and adds the new-task flag.
        ARouter.getInstance().build("/order/search_order")
                .withTransition(R.anim.alpha_in, R.anim.stop_anim)
                .navigation(context);
    }

    public static void openGlobalSearchResult(SearchInfo searchInfo) {
        BaseApplication.getAppInitData().getSearchType();
        ARouter.getInstance().build("/main/global_search_result")
                .withSerializable("search_info", searchInfo)
                .navigation();
    }

    public static void openGlobalSearch(SearchInfo searchInfo) {
        // The search screen gets "search_info" here; openGlobalSearchDefault navigates to the same
        // path with an empty Bundle.
        ARouter.getInstance().build("/main/global_search").withSerializable("search_info", searchInfo).navigation();
    }

    public static void openGlobalSearchDefault() {
        BaseApplication.getAppInitData().getSearchType();
        ARouter.getInstance().build("/main/global_search").navigation();
    }

    public static void openHtmlText(String title, String htmlText) {
        ARouter.getInstance().build("/main/html_text").withString("title", title).withString("html_text", htmlText).navigation();
    }

    public static void openAddAddress(Address address) {
        // address is sent as "old_address"; a null address is stored as a null value.
        ARouter.getInstance().build("/user/add_address").withSerializable("old_address", address).navigation();
    }

    public static void openShopDetails(String shopId, String sellerId, boolean showGoods) {
        // The shop-details overloads chain downward: two arguments add showGoods = false, three
        // arguments add a null AdsInfo, and the four-argument form sends all four keys.
        openShopDetails(shopId, sellerId, showGoods, null);
    }

    public static void openShopDetails(String shopId, String sellerId) {
        openShopDetails(shopId, sellerId, false);
    }

    public static void openShopDetails(String shopId, String sellerId, boolean showGoods, AdsInfo adsInfo) {
        ARouter.getInstance().build("/shop/shop_details").withString("shop_id", shopId).withString("seller_id", sellerId).withBoolean("show_goods", showGoods).withSerializable("ads_info", adsInfo).navigation();
    }

    public static void openShopInfo(String shopId, String sellerId) {
        ARouter.getInstance().build("/shop/shop_info").withString("shop_id", shopId).withString("seller_id", sellerId).navigation();
    }

    public static void openAreaCodeList() {
        ARouter.getInstance().build("/user/area_code_list").navigation();
    }

    public static DialogFragment getAreaCodeListDialog() {
        // Returns a new DialogFragment without showing it, so the caller must show it with a
        // FragmentManager. It is null if the path is unregistered.
        return (DialogFragment) ARouter.getInstance().build("/dialog/area_code_list")
                .navigation();
    }

    public static void openWebView(WebInfo webInfo) {
        ARouter.getInstance().build("/main/web_view").withSerializable("web_info", webInfo).navigation();
    }

    public static void openPicturePreview(ArrayList<UrlInfo> pictureList, int currentPosition) {
        // Without a context, ARouter launches the preview from the application context with the
        // new-task flag. The overload below starts it from the given context instead.
        ARouter.getInstance().build("/common/picture_preview").withSerializable("picture_list", pictureList).withInt("picture_list_current_position", currentPosition).navigation();
    }

    public static void openPicturePreview(Context context, ArrayList<UrlInfo> pictureList, int currentPosition) {
        ARouter.getInstance().build("/common/picture_preview").withSerializable("picture_list", pictureList).withInt("picture_list_current_position", currentPosition).navigation(context);
    }

    /**
     * goodsId and goodsIds are separate extras, "goods_id" and "goods_ids", so a caller may fill
     * either or both. The returned bottom sheet is created with these arguments but not shown.
     */
    public static com.google.android.material.bottomsheet.BottomSheetDialogFragment getCouponBottomDialog(String listType, String goodsId, ArrayList<String> goodsIds, String shopId) {
        return (com.google.android.material.bottomsheet.BottomSheetDialogFragment) ARouter.getInstance().build("/coupon/coupon_bottom_dialog")
                .withString("list_type", listType).withString("goods_id", goodsId).withStringArrayList("goods_ids", goodsIds).withString("shop_id", shopId).navigation();
    }
}
