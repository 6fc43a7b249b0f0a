// Part of the shop backend's stand-in (see ShopBackend): the details of the member's orders (the order details screen).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Set;

/**
 * GET .../api/postsale/v1/order/{orderId}/{orderType} (signed): the details of an order of orders.json that belongs to
 * the member who signed the request and is of that type (else 404; unsigned 401): its status as Orders keeps it (a
 * cancelled order reads Cancelled), its items, amounts and delivery address (invoiced to the same address); it is
 * cancellable while Orders would still cancel it (Validated or InPreparation).
 */
final class OrderDetails {
    private static final Set<String> CANCELLABLE = Set.of("Validated", "InPreparation");

    private final ShopBackend backend;

    OrderDetails(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/postsale/v1/order/(\\d+)/([A-Za-z]+)", this::details);
    }

    private ShopBackend.Answer details(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        Orders orders = Orders.of(backend);
        JsonObject order = orders.find(call.path.group(1));
        if (order == null || order.get("memberId").getAsInt() != memberId
                || !order.get("type").getAsString().equalsIgnoreCase(call.path.group(2))) {
            return ShopBackend.error(404, "no such order");
        }
        String status = orders.status(order);
        JsonObject sale = new JsonObject();
        sale.add("code", order.get("saleId"));
        sale.add("id", order.get("saleId"));
        sale.add("name", order.get("title"));
        sale.add("images", JsonNull.INSTANCE);
        JsonArray sales = new JsonArray();
        sales.add(sale);

        JsonArray items = new JsonArray();
        double subTotal = 0;
        int index = 0;
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject seedItem = element.getAsJsonObject();
            int quantity = seedItem.get("quantity").getAsInt();
            double price = seedItem.get("price").getAsDouble();
            subTotal += quantity * price;
            JsonObject item = new JsonObject();
            item.addProperty("productId", order.get("orderId").getAsString() + "-" + (++index));
            item.add("fullName", seedItem.get("name"));
            item.add("shortName", seedItem.get("name"));
            JsonObject image = new JsonObject();
            image.addProperty("url", backend.url() + "images/product.png");
            item.add("image", image);
            item.addProperty("quantity", quantity);
            item.addProperty("price", price);
            item.addProperty("vat", 20.0);
            item.add("sale", sale);
            item.addProperty("isReturned", false);
            item.add("refundedAmount", JsonNull.INSTANCE);
            item.add("status", JsonNull.INSTANCE);
            items.add(item);
        }
        double total = order.get("totalAmount").getAsDouble();

        JsonObject seller = new JsonObject();
        seller.add("name", order.get("soldBy"));
        seller.addProperty("type", "Internal");

        JsonObject event = new JsonObject();
        event.addProperty("startDate", order.get("creationDate").getAsString() + "T00:00:00Z");
        event.add("endDate", JsonNull.INSTANCE);
        JsonArray events = new JsonArray();
        event.addProperty("id", "Validated");
        events.add(event);
        if (!status.equals("Validated")) {
            JsonObject current = new JsonObject();
            current.addProperty("id", status);
            current.add("startDate", JsonNull.INSTANCE);
            current.add("endDate", JsonNull.INSTANCE);
            events.add(current);
        }
        JsonObject timeline = new JsonObject();
        timeline.add("events", events);

        JsonElement address = order.has("deliveryAddress") ? order.get("deliveryAddress") : JsonNull.INSTANCE;
        JsonObject details = new JsonObject();
        details.add("id", order.get("orderId"));
        details.addProperty("memberId", memberId);
        details.addProperty("siteId", 1);
        details.add("orderType", order.get("type"));
        details.add("creationDate", order.get("creationDate"));
        details.add("currency", order.get("currency"));
        details.addProperty("status", status);
        details.add("deliveryAddress", address);
        details.add("invoiceAddress", address);
        details.addProperty("subTotalAmount", subTotal);
        details.addProperty("deliveryAmount", Math.max(0, total - subTotal));
        details.addProperty("discountAmount", Math.max(0, subTotal - total));
        details.addProperty("totalAmount", total);
        details.addProperty("refundAmount", 0.0);
        details.addProperty("hasInvoice", false);
        details.addProperty("hasPremium", false);
        details.add("seller", seller);
        details.addProperty("isCancellable", CANCELLABLE.contains(status));
        details.addProperty("isReopenable", false);
        details.addProperty("isReturnable", status.equals("Delivered"));
        details.addProperty("isModifiableAddress", false);
        details.add("items", items);
        details.add("sales", sales);
        details.add("cover", JsonNull.INSTANCE);
        details.add("parcels", new JsonArray());
        details.add("returnedItems", JsonNull.INSTANCE);
        details.add("withDelayLink", JsonNull.INSTANCE);
        details.add("undeliveredProducts", JsonNull.INSTANCE);
        details.add("statusTimeline", timeline);
        return ShopBackend.ok(details);
    }
}
