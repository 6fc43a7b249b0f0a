// Part of the shop backend's stand-in (see ShopBackend): the marketplace (its merchant, products and orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET .../api/postsale/v1/order/MarketplaceMobile/{orderId}: a marketplace order of mkt-orders.json (else 404), its
 * products named and priced from its merchant's products in mkt-merchants.json, its amounts computed from them.
 * GET .../api/postsale/v1/order/MarketplaceMobile/{orderId}/invoicestatus: the invoice's address where the order has
 * one (invoiceAvailable), else none (the seller is asked for it).
 */
final class Marketplace {
    private final ShopBackend backend;

    Marketplace(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/postsale/v1/order/MarketplaceMobile/(\\d+)", this::orderDetails);
        backend.route("GET", ".*/api/postsale/v1/order/MarketplaceMobile/(\\d+)/invoicestatus", this::invoiceState);
    }

    private JsonObject order(String orderId) throws IOException {
        for (JsonElement element : backend.seed("mkt-orders.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject merchant(int merchantId) throws IOException {
        for (JsonElement element : backend.seed("mkt-merchants.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("merchantId").getAsInt() == merchantId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject product(JsonObject merchant, String productId) {
        for (JsonElement element : merchant.getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private ShopBackend.Answer orderDetails(ShopBackend.Call call) throws IOException {
        JsonObject order = order(call.path.group(1));
        if (order == null) {
            return ShopBackend.error(404, "no such marketplace order");
        }
        JsonObject merchant = merchant(order.get("merchantId").getAsInt());
        JsonArray products = new JsonArray();
        double amount = 0;
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            JsonObject product = product(merchant, line.get("productId").getAsString());
            int quantity = line.get("quantity").getAsInt();
            double price = product.get("price").getAsDouble();
            amount += quantity * price;
            line.add("name", product.get("name"));
            line.add("subName", product.get("subName"));
            line.add("modelName", product.get("modelName"));
            line.addProperty("unitPrice", price);
            line.addProperty("imageUrl", backend.url() + product.get("image").getAsString());
            line.add("merchantName", merchant.get("name"));
            line.add("validationDate", order.get("validationDate"));
            line.add("shippingAddress", order.get("billingAddress"));
            line.addProperty("isShipped", line.has("shippingDate"));
            products.add(line);
        }
        double shipping = order.get("shippingCost").getAsDouble();
        JsonObject currency = new JsonObject();
        currency.addProperty("name", "Euro");
        currency.add("code", order.get("currency"));
        currency.addProperty("symbol", "€");

        JsonObject details = new JsonObject();
        details.add("orderId", order.get("orderId"));
        details.add("orderNumber", order.get("orderNumber"));
        details.add("merchantName", merchant.get("name"));
        details.addProperty("coverImage", backend.url() + "images/product.png");
        details.add("creationDate", order.get("creationDate"));
        details.add("status", order.get("status"));
        details.addProperty("orderAmount", amount + shipping);
        details.addProperty("estimatedShippingCost", shipping);
        details.addProperty("amountRepayment", 0.0);
        details.addProperty("amountCancellation", 0.0);
        details.addProperty("amountPaid", amount + shipping);
        details.add("validationDate", order.get("validationDate"));
        details.add("currency", currency);
        details.add("productList", products);
        details.add("billingAddress", order.get("billingAddress"));
        return ShopBackend.ok(details);
    }

    private ShopBackend.Answer invoiceState(ShopBackend.Call call) throws IOException {
        String orderId = call.path.group(1);
        JsonObject order = order(orderId);
        if (order == null) {
            return ShopBackend.error(404, "no such marketplace order");
        }
        JsonObject state = new JsonObject();
        boolean available = order.get("invoiceAvailable").getAsBoolean();
        state.addProperty("hasInvoice", available);
        if (available) {
            state.addProperty("invoiceUrl", backend.url() + "mkt/invoices/" + orderId + ".pdf");
        }
        return ShopBackend.ok(state);
    }
}
