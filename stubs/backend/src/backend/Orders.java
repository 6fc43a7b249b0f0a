// Part of the shop backend's stand-in (see ShopBackend): the member's orders, their details page and their cancellation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The orders of orders.json, per member:
 * GET .../api/postsale/v1/orders?page&size (signed): {orders: [...]}, page {page} (from 1) of {size} orders of the member who
 * signed the request, newest first: the orders paid on the payment page (Payments), then as in the file; each order's details point at its page below (details.url), and an
 * order marked detailsRevamp in the file opens the details screen instead (isOrderDetailRevampEnabled; OrderDetails).
 * GET /orders/{orderId}: the order's details as an HTML page (what the order web view shows).
 * GET .../api/postsale/v1/orders/cancelreasons: the reasons of cancel-reasons.json.
 * POST .../api/postsale/v1/orders/cancellation/{orderId} (signed) {reason}: cancels the member's order if it is still
 * Validated or InPreparation (else 409; another member's or an unknown order 404); it is listed as Cancelled from then on.
 * GET .../api/postsale/v1/orders/cancellation/status/{orderId} (signed): the order's cancellation status.
 * The signed routes answer 401 to a request not signed with a live session (Members).
 */
final class Orders {
    private static final Set<String> CANCELLABLE = Set.of("Validated", "InPreparation");
    private static final Map<String, String> LABELS = Map.of(
            "Validated", "Validated",
            "InPreparation", "In preparation",
            "Shipped", "Shipped",
            "Delivered", "Delivered",
            "Cancelled", "Cancelled");

    private static final Map<ShopBackend, Orders> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopBackend backend;
    private final HttpServer server;
    /** Order id -> the date it was cancelled on and the reason given. */
    private final Map<String, String[]> cancellations = new ConcurrentHashMap<>();

    Orders(ShopBackend backend, HttpServer server) {
        this.backend = backend;
        this.server = server;
    }

    /** The orders of [backend] (what OrderDetails reads their status from). */
    static Orders of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        OF.put(backend, this);
        backend.route("GET", ".*/api/postsale/v1/orders", this::list);
        backend.route("GET", ".*/api/postsale/v1/orders/cancelreasons", call -> ShopBackend.ok(backend.seed("cancel-reasons.json")));
        backend.route("POST", ".*/api/postsale/v1/orders/cancellation/(\\d+)", this::cancel);
        backend.route("GET", ".*/api/postsale/v1/orders/cancellation/status/(\\d+)", this::cancellationStatus);
        server.createContext("/orders/", this::page);
    }

    private ShopBackend.Answer list(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        Map<String, String> query = query(call.query);
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "10")));
        JsonArray mine = new JsonArray();
        for (JsonObject order : Payments.of(backend).paid(memberId)) {
            mine.add(listed(order));
        }
        for (JsonElement element : backend.seed("orders.json").getAsJsonArray()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("memberId").getAsInt() == memberId) {
                mine.add(listed(order));
            }
        }
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            orders.add(mine.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("orders", orders);
        return ShopBackend.ok(answer);
    }

    /** The order as the list shows it, with its current status. */
    private JsonObject listed(JsonObject seed) {
        String orderId = seed.get("orderId").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("orderId", orderId);
        order.add("title", seed.get("title"));
        order.add("creationDate", seed.get("creationDate"));
        order.add("currency", seed.get("currency"));
        order.add("totalAmount", seed.get("totalAmount"));
        order.add("soldBy", seed.get("soldBy"));
        order.add("type", seed.get("type"));
        order.add("saleId", seed.get("saleId"));
        order.add("brandLogo", seed.get("brandLogo"));
        order.add("cover", JsonNull.INSTANCE);
        order.addProperty("past", false);
        order.addProperty("isOrderDetailRevampEnabled", seed.has("detailsRevamp") && seed.get("detailsRevamp").getAsBoolean());
        JsonObject status = new JsonObject();
        String id = status(seed);
        status.addProperty("id", id);
        status.addProperty("label", LABELS.getOrDefault(id, id));
        order.add("status", status);
        order.add("statusDetails", JsonNull.INSTANCE);
        JsonObject details = new JsonObject();
        details.addProperty("type", "web");
        details.addProperty("url", backend.url() + "orders/" + orderId);
        order.add("details", details);
        return order;
    }

    String status(JsonObject seed) {
        return cancellations.containsKey(seed.get("orderId").getAsString()) ? "Cancelled" : seed.get("status").getAsString();
    }

    JsonObject find(String orderId) throws IOException {
        for (JsonElement element : backend.seed("orders.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private ShopBackend.Answer cancel(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = find(call.path.group(1));
        if (order == null || order.get("memberId").getAsInt() != memberId) {
            return ShopBackend.error(404, "no such order");
        }
        if (!CANCELLABLE.contains(status(order))) {
            return ShopBackend.error(409, "the order can no longer be cancelled");
        }
        JsonElement body = call.body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(call.body);
        String reason = body.isJsonObject() && body.getAsJsonObject().has("reason") && !body.getAsJsonObject().get("reason").isJsonNull()
                ? body.getAsJsonObject().get("reason").getAsString() : null;
        cancellations.put(order.get("orderId").getAsString(), new String[] {LocalDate.now().toString(), reason});
        return ShopBackend.ok(new JsonObject());
    }

    private ShopBackend.Answer cancellationStatus(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject order = find(call.path.group(1));
        if (order == null || order.get("memberId").getAsInt() != memberId) {
            return ShopBackend.error(404, "no such order");
        }
        String[] cancellation = cancellations.get(order.get("orderId").getAsString());
        String status = status(order);
        JsonObject answer = new JsonObject();
        answer.addProperty("date", cancellation != null ? cancellation[0] : order.get("creationDate").getAsString());
        answer.add("operationCode", order.get("saleId"));
        answer.add("operationName", order.get("title"));
        answer.addProperty("orderId", order.get("orderId").getAsLong());
        answer.add("price", order.get("totalAmount"));
        answer.addProperty("status", LABELS.getOrDefault(status, status));
        answer.addProperty("statusKey", status.toUpperCase());
        return ShopBackend.ok(answer);
    }

    /** GET /orders/{orderId}: the order's details page. */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        backend.requests.add(exchange.getRequestMethod() + " " + path);
        JsonObject order = find(path.substring("/orders/".length()));
        int code;
        String html;
        if (order == null || !exchange.getRequestMethod().equals("GET")) {
            code = 404;
            html = "<html><body><p>No such order</p></body></html>";
        } else {
            code = 200;
            String status = status(order);
            StringBuilder items = new StringBuilder();
            for (JsonElement element : order.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                items.append("<li>").append(escape(item.get("name").getAsString())).append(" x").append(item.get("quantity").getAsInt())
                        .append(" - ").append(item.get("price").getAsString()).append(' ').append(order.get("currency").getAsString()).append("</li>");
            }
            html = "<html><head><meta charset=\"utf-8\"><title>Order " + order.get("orderId").getAsString() + "</title></head><body>"
                    + "<h1>" + escape(order.get("title").getAsString()) + "</h1>"
                    + "<p>Order " + order.get("orderId").getAsString() + " of " + order.get("creationDate").getAsString() + "</p>"
                    + "<p>Status: " + LABELS.getOrDefault(status, status) + "</p>"
                    + "<ul>" + items + "</ul>"
                    + "<p>Total: " + order.get("totalAmount").getAsString() + ' ' + order.get("currency").getAsString() + "</p>"
                    + "</body></html>";
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new ConcurrentHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
        }
        return values;
    }
}
