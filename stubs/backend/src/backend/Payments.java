// Part of the shop backend's stand-in (see ShopBackend): paying the member's cart (no real payment) and the paid order's confirmation.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * POST .../api/cartproxy/orderpiper/cart/v3/payment (signed) {cartHash}: the payment page of the member's cart (the
 * tree's PaymentService names no path: this one was chosen): {url, successRegex, failureRegex}; 409 when the cart is
 * empty or its hash is not the cart's one now.
 * GET /payment/page/{token}: the payment page, a form with the amount to pay; POST /payment/page/{token} (its submit)
 * creates an order from the member's cart, empties the cart and redirects to /payment/return?status=ok&orderId={id}
 * (the order is listed first in the member's orders, Orders); a card number failing the Luhn check is refused, as a
 * payment provider would, as is a cart empty by then: no order, the cart kept, and the redirect goes to the app's
 * failure link appvp://marketplace?url={/payment/return?status=ko} (what PaymentWebViewClient reports as an error);
 * an unknown page answers 404.
 * GET .../api/orderpiper/cart/v3/order/{orderId} (signed; the path CartService declares): the member's order as the
 * confirmation reads it (404 for another member's or an unknown order).
 * GET .../api/orderpiper/cart/v3/confirmation?orderId={id} and .../api/orderpiper/cart/v3/transaction/{orderId} (signed;
 * the tree's ConfirmationService names no paths: these were chosen): the order confirmation screen's order (its sales'
 * products, amounts, delivery address, the card payment) and its payment; 404 as above.
 */
public final class Payments {
    private static final Map<ShopBackend, Payments> OF = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final ShopBackend backend;
    private final HttpServer server;
    /** Payment page token -> member id. */
    private final Map<String, Integer> pages = new ConcurrentHashMap<>();
    /** Order id -> the order made from the paid cart. */
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrderId = new AtomicLong(7_000_001);

    Payments(ShopBackend backend, HttpServer server) {
        this.backend = backend;
        this.server = server;
        OF.put(backend, this);
    }

    public static Payments of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("POST", ".*/api/cartproxy/orderpiper/cart/v3/payment", this::paymentData);
        backend.route("GET", ".*/api/orderpiper/cart/v3/order/(\\d+)", this::order);
        backend.route("GET", ".*/api/orderpiper/cart/v3/confirmation", this::confirmation);
        backend.route("GET", ".*/api/orderpiper/cart/v3/transaction/(\\d+)", call -> {
            JsonObject order = memberOrder(call, call.path.group(1));
            return order == null ? ShopBackend.error(404, "no order " + call.path.group(1)) : ShopBackend.ok(transaction(order));
        });
        server.createContext("/payment/", this::page);
    }

    /** The order [orderId] made by a payment, or null. */
    public JsonObject order(String orderId) {
        return orders.get(orderId);
    }

    /** The orders [memberId] paid, newest first, in the form of orders.json (what Orders lists). */
    java.util.List<JsonObject> paid(int memberId) {
        java.util.List<JsonObject> paid = new java.util.ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("memberId").getAsInt() != memberId) {
                continue;
            }
            JsonObject first = order.getAsJsonArray("deliveryGroups").get(0).getAsJsonObject().getAsJsonArray("cartItemGroups")
                    .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            JsonObject listed = new JsonObject();
            listed.addProperty("memberId", memberId);
            listed.add("orderId", order.get("orderId"));
            listed.addProperty("title", first.get("campaignName").getAsString() + " - " + first.get("productName").getAsString());
            listed.addProperty("creationDate", java.time.LocalDate.now().toString());
            listed.addProperty("currency", "EUR");
            listed.add("totalAmount", order.getAsJsonObject("priceBreakdown").get("totalAmount"));
            listed.addProperty("status", "Validated");
            listed.addProperty("soldBy", "Garrinia");
            listed.addProperty("type", "Classic");
            listed.add("saleId", first.get("campaignCode"));
            listed.add("brandLogo", com.google.gson.JsonNull.INSTANCE);
            paid.add(listed);
        }
        paid.sort((a, b) -> Long.compare(b.get("orderId").getAsLong(), a.get("orderId").getAsLong()));
        return paid;
    }

    private ShopBackend.Answer paymentData(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject cart = Carts.of(backend).v3Cart(memberId);
        String hash = JsonParser.parseString(call.body).getAsJsonObject().get("cartHash").getAsString();
        if (!cart.has("cartHash")) {
            return ShopBackend.error(409, "the cart is empty");
        }
        if (!cart.get("cartHash").getAsString().equals(hash)) {
            return ShopBackend.error(409, "the cart changed since it was shown");
        }
        String token = UUID.randomUUID().toString();
        pages.put(token, memberId);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", backend.url() + "payment/page/" + token);
        answer.addProperty("successRegex", "/payment/return\\?status=ok");
        answer.addProperty("failureRegex", "/payment/return\\?status=ko");
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer order(ShopBackend.Call call) {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = memberOrder(call, call.path.group(1));
        return order == null ? ShopBackend.error(404, "no order " + call.path.group(1)) : ShopBackend.ok(order);
    }

    /** The signer's order [orderId], or null for an unknown order or another member's. */
    private JsonObject memberOrder(ShopBackend.Call call, String orderId) {
        Integer memberId = Members.of(backend).signer(call);
        JsonObject order = orderId == null ? null : orders.get(orderId);
        return memberId == null || order == null || order.get("memberId").getAsInt() != memberId ? null : order;
    }

    private ShopBackend.Answer confirmation(ShopBackend.Call call) throws IOException {
        String orderId = null;
        for (String pair : call.query == null ? new String[0] : call.query.split("&")) {
            if (pair.startsWith("orderId=")) {
                orderId = pair.substring("orderId=".length());
            }
        }
        JsonObject order = memberOrder(call, orderId);
        if (order == null) {
            return ShopBackend.error(404, "no order " + orderId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", order.get("id").getAsString());
        com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement deliveryGroup : order.getAsJsonArray("deliveryGroups")) {
            for (com.google.gson.JsonElement sale : deliveryGroup.getAsJsonObject().getAsJsonArray("cartItemGroups")) {
                JsonObject group = new JsonObject();
                group.addProperty("groupId", sale.getAsJsonObject().get("groupId").getAsInt());
                com.google.gson.JsonArray items = new com.google.gson.JsonArray();
                double amount = 0;
                for (com.google.gson.JsonElement line : sale.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject product = line.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("productId", product.get("productId").getAsString());
                    item.addProperty("itemName", product.get("quantity").getAsInt() + " x " + product.get("productName").getAsString()
                            + " (" + product.get("size").getAsString() + ")");
                    item.addProperty("campaignCode", product.get("campaignCode").getAsString());
                    item.addProperty("productFamilyId", product.get("productFamilyId").getAsInt());
                    items.add(item);
                    amount += product.get("totalAmount").getAsDouble();
                }
                group.addProperty("totalAmount", Math.round(amount * 100) / 100.0);
                group.addProperty("deliveryFee", 0);
                group.add("items", items);
                groups.add(group);
            }
        }
        answer.add("groups", groups);
        JsonObject breakdown = order.getAsJsonObject("priceBreakdown");
        JsonObject prices = new JsonObject();
        prices.add("subtotal", breakdown.get("subtotalAmount"));
        prices.add("totalAmount", breakdown.get("totalAmount"));
        prices.add("totalMsrp", breakdown.get("totalMsrpAmount"));
        prices.add("totalSaving", breakdown.get("totalSavingsAmount"));
        prices.addProperty("totalProductAmountDiscount", 0);
        com.google.gson.JsonArray fees = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement element : breakdown.getAsJsonArray("shippingFees")) {
            JsonObject fee = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("name", fee.get("name"));
            info.add("amount", fee.get("amount"));
            if (fee.has("previousAmount")) {
                info.add("previousAmount", fee.get("previousAmount"));
            }
            info.add("isFreeShipping", fee.get("freeShipping"));
            info.add("isLoyaltyApplied", fee.get("loyaltyApplied"));
            info.add("isReopen", fee.get("reopen"));
            info.add("isFreeShippingSecondOrder", fee.get("freeShippingSecondOrder"));
            fees.add(info);
        }
        prices.add("shippingFees", fees);
        answer.add("priceBreakdown", prices);
        answer.add("address", shippingAddress(order));
        answer.addProperty("cartNature", "FLASH_SOLO");
        answer.add("transaction", transaction(order));
        answer.addProperty("isZeroPayment", breakdown.get("totalAmount").getAsDouble() == 0);
        return ShopBackend.ok(answer);
    }

    /** The order's delivery address (the one chosen at the checkout, else the member's favourite) as the confirmation reads it. */
    private JsonObject shippingAddress(JsonObject order) throws IOException {
        JsonObject book = order.has("address") ? order.getAsJsonObject("address") : Addresses.of(backend).favourite(order.get("memberId").getAsInt());
        JsonObject address = new JsonObject();
        String[][] fields = {{"first_name", "firstName"}, {"last_name", "lastName"}, {"address_details", "addressDetails"},
            {"address_extras", "addressExtras"}, {"zip_code", "zipCode"}, {"city", "city"}, {"phone", "phone"}};
        for (String[] field : fields) {
            address.addProperty(field[1], book != null && book.has(field[0]) && !book.get(field[0]).isJsonNull() ? book.get(field[0]).getAsString() : "");
        }
        address.addProperty("deliveryType", "HOME_DELIVERY");
        return address;
    }

    /** The order's payment: paid by the card given on the payment page. */
    private static JsonObject transaction(JsonObject order) {
        String last4 = order.has("cardLast4") ? order.get("cardLast4").getAsString() : "";
        JsonObject details = new JsonObject();
        details.addProperty("status", "Success");
        details.addProperty("paymentMethod", "CreditCard");
        details.addProperty("cardTruncatedPan", "XXXX XXXX XXXX " + last4);
        JsonObject transaction = new JsonObject();
        transaction.add("details", details);
        return transaction;
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        backend.requests.add(method + " " + path);
        String token = path.startsWith("/payment/page/") ? path.substring("/payment/page/".length()) : null;
        Integer memberId = token == null ? null : pages.get(token);
        if ("/payment/return".equals(path)) {
            send(exchange, 200, "<html><body><p>Payment finished</p></body></html>");
        } else if (memberId == null) {
            send(exchange, 404, "<html><body><p>No such payment</p></body></html>");
        } else if (method.equals("GET")) {
            JsonObject cart = Carts.of(backend).v3Cart(memberId);
            String total = cart.has("priceBreakdown") ? cart.getAsJsonObject("priceBreakdown").get("totalAmount").getAsString() : "0";
            send(exchange, 200, "<html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                    + "<form method=\"post\" action=\"/payment/page/" + token + "\">"
                    + "<p>Card number <input name=\"card\" value=\"4111111111111111\"></p>"
                    + "<button type=\"submit\">Pay " + total + " EUR</button></form></body></html>");
        } else {
            pages.remove(token);
            String orderId = luhn(form) ? pay(memberId, form) : null;
            String location = orderId == null
                    ? "appvp://marketplace?url=" + java.net.URLEncoder.encode(backend.url() + "payment/return?status=ko", StandardCharsets.UTF_8)
                    : backend.url() + "payment/return?status=ok&orderId=" + orderId;
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        }
    }

    /**
     * Pays the member's cart with the payment page's submitted form (card=...): the order made from it, the cart
     * emptied; its id, or null when the cart is empty.
     */
    public String pay(int memberId, String form) {
        JsonObject cart = Carts.of(backend).v3Cart(memberId);
        if (!cart.has("cartHash")) {
            return null;
        }
        String orderId = String.valueOf(nextOrderId.getAndIncrement());
        cart.addProperty("id", orderId);
        cart.addProperty("orderId", orderId);
        cart.addProperty("memberId", memberId);
        for (String pair : form.split("&")) {
            if (pair.startsWith("card=")) {
                String card = java.net.URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).trim();
                cart.addProperty("cardLast4", card.substring(Math.max(0, card.length() - 4)));
            }
        }
        JsonObject address = Checkout.of(backend).deliveryAddress(memberId);
        if (address != null) {
            cart.add("address", address);
        }
        orders.put(orderId, cart);
        Carts.of(backend).clear(memberId);
        return orderId;
    }

    /** Whether the form's card number (card=...) passes the Luhn check. */
    private static boolean luhn(String form) {
        String card = "";
        for (String pair : form.split("&")) {
            if (pair.startsWith("card=")) {
                card = java.net.URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).replace(" ", "");
            }
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int digit = card.charAt(card.length() - 1 - i) - '0';
            if (digit < 0 || digit > 9) {
                return false;
            }
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return !card.isEmpty() && sum % 10 == 0;
    }

    private static void send(HttpExchange exchange, int code, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
