/*
 * Stand-in for the shop's HTTP API server, not the real server: the goods comment paths of GoodsApi (the list with
 * its filters, report); the like (product/evaluate/give) is AfterSaleRoutes'.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CommentRoutes {

    private CommentRoutes() {
    }

    static void register(ShopServer server) {
        // Comment: a page (pageNum from 1, 10 a page) of a goods' comments, the most liked first (sortType 1: the
        // latest first); hasType 1 those with pictures, 5 those with a follow-up; explainType 1 good (4-5 stars),
        // 2 middle (3), 3 bad (1-2). isGiveLike tells whether createUser likes each.
        server.get("product/evaluate/goods/list", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject review : server.state.reviews) {
                int score = Integer.parseInt(ShopState.text(review, "goodsScores"));
                String hasType = String.valueOf(call.param("hasType"));
                String explainType = String.valueOf(call.param("explainType"));
                if (ShopState.text(review, "goodsId").equals(call.param("goodsId"))
                        && (!"1".equals(hasType) || review.getAsJsonArray("pictures").size() > 0)
                        && (!"5".equals(hasType) || review.getAsJsonArray("additionalEvaluates").size() > 0)
                        && (!"1".equals(explainType) || score >= 4)
                        && (!"2".equals(explainType) || score == 3)
                        && (!"3".equals(explainType) || score <= 2)) {
                    found.add(review);
                }
            }
            Comparator<JsonObject> latest = Comparator.comparing(review -> ShopState.text(review, "createTime"));
            found.sort("1".equals(call.param("sortType")) ? latest.reversed()
                    : Comparator.comparing((JsonObject review) -> review.getAsJsonArray("likers").size()).thenComparing(latest).reversed());
            int pageNum = call.intParam("pageNum", 1);
            JsonArray records = new JsonArray();
            for (int i = (pageNum - 1) * 10; i < Math.min(found.size(), pageNum * 10); i++) {
                JsonObject review = found.get(i);
                JsonObject record = new JsonObject();
                for (String name : new String[]{"id", "buyerName", "buyerPortrait", "createTime", "saleAttr", "content",
                        "goodsScores", "pictures", "additionalEvaluates"}) {
                    record.add(name, review.get(name));
                }
                record.add("sellerReplyList", review.get("replyList"));
                record.addProperty("replyCount", String.valueOf(review.getAsJsonArray("replyList").size()));
                JsonArray likers = review.getAsJsonArray("likers");
                record.addProperty("glike", String.valueOf(likers.size()));
                String isGiveLike = "0";
                for (JsonElement liker : likers) {
                    isGiveLike = liker.getAsString().equals(call.param("createUser")) ? "1" : isGiveLike;
                }
                record.addProperty("isGiveLike", isGiveLike);
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.addProperty("current", String.valueOf(pageNum));
            page.addProperty("total", String.valueOf(found.size()));
            page.addProperty("pages", String.valueOf((found.size() + 9) / 10));
            page.add("records", records);
            return page;
        });
        // Keeps the token's user's report (a ReportRequest body) of a comment.
        server.post("product/evaluate/reports", call -> {
            JsonObject user = call.requireUser();
            JsonObject report = call.json();
            review(server, ShopState.text(report, "evaluateId"));
            if (ShopState.text(report, "reportingScene").isEmpty()) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Please choose a reason");
            }
            report.add("userId", user.get("id"));
            report.addProperty("createTime", ShopState.now());
            server.state.reports.add(report);
            return true;
        });
    }

    private static JsonObject review(ShopServer server, String id) {
        for (JsonObject review : server.state.reviews) {
            if (ShopState.text(review, "id").equals(id)) {
                return review;
            }
        }
        throw new ShopServer.ApiError(ShopServer.FAILED, "The comment does not exist");
    }
}
