/*
 * Holds the route path strings that pages, fragments, dialogs and services are registered under
 * and navigated to; PicturePreviewActivity, for example, registers itself with @Route(path =
 * PICTURE_PREVIEW). Each value is an absolute path whose first segment is the ARouter group. A
 * destination is found only when the string used to navigate matches the registered one character
 * for character. The constants are grouped under feature headings, but the group that counts is
 * the one in the path, and it does not always match the heading.
 */
package com.lanvozo.module_common.router;

public class RoutePaths
{

    //主页面
    public static final String MAIN_PAGE   = "/home/main_page";
    /**
     * Both home entries share the home group, so ARouter loads their route table together the
     * first time either one is requested.
     */
    public static final String ABOUT = "/home/about";

    //公共模块
    // basic
    public static final String BASIC_SERVICE = "/basic/basicService";
    // ads
    public static final String ADS_SERVICE                      = "/ads/adsService";
    // goods
    public static final String GOODS_SERVICE                    = "/goods/goodsService";
    // login
    public static final String LOGIN_SERVICE                    = "/login/loginService";
    // coupon
    public static final String GROUP_BUY_SERVICE                = "/coupon/groupBuyService";
    /**
     * Among the *_SERVICE paths, GROUP_BUY_SERVICE and this one share the coupon group, while
     * basic, ads, goods, login, shop, user and order each have one service path. Path text is
     * case-sensitive, so the capital C here must be used exactly as written.
     */
    public static final String COUPON_SERVICE                   = "/coupon/CouponService";
    // shop
    public static final String SHOP_SERVICE                     = "/shop/shopService";
    // user
    public static final String USER_SERVICE                     = "/user/userService";
    // order
    public static final String ORDER_SERVICE                    = "/order/orderService";

    //商品
    public static final String FRAGMENT_SHOP_GOODS              = "/shop/fragment_shop_goods";
    /**
     * These two sit under the goods heading, but both FRAGMENT_SHOP_GOODS paths belong to the shop
     * group, not goods.
     */
    public static final String FRAGMENT_SHOP_GOODS_LIST         = "/shop/fragment_shop_goods_list";
    public static final String SIMILAR_GOODS                    = "/goods/similar_goods";
    public static final String GOODS_DETAILS                    = "/goods/goods_details";
    public static final String CATEGORY_FRAGMENT                = "/goods/category_fragment";
    /**
     * CART, like SIMILAR_GOODS and GOODS_DETAILS, resolves in the goods group.
     */
    public static final String CART   = "/goods/cart";
    // 商品评论
    public static final String GOODS_COMMENT_LIST   = "/goods/comment_list";
    /**
     * The comment list and comment report are goods-group paths, separate from the order-group
     * COMMENT, COMMENT_CENTER and COMMENT_DETAILS further down.
     */
    public static final String GOODS_COMMENT_REPORT = "/goods/comment_report";


