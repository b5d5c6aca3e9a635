/*
 * Registers the routes of the "order" group by filling a caller-supplied map from path string to
 * RouteMeta, so a router can later resolve a path to its destination class. The only method,
 * loadInto, puts one entry per route, and each entry records the route kind (activity, fragment or
 * provider), the destination class, the stored path, the group name, an optional map of named
 * extras with their type codes, a priority of -1 and an extra int of Integer.MIN_VALUE. There is
 * no shared state: each call builds fresh RouteMeta objects and fresh parameter maps and writes
 * them into whatever map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_order.api.OrderServiceImpl;
import com.lanvozo.module_order.ui.activity.ChooseRegionActivity;
import com.lanvozo.module_order.ui.activity.InputPayPasswordActivity;
import com.lanvozo.module_order.ui.activity.LogisticsTrackingActivity;
import com.lanvozo.module_order.ui.activity.NegotiationHistoryActivity;
import com.lanvozo.module_order.ui.activity.OrderDetailsActivity;
import com.lanvozo.module_order.ui.activity.OrderListActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;
import com.lanvozo.module_order.ui.activity.aftersale.AfterSaleOrderActivity;
import com.lanvozo.module_order.ui.activity.aftersale.InputExpressNumberActivity;
import com.lanvozo.module_order.ui.activity.aftersale.RefundDetailsActivity;
import com.lanvozo.module_order.ui.activity.aftersale.SelectAfterSaleTypeActivity;
import com.lanvozo.module_order.ui.activity.aftersale.SubmitAfterSaleActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentCenterActivity;
import com.lanvozo.module_order.ui.activity.comment.CommentDetailsActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentListActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentResultActivity2;
import com.lanvozo.module_order.ui.activity.pay.PaymentSectionListActivity;
import com.lanvozo.module_order.ui.activity.pay.PaymentWaitingActivity;
import com.lanvozo.module_order.ui.activity.pay.WaitPaymentActivity;
import com.lanvozo.module_order.ui.activity.proof.ProofDetailsActivity;
import com.lanvozo.module_order.ui.activity.proof.ProvideProofActivity;
import com.lanvozo.module_order.ui.activity.search.SearchOrderActivity;
import com.lanvozo.module_order.ui.activity.search.SearchOrderListActivity;
import com.lanvozo.module_order.ui.fragment.SubPaymentListFragment;

import java.util.Map;

/**
 * Group table for paths beginning with "/order/"; it holds no fields, so any instance behaves the
 * same and calls can be repeated.
 */
