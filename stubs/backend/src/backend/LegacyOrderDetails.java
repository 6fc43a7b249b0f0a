// Part of the shop backend's stand-in (see ShopBackend): the legacy details of the member's orders (orders.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * The orders' legacy details, each for an order of orders.json of the member who signed the request (else 404;
 * unsigned 401), its status as Orders keeps it:
 * GET .../api/postsale/v1/order/{orderId}/{orderType}/legacy: {params}, what the legacy details screen opens with
 * (the order's page, its sale, its status step; a seed order with pastShop "privalia"/"vex" is a past order).
 * GET .../2.0/member/getorderdetail/{operationId}/{orderId}: {orderDetail}, the order of that sale (the number of its
 * saleId): status step, items, amounts, delivery address, tracking number once shipped.
 * GET .../api/postsale/v1/pastorders/{privalia|vex}/{orderId}: {Order}, a past order of that shop.
 */
final class LegacyOrderDetails {
    /** The legacy screens' status steps. */
    private static final Map<String, Integer> STEPS = Map.of(
            "Validated", 1, "InPreparation", 2, "Shipped", 3, "Delivered", 7, "Cancelled", 0);

    private final ShopBackend backend;

    LegacyOrderDetails(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/postsale/v1/order/(\\d+)/([A-Za-z]+)/legacy", this::params);
        backend.route("GET", ".*/2\\.0/member/getorderdetail/(\\d+)/(\\d+)", this::orderDetail);
        backend.route("GET", ".*/api/postsale/v1/pastorders/(privalia|vex)/(\\d+)", this::pastOrder);
    }

    /** The member's order [orderId], or null. */
    private JsonObject memberOrder(Integer memberId, String orderId) throws IOException {
        JsonObject order = Orders.of(backend).find(orderId);
        return order == null || order.get("memberId").getAsInt() != memberId ? null : order;
    }

    private static int saleNumber(JsonObject order) {
        String digits = order.get("saleId").getAsString().replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String pastShop(JsonObject order) {
        return order.has("pastShop") ? order.get("pastShop").getAsString() : "";
    }

    private ShopBackend.Answer params(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = memberOrder(memberId, call.path.group(1));
        if (order == null || !order.get("type").getAsString().equalsIgnoreCase(call.path.group(2))) {
            return ShopBackend.error(404, "no such order");
        }
        String status = Orders.of(backend).status(order);
        JsonObject operation = new JsonObject();
        operation.addProperty("banner", "");
        operation.add("code", order.get("saleId"));
        operation.addProperty("id", saleNumber(order));
        operation.addProperty("logo", "");
        operation.add("name", order.get("title"));
        JsonObject params = new JsonObject();
        params.addProperty("urlOrder", backend.url() + "orders/" + order.get("orderId").getAsString());
        params.addProperty("orderId", order.get("orderId").getAsInt());
        params.addProperty("canBeReturned", status.equals("Delivered"));
        params.addProperty("eligibleToRegain", false);
        params.addProperty("eligibleToRegainOwnership", false);
        params.add("operation", operation);
        params.addProperty("status", STEPS.getOrDefault(status, 0));
        params.add("OrderDate", order.get("creationDate"));
        params.addProperty("showCancelButton", status.equals("Validated") || status.equals("InPreparation"));
        params.addProperty("isPrivaliaPastOrder", pastShop(order).equals("privalia"));
        params.addProperty("isVexPastOrder", pastShop(order).equals("vex"));
        params.addProperty("physicalOrder", true);
        JsonObject answer = new JsonObject();
        answer.add("params", params);
        return ShopBackend.ok(answer);
    }

    private static String addressLines(JsonElement address) {
        if (address == null || address.isJsonNull()) {
            return null;
        }
        JsonObject a = address.getAsJsonObject();
        return a.get("firstName").getAsString() + " " + a.get("lastName").getAsString() + "\n"
                + a.get("addressDetails").getAsString() + "\n" + a.get("zipCode").getAsString() + " " + a.get("city").getAsString();
    }

    private ShopBackend.Answer orderDetail(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = memberOrder(memberId, call.path.group(2));
        if (order == null || saleNumber(order) != Integer.parseInt(call.path.group(1))) {
            return ShopBackend.error(404, "no such order");
        }
        String status = Orders.of(backend).status(order);
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject seedItem = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("productName", seedItem.get("name"));
            item.addProperty("imageUrl", backend.url() + "images/product.png");
            item.add("quantity", seedItem.get("quantity"));
            item.add("unitPrice", seedItem.get("price"));
            items.add(item);
        }
        boolean shipped = status.equals("Shipped") || status.equals("Delivered");
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", order.get("orderId").getAsLong());
        detail.add("operationName", order.get("title"));
        detail.add("orderDate", order.get("creationDate"));
        detail.addProperty("status", STEPS.getOrDefault(status, 0));
        detail.addProperty("statusLabel", status);
        detail.add("totalAmount", order.get("totalAmount"));
        detail.add("currency", order.get("currency"));
        detail.add("items", items);
        detail.addProperty("trackingNumber", shipped ? "TRK" + order.get("orderId").getAsString() : null);
        detail.addProperty("deliveryAddress", addressLines(order.get("deliveryAddress")));
        detail.add("carrierUrl", JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("orderDetail", detail);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer pastOrder(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = memberOrder(memberId, call.path.group(2));
        if (order == null || !pastShop(order).equals(call.path.group(1))) {
            return ShopBackend.error(404, "no such past order");
        }
        JsonArray items = new JsonArray();
        double net = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject seedItem = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("ProductName", seedItem.get("name"));
            item.add("Quantity", seedItem.get("quantity"));
            item.add("UnitPrice", seedItem.get("price"));
            net += seedItem.get("quantity").getAsInt() * seedItem.get("price").getAsDouble();
            items.add(item);
        }
        JsonObject past = new JsonObject();
        past.add("OrderId", order.get("orderId"));
        past.add("CampaignName", order.get("title"));
        past.add("OrderBrands", order.get("title"));
        past.add("OrderDate", order.get("creationDate"));
        past.addProperty("OrderStatus", Orders.of(backend).status(order));
        if (order.has("deliveryAddress") && !order.get("deliveryAddress").isJsonNull()) {
            JsonObject a = order.getAsJsonObject("deliveryAddress");
            JsonObject address = new JsonObject();
            address.addProperty("FullName", a.get("firstName").getAsString() + " " + a.get("lastName").getAsString());
            address.add("StreetName", a.get("addressDetails"));
            address.addProperty("StreetNumber", "");
            address.add("Zipcode", a.get("zipCode"));
            address.add("City", a.get("city"));
            address.add("Telephone", a.get("telephone"));
            past.add("DeliveryAddress", address);
        }
        past.add("TotalAmount", order.get("totalAmount"));
        past.addProperty("NetProductAmount", net);
        past.add("Items", items);
        past.add("OrderCost", new JsonArray());
        past.add("ReturnedItems", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("Order", past);
        return ShopBackend.ok(answer);
    }
}