    //订单
    public static final String ORDER_LIST                       = "/order/order_list";
    /**
     * SEARCH_ORDER and SEARCH_ORDER_LIST are distinct paths, and navigating to one never reaches
     * the destination registered under the other.
     */
    public static final String SEARCH_ORDER                     = "/order/search_order";
    public static final String PAYMENT_LIST                     = "/order/payment_list";
    public static final String SEARCH_ORDER_LIST                = "/order/search_order_list";
    // 商品结算页面
    public static final String PAYMENT_SECTION_LIST             = "/order/payment_section_list";
    // 支付结果页面
    public static final String PAYMENT_RESULT                   = "/order/payment_result";
    /**
     * Belongs to the order group, like the after-sale entries SUBMIT_AFTER_SALE, REFUND_DETAILS
     * and AFTER_SALE_ORDER below. In this block only SET_PAYMENT_PASSWORD uses another group,
     * settings.
     */
    public static final String SELECT_AFTER_SALE_TYPE           = "/order/select_after_sale_type";
    // 提交售后申请
    public static final String SUBMIT_AFTER_SALE                = "/order/submit_after_sale";
    // 售后详情
    public static final String REFUND_DETAILS                   = "/order/refund_details";
    // 物流跟踪
    public static final String LOGISTICS_TRACKING               = "/order/logistics_tracking";
    // 订单详情
    public static final String ORDER_DETAILS                    = "/order/order_details";
    // 二级结算列表
    public static final String SUB_PAYMENT_LIST                 = "/order/sub_payment_list";
    // 提交订单页面
    public static final String SUBMIT_ORDER                     = "/order/submit_order";
    // 设置支付密码页面
    public static final String SET_PAYMENT_PASSWORD             = "/settings/set_payment_password";
    // 输入支付密码页面
    public static final String INPUT_PAY_PASSWORD               = "/order/input_pay_password";
    //售后订单页面
    public static final String AFTER_SALE_ORDER                 = "/order/after_sale_order";
    //评论中心页面
    public static final String COMMENT_CENTER                 = "/order/comment_center";
    //评论详情页面
    public static final String COMMENT_DETAILS                 = "/order/comment_details";
    //发布评论页面
    public static final String COMMENT                  = "/order/comment";
    //地区选择页面
    public static final String CHOOSE_REGION = "/order/choose_region";
    //纠纷履历页面
    public static final String NEGOTIATION_HISTORY  = "/order/negotiation_history";
    //等待支付界面
    public static final String WAIT_PAYMENT = "/order/wait_payment";
    //已付款等待确认界面
    public static final String PAYMENT_WAITING = "/order/payment_waiting";
    //录入物流单号界面
    public static final String INPUT_EXPRESS_NUMBER = "/order/input_express_number";
    //提供证明界面
    public static final String PROVIDE_PROOF = "/order/provide_proof";
    //证明详情界面
    public static final String PROOF_DETAILS = "/order/proof_details";

    //首页
    public static final String HOME_PAGE_FRAGMENT               = "/main/home_page_fragment";
    /**
     * The home section uses the main group rather than home; the home group holds only MAIN_PAGE
     * and ABOUT.
     */
    public static final String HOME_GOODS_LIST_FRAGMENT         = "/main/home_goods_list_fragment";
    public static final String HTML_TEXT                        = "/main/html_text";
    public static final String FRAGMENT_SEARCH_RESULT_GOODS     = "/main/fragment_search_result_goods";
    public static final String FRAGMENT_SEARCH_RESULT_SHOP      = "/main/fragment_search_result_shop";
    /**
     * Although it is listed with the home entries, this fragment is in the goods group.
     */
    public static final String RECOMMEND_GOODS_FRAGMENT         = "/goods/recommend_goods_fragment";

    //公共
    public static final String DIALOG_AREA_CODE_LIST = "/dialog/area_code_list";
    /**
     * There are two area code list paths: DIALOG_AREA_CODE_LIST in the dialog group and this one
     * in the user group, and they are separate destinations.
     */
    public static final String AREA_CODE_LIST = "/user/area_code_list";
    public static final String PICTURE_PREVIEW = "/common/picture_preview";


    //登录
    public static final String LOGIN    = "/login/login";
    /**
     * Every login-flow page is in the login group, as is LOGIN_SERVICE.
     */
    public static final String REGISTER = "/login/register";
    public static final String FORGOT_PASSWORD          = "/login/forgot_password";
    public static final String REGISTER_SET_PASSWORD    = "/login/register_set_password";
    public static final String MODIFY_PASSWORD_SUCCESS  = "/login/modify_password_success";
    public static final String FACEBOOK_BIND_EMAIL      = "/login/facebook_bind_email";
    public static final String FORGOT_SET_PASSWORD      = "/login/forgot_set_password";
    public static final String OPERATE_SUCCESS          = "/login/operate_success";