public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Only writes into atlas and never reads from it, so entries already present under the same keys
   * are replaced by Map.put; a null atlas fails with a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to RouteMeta.build are route kind, destination class, path, group, parameter-type
    // map, priority and extra; the parameter map is an anonymous HashMap subclass whose instance
    // initializer runs the puts, mapping each extra name to the type code the library keeps for
    // it.
    atlas.put("/order/after_sale_order", RouteMeta.build(RouteType.ACTIVITY, AfterSaleOrderActivity.class, "/order/after_sale_order", "order", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    // A null parameter map marks a route that declares no extras, rather than an empty HashMap.
    atlas.put("/order/choose_region", RouteMeta.build(RouteType.ACTIVITY, ChooseRegionActivity.class, "/order/choose_region", "order", null, -1, Integer.MIN_VALUE));
    // Two extras share the same code here, so they are recorded with the same type; HashMap keeps
    // no insertion order, so nothing may rely on the order the names are listed.
    atlas.put("/order/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/order/comment", "order", new java.util.HashMap<String, Integer>(){{put("order_item_id", 8); put("evaluate_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/comment_center", RouteMeta.build(RouteType.ACTIVITY, CommentCenterActivity.class, "/order/comment_center", "order", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/comment_details", RouteMeta.build(RouteType.ACTIVITY, CommentDetailsActivity.class, "/order/comment_details", "order", new java.util.HashMap<String, Integer>(){{put("position", 3); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    // "editable" carries code 0 here and again in the select_after_sale_type and submit_after_sale
    // routes, so the three routes record that extra with the same type.
    atlas.put("/order/input_express_number", RouteMeta.build(RouteType.ACTIVITY, InputExpressNumberActivity.class, "/order/input_express_number", "order", new java.util.HashMap<String, Integer>(){{put("return_express", 9); put("editable", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/input_pay_password", RouteMeta.build(RouteType.ACTIVITY, InputPayPasswordActivity.class, "/order/input_pay_password", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/logistics_tracking", RouteMeta.build(RouteType.ACTIVITY, LogisticsTrackingActivity.class, "/order/logistics_tracking", "order", new java.util.HashMap<String, Integer>(){{put("delivery_type", 8); put("delivery_sn", 8); put("order_id", 8); put("order_sn", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/negotiation_history", RouteMeta.build(RouteType.ACTIVITY, NegotiationHistoryActivity.class, "/order/negotiation_history", "order", new java.util.HashMap<String, Integer>(){{put("order_return_id", 8); }}, -1, Integer.MIN_VALUE));
    // The map key keeps the camel-case "orderService" while the path stored inside RouteMeta is
    // lower-case, so a lookup in atlas must use the mixed-case key exactly as written here.
    atlas.put("/order/orderService", RouteMeta.build(RouteType.PROVIDER, OrderServiceImpl.class, "/order/orderservice", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/order_details", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/order/order_details", "order", new java.util.HashMap<String, Integer>(){{put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/order_list", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/order_list", "order", new java.util.HashMap<String, Integer>(){{put("order_list_position", 3); }}, -1, Integer.MIN_VALUE));
    // This parameter map has the same five names and codes as the payment_section_list entry
    // below, but each is a separate object, so editing one route's extras leaves the other
    // unchanged.
    atlas.put("/order/payment_list", RouteMeta.build(RouteType.ACTIVITY, PaymentListActivity.class, "/order/payment_list", "order", new java.util.HashMap<String, Integer>(){{put("order_id_list", 9); put("price", 8); put("ads_info", 9); put("type", 8); put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    // "payment_result" has code 3 in this route but code 9 in wait_payment, which works because
    // each route keeps its own map and codes are never shared across routes by name.
    atlas.put("/order/payment_result", RouteMeta.build(RouteType.ACTIVITY, PaymentResultActivity2.class, "/order/payment_result", "order", new java.util.HashMap<String, Integer>(){{put("pay_by", 3); put("order_id_list", 9); put("ads_info", 9); put("payment_result", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/payment_section_list", RouteMeta.build(RouteType.ACTIVITY, PaymentSectionListActivity.class, "/order/payment_section_list", "order", new java.util.HashMap<String, Integer>(){{put("order_id_list", 9); put("price", 8); put("ads_info", 9); put("type", 8); put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/payment_waiting", RouteMeta.build(RouteType.ACTIVITY, PaymentWaitingActivity.class, "/order/payment_waiting", "order", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/proof_details", RouteMeta.build(RouteType.ACTIVITY, ProofDetailsActivity.class, "/order/proof_details", "order", new java.util.HashMap<String, Integer>(){{put("work_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/provide_proof", RouteMeta.build(RouteType.ACTIVITY, ProvideProofActivity.class, "/order/provide_proof", "order", new java.util.HashMap<String, Integer>(){{put("order_return_id", 8); put("work_id", 8); put("is_append", 0); put("after_sale_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/refund_details", RouteMeta.build(RouteType.ACTIVITY, RefundDetailsActivity.class, "/order/refund_details", "order", new java.util.HashMap<String, Integer>(){{put("order_return_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/search_order", RouteMeta.build(RouteType.ACTIVITY, SearchOrderActivity.class, "/order/search_order", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/order/search_order_list", RouteMeta.build(RouteType.ACTIVITY, SearchOrderListActivity.class, "/order/search_order_list", "order", new java.util.HashMap<String, Integer>(){{put("keyword", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/select_after_sale_type", RouteMeta.build(RouteType.ACTIVITY, SelectAfterSaleTypeActivity.class, "/order/select_after_sale_type", "order", new java.util.HashMap<String, Integer>(){{put("order_item_id", 8); put("editable", 0); }}, -1, Integer.MIN_VALUE));
    // Registered with RouteType.FRAGMENT, so this path resolves to a fragment class rather than an
    // activity; its extras overlap with the payment list routes but add "pay_type" with code 3.
    atlas.put("/order/sub_payment_list", RouteMeta.build(RouteType.FRAGMENT, SubPaymentListFragment.class, "/order/sub_payment_list", "order", new java.util.HashMap<String, Integer>(){{put("order_id_list", 9); put("price", 8); put("pay_type", 3); put("type", 8); put("order_id", 8); }}, -1, Integer.MIN_VALUE));
    // "after_sale_type" is code 3 here but code 8 in the provide_proof route, another case of the
    // same extra name recorded with different types in different routes.
    atlas.put("/order/submit_after_sale", RouteMeta.build(RouteType.ACTIVITY, SubmitAfterSaleActivity.class, "/order/submit_after_sale", "order", new java.util.HashMap<String, Integer>(){{put("order_item_id", 8); put("after_sale_type", 3); put("editable", 0); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/order/submit_order", RouteMeta.build(RouteType.ACTIVITY, SubmitOrderActivity.class, "/order/submit_order", "order", new java.util.HashMap<String, Integer>(){{put("is_from_cart", 0); put("ads_info", 9); put("is_join_group", 0); put("store_sku_info", 9); }}, -1, Integer.MIN_VALUE));
    // Largest parameter map in the group at seven extras; as with every entry, priority stays -1
    // and the extra int stays Integer.MIN_VALUE.
    atlas.put("/order/wait_payment", RouteMeta.build(RouteType.ACTIVITY, WaitPaymentActivity.class, "/order/wait_payment", "order", new java.util.HashMap<String, Integer>(){{put("order_id_list", 9); put("price", 8); put("pay_type", 8); put("payment_result", 9); put("account", 8); put("is_recharge", 0); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
