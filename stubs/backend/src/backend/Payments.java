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
 * (status=ko when the cart is empty by then, or the page is unknown).
 * GET .../api/orderpiper/cart/v3/order/{orderId} (signed; the path CartService declares): the member's order as the
 * confirmation reads it (404 for another member's or an unknown order).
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
        server.createContext("/payment/", this::page);
    }

    /** The order [orderId] made by a payment, or null. */
    public JsonObject order(String orderId) {
        return orders.get(orderId);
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
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = orders.get(call.path.group(1));
        if (order == null || order.get("memberId").getAsInt() != memberId) {
            return ShopBackend.error(404, "no order " + call.path.group(1));
        }
        return ShopBackend.ok(order);
    }

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        exchange.getRequestBody().readAllBytes();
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
            JsonObject cart = Carts.of(backend).v3Cart(memberId);
            String location;
            if (!cart.has("cartHash")) {
                location = "/payment/return?status=ko";
            } else {
                String orderId = String.valueOf(nextOrderId.getAndIncrement());
                cart.addProperty("id", orderId);
                cart.addProperty("orderId", orderId);
                cart.addProperty("memberId", memberId);
                JsonObject address = Checkout.of(backend).deliveryAddress(memberId);
                if (address != null) {
                    cart.add("address", address);
                }
                orders.put(orderId, cart);
                Carts.of(backend).clear(memberId);
                location = "/payment/return?status=ok&orderId=" + orderId;
            }
            exchange.getResponseHeaders().set("Location", backend.url() + location.substring(1));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        }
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