    //设置
    public static final String SETTINGS                     = "/settings/settings";
    public static final String FEEDBACK                     = "/settings/feedback";
    public static final String SUBMIT_FEEDBACK_SUCCESS      = "/settings/submit_feedback_success";
    public static final String PASSWORD_VERIFICATION        = "/settings/password_verification";
    /**
     * All settings paths, including this long one, start with /settings, the same group
     * SET_PAYMENT_PASSWORD in the order block uses.
     */
    public static final String PASSWORD_VERIFICATION_SET_NEW_PASSWORD = "/settings/password_verification_set_new_password";
    public static final String CONTACT                      = "/settings/contact";
    public static final String EMAIL_VERIFICATION           = "/settings/email_verification";
    public static final String BIND_NEW_EMAIL               = "/settings/bind_new_email";
    public static final String BIND_SUCCESS                 = "/settings/bind_success";
    public static final String LANGUAGE_SETTINGS            = "/settings/language_settings";
    public static final String MODIFY_USER_NAME             = "/settings/modify_user_name";
    public static final String PERSONAL_INFO                = "/settings/personal_info";
    public static final String PHONE_VERIFICATION           = "/settings/phone_verification";
    public static final String BIND_NEW_PHONE               = "/settings/bind_new_phone";
    public static final String SECURITY                     = "/settings/security";
    public static final String VERIFICATION_METHOD          = "/settings/verification_method";
    public static final String PAYMENT_PASSWORD             = "/settings/payment_password";
    public static final String PAYMENT_PASSWORD_CODE_AUTH   = "/settings/payment_password_code_auth";
    public static final String PAYMENT_AUTH_METHOD          = "/settings/payment_auth_method";
    public static final String PAYMENT_SETTINGS             = "/settings/payment_settings";
    public static final String MOOR_WEB                     = "/settings/moor_web";

    //专题活动
    public static final String WEB_VIEW = "/main/web_view";
    /**
     * WEB_VIEW, TOPIC_ACTIVITY and EVENT_PROMOTION_RESULT share the main group with the home and
     * global search entries.
     */
    public static final String TOPIC_ACTIVITY               = "/main/topic_activity";
    public static final String EVENT_PROMOTION_RESULT       = "/main/event_promotion_result";

    //店铺
    public static final String SHOP_DETAILS                 = "/shop/shop_details";
    /**
     * COLLECTION sits under the shop heading but resolves in the user group.
     */
    public static final String COLLECTION                   = "/user/collection";
    public static final String SHOP_INFO                    = "/shop/shop_info";


    //优惠卷
    public static final String COUPON_CENTER     = "/coupon/coupon_center";
    public static final String MY_COUPON        = "/coupon/my_coupon";
    /**
     * The coupon group holds pages and a bottom dialog alike, and the path does not say which kind
     * of component is registered.
     */
    public static final String COUPON_BOTTOM_DIALOG = "/coupon/coupon_bottom_dialog";
    public static final String GROUP_CENTER          = "/coupon/group_center";
    public static final String COUPON_HISTORY          = "/coupon/coupon_history";

    //个人管理
    public static final String MY_WALLET            = "/user/my_wallet";
    public static final String SHIPPING_ADDRESS     = "/user/shipping_address";
    public static final String ADD_ADDRESS          = "/user/add_address";
    public static final String BILL_LIST            = "/user/bill_list";
    public static final String BILL_DETAILS         = "/user/bill_details";
    public static final String MESSAGE_PAGE         = "/user/message_page";
    /**
     * MESSAGE_PAGE, MSG_PAGE and MSG_LIST_PAGE are three different user-group paths.
     */
    public static final String MSG_PAGE             = "/user/msg_page";
    public static final String MSG_LIST_PAGE        = "/user/msg_list_page";
    public static final String RECENTLY_VIEWED      = "/user/recently_viewed";
    public static final String MOBILE_CONTACTS      = "/user/mobile_contacts";
    public static final String INVITE_FRIENDS         = "/user/invite_friends";
    public static final String INVITE_REWARD_DETAILS = "/user/invite_reward_details";

    //全局搜索
    public static final String GLOBAL_SEARCH = "/main/global_search";
    /**
     * Search results also have paths at FRAGMENT_SEARCH_RESULT_GOODS and
     * FRAGMENT_SEARCH_RESULT_SHOP, and this one is separate from both.
     */
    public static final String GLOBAL_SEARCH_RESULT = "/main/global_search_result";
}
