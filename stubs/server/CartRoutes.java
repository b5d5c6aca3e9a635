/*
 * Stand-in for the shop's HTTP API server, not the real server: the cart paths of GoodsApi (add, list by tab,
 * count, check and price, quantity, spec, often bought, move to favourites, remove).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartRoutes {

    private CartRoutes() {
    }

    static void register(ShopServer server) {
        // Adds quantity of the sku to the token's user's cart (to its line when there is one, checked); the line id.
        server.post("carts/shoppingCart/addCart", call -> {
            JsonObject user = call.requireUser();
            JsonObject[] found = DetailsRoutes.sku(server, call.param("skuId"));
            JsonObject line = line(server, user, call.param("skuId"));
            int quantity = call.intParam("quantity", 0);
            int total = quantity + (line == null ? 0 : line.get("quantity").getAsInt());
            if (quantity < 1 || total > Integer.parseInt(ShopState.text(found[1], "stockNum"))) {
                throw new ShopServer.ApiError(ShopServer.FAILED, "Insufficient stock");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", server.state.newId("cart-"));
                line.add("userId", user.get("id"));
                line.add("skuId", found[1].get("skuId"));
                line.add("addCartPrice", found[1].get("skuPrice"));
                line.addProperty("isOftenBuy", "0");
                line.addProperty("createTime", ShopState.now());
                server.state.cartLines.add(line);
            }
            line.addProperty("quantity", total);
            line.addProperty("isSelect", "1");
            return ShopState.text(line, "id");
        });
        // CartGoods: the lines of one tab (queryType 1 all, 2 cheaper than when added, 3 often bought), grouped by
        // shop, the latest added first, with the total amount and quantity of the checked lines on sale.
        server.get("carts/shoppingCart/findListPage", call -> {
            JsonObject user = call.requireUser();
            String queryType = call.param("queryType") == null ? "1" : call.param("queryType");
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            BigDecimal amount = BigDecimal.ZERO;
            int quantity = 0;
            List<JsonObject> lines = lines(server, user);
            for (int i = lines.size() - 1; i >= 0; i--) {
                JsonObject product = product(server, lines.get(i));
                if (("2".equals(queryType) && !"1".equals(ShopState.text(product, "isPriceReduction")))
                        || ("3".equals(queryType) && !"1".equals(ShopState.text(product, "isOftenBuy")))) {
                    continue;
                }
                JsonObject store = stores.computeIfAbsent(ShopState.text(product, "storeId"), storeId -> {
                    JsonObject shop = DetailsRoutes.shop(server, storeId);
                    JsonObject created = new JsonObject();
                    created.add("storeId", shop.get("storeId"));
                    created.add("sellerId", shop.get("sellerId"));
                    created.add("storeName", shop.get("storeName"));
                    created.add("storeLogo", shop.get("storeLogoUrl"));
                    created.addProperty("isHaveCoupon", hasCoupon(server, storeId) ? "1" : "0");
                    created.add("products", new JsonArray());
                    return created;
                });
                store.getAsJsonArray("products").add(product);
                if ("1".equals(ShopState.text(product, "isSelect")) && "1".equals(ShopState.text(product, "status"))) {
                    int count = Integer.parseInt(ShopState.text(product, "quantity"));
                    amount = amount.add(new BigDecimal(ShopState.text(product, "productPrice")).multiply(BigDecimal.valueOf(count)));
                    quantity += count;
                }
            }
            JsonObject cart = new JsonObject();
            JsonArray storeList = new JsonArray();
            stores.values().forEach(storeList::add);
            cart.add("storeList", storeList);
            cart.addProperty("totalAmount", DetailsRoutes.money(amount));
            cart.addProperty("totalQuantity", String.valueOf(quantity));
            return cart;
        });
        // CartCount: the number of lines in each tab and of the favourites.
        server.get("carts/shoppingCart/findCount", call -> {
            JsonObject user = call.requireUser();
            int priceCut = 0;
            int oftenBuy = 0;
            List<JsonObject> lines = lines(server, user);
            for (JsonObject line : lines) {
                JsonObject product = product(server, line);
                priceCut += "1".equals(ShopState.text(product, "isPriceReduction")) ? 1 : 0;
                oftenBuy += "1".equals(ShopState.text(product, "isOftenBuy")) ? 1 : 0;
            }
            int favourites = 0;
            for (JsonObject favourite : server.state.favourites) {
                favourites += favourite.get("userId").equals(user.get("id")) ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("allTotal", String.valueOf(lines.size()));
            count.addProperty("priceCutTotal", String.valueOf(priceCut));
            count.addProperty("oftenBuyTotal", String.valueOf(oftenBuy));
            count.addProperty("followTotal", String.valueOf(favourites));
            return count;
        });
        // Checks the lines of a ModifyCheckGoods body's selectedData at their quantities and unchecks those of its
        // cancelData; CartCount with the total amount and quantity of the selected lines.
        server.put("carts/shoppingCart/calculatePrice", call -> {
            JsonObject user = call.requireUser();
            JsonObject body = call.json();
            for (JsonElement skuId : body.has("cancelData") ? body.getAsJsonArray("cancelData") : new JsonArray()) {
                JsonObject line = line(server, user, skuId.getAsString());
                if (line != null) {
                    line.addProperty("isSelect", "0");
                }
            }
            BigDecimal amount = BigDecimal.ZERO;
            int quantity = 0;
            for (JsonElement element : body.has("selectedData") ? body.getAsJsonArray("selectedData") : new JsonArray()) {
                JsonObject selected = element.getAsJsonObject();
                JsonObject line = requireLine(server, user, ShopState.text(selected, "skuId"));
                int count = Integer.parseInt(ShopState.text(selected, "quantity"));
                setQuantity(server, line, count);
                line.addProperty("isSelect", "1");
                amount = amount.add(new BigDecimal(ShopState.text(product(server, line), "productPrice")).multiply(BigDecimal.valueOf(count)));
                quantity += count;
            }
            JsonObject count = new JsonObject();
            count.addProperty("totalAmount", DetailsRoutes.money(amount));
            count.addProperty("totalQuantity", String.valueOf(quantity));
            count.addProperty("discountAmount", "0.00");
            return count;
        });
        // Sets a line's quantity (1 up to the sku's stock).
        server.put("carts/shoppingCart/updateCartNumById", call -> {
            JsonObject user = call.requireUser();
            setQuantity(server, requireLine(server, user, call.param("skuId")), call.intParam("quantity", 0));
            return true;
        });
        // Marks a line often bought ("1") or not ("0").
        server.put("carts/shoppingCart/setOftenBuy", call -> {
            JsonObject user = call.requireUser();
            requireLine(server, user, call.param("skuId")).addProperty("isOftenBuy", "1".equals(call.param("isOftenBuy")) ? "1" : "0");
            return true;
        });
        // Changes a line's sku; a line of the new sku already in the cart takes the quantity.
        server.put("carts/shoppingCart/modifySku", call -> {
            JsonObject user = call.requireUser();
            JsonObject line = requireLine(server, user, call.param("oldSkuId"));
            JsonObject[] found = DetailsRoutes.sku(server, call.param("newSkuId"));
            JsonObject same = line(server, user, call.param("newSkuId"));
            if (same != null && same != line) {
                setQuantity(server, same, same.get("quantity").getAsInt() + line.get("quantity").getAsInt());
                server.state.cartLines.remove(line);
            } else {
                line.add("skuId", found[1].get("skuId"));
                line.add("addCartPrice", found[1].get("skuPrice"));
                setQuantity(server, line, line.get("quantity").getAsInt());
            }
            return true;
        });
        // Removes the lines of the "_"-joined skuIds.
        server.delete("carts/shoppingCart/removeCart", call -> {
            JsonObject user = call.requireUser();
            List<String> skuIds = Arrays.asList(String.valueOf(call.param("skuIds")).split("_"));
            server.state.cartLines.removeIf(line -> line.get("userId").equals(user.get("id"))
                    && skuIds.contains(ShopState.text(line, "skuId")));
            return true;
        });
        // Moves the lines of the "_"-joined skuIds out of the cart into the favourites.
        server.delete("carts/shoppingCart/moveToFavorites", call -> {
            JsonObject user = call.requireUser();
            for (String skuId : String.valueOf(call.param("skuIds")).split("_")) {
                JsonObject line = requireLine(server, user, skuId);
                DetailsRoutes.favourite(server, user, DetailsRoutes.sku(server, skuId)[0]);
                server.state.cartLines.remove(line);
            }
            return true;
        });
    }

    /** ProductsBean of a line: the sku's goods at its price now, the shop, the spec and the line's state. */
    private static JsonObject product(ShopServer server, JsonObject line) {
        JsonObject[] found = DetailsRoutes.sku(server, ShopState.text(line, "skuId"));
        JsonObject goods = found[0];
        JsonObject sku = found[1];
        JsonObject shop = DetailsRoutes.shop(server, ShopState.text(goods, "shopId"));
        JsonObject product = new JsonObject();
        product.add("id", line.get("id"));
        product.add("productId", goods.get("productId"));
        product.add("productSku", sku.get("skuId"));
        product.add("productName", goods.get("productTitle"));
        product.add("mainPictureUrl", sku.get("skuPicture"));
        product.add("productPrice", sku.get("skuPrice"));
        product.add("addCartPrice", line.get("addCartPrice"));
        product.addProperty("isPriceReduction", new BigDecimal(ShopState.text(sku, "skuPrice"))
                .compareTo(new BigDecimal(ShopState.text(line, "addCartPrice"))) < 0 ? "1" : "0");
        product.addProperty("quantity", ShopState.text(line, "quantity"));
        product.add("stock", sku.get("stockNum"));
        // A sku sold out is no longer on sale.
        product.addProperty("status", Integer.parseInt(ShopState.text(sku, "stockNum")) > 0 ? "1" : "0");
        product.add("isOftenBuy", line.get("isOftenBuy"));
        product.add("isSelect", line.get("isSelect"));
        product.add("buyerId", line.get("userId"));
        product.add("createTime", line.get("createTime"));
        product.add("storeId", shop.get("storeId"));
        product.add("storeName", shop.get("storeName"));
        product.add("storeLogo", shop.get("storeLogoUrl"));
        product.add("deliveryType", goods.get("deliveryType"));
        product.add("transportMode", goods.get("transportMode"));
        product.add("supplyCountryName", goods.get("supplyCountryName"));
        JsonArray productAttr = new JsonArray();
        for (String[] attr : DetailsRoutes.attrsOf(sku)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("attrId", attr[0]);
            bean.addProperty("attrName", attr[0]);
            bean.addProperty("attrValue", attr[1]);
            bean.addProperty("attrValueId", attr[2]);
            bean.add("skuId", sku.get("skuId"));
            productAttr.add(bean);
        }
        product.add("productAttr", productAttr);
        return product;
    }

    private static List<JsonObject> lines(ShopServer server, JsonObject user) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : server.state.cartLines) {
            if (line.get("userId").equals(user.get("id"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static JsonObject line(ShopServer server, JsonObject user, String skuId) {
        for (JsonObject line : lines(server, user)) {
            if (ShopState.text(line, "skuId").equals(skuId)) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject requireLine(ShopServer server, JsonObject user, String skuId) {
        JsonObject line = line(server, user, skuId);
        if (line == null) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "The goods is not in your cart");
        }
        return line;
    }

    /** A line's quantity: at least 1, at most the sku's stock. */
    private static void setQuantity(ShopServer server, JsonObject line, int quantity) {
        JsonObject sku = DetailsRoutes.sku(server, ShopState.text(line, "skuId"))[1];
        if (quantity < 1 || quantity > Integer.parseInt(ShopState.text(sku, "stockNum"))) {
            throw new ShopServer.ApiError(ShopServer.FAILED, "Insufficient stock");
        }
        line.addProperty("quantity", quantity);
    }

    /** Whether the shop offers a coupon now. */
    private static boolean hasCoupon(ShopServer server, String storeId) {
        String now = ShopState.now();
        for (JsonObject coupon : server.state.coupons) {
            if (storeId.equals(ShopState.text(coupon, "storeId"))
                    && ShopState.text(coupon, "discountValidStartDate").compareTo(now) <= 0
                    && ShopState.text(coupon, "discountValidEndDate").compareTo(now) >= 0) {
                return true;
            }
        }
        return false;
    }
}
