/*
 * Stand-in for the shop's HTTP API server, not the real server: paths of OrderApi.
 */
package server;

import com.google.gson.JsonObject;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        // OrderCount of the token's user. Order status: 0 unpaid, 1 to deliver, 2 to receive, 3 to review;
        // after-sale status 1..4 is still being dealt with (5 refunded, 6 closed, 7 and 8 refused).
        server.get("order/omsorder/buyer/get/count", call -> {
            long userId = call.requireUser().get("id").getAsLong();
            int awaitPay = 0;
            int awaitTake = 0;
            int awaitComment = 0;
            int refundAwaitDeal = 0;
            for (JsonObject order : server.state.orders) {
                if (order.get("buyerId").getAsLong() != userId) {
                    continue;
                }
                int status = order.get("status").getAsInt();
                if (status == 0) {
                    awaitPay++;
                } else if (status == 1 || status == 2) {
                    awaitTake++;
                } else if (status == 3) {
                    awaitComment++;
                }
            }
            for (JsonObject request : server.state.returns) {
                int status = request.get("status").getAsInt();
                if (request.get("buyerId").getAsLong() == userId && status >= 1 && status <= 4) {
                    refundAwaitDeal++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("await_pay_count", awaitPay);
            count.addProperty("await_take_good_count", awaitTake);
            count.addProperty("await_comment", awaitComment);
            count.addProperty("order_refund_await_deal", refundAwaitDeal);
            return count;
        });
    }
}
