// Part of the shop backend's stand-in (see ShopBackend): the help centre's contact form (its reasons, the member's
// orders and sales it offers, and the messages sent to customer service).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../api/postsale/v1/help/contact/reasons: the reasons of contact-reasons.json (each with its sub-reasons).
 * GET .../api/postsale/v1/help/contact/orders (signed): the orders of orders.json of the member who signed the request,
 * as the form lists them ({orderId, operationName, operationCode, operationId, date, price, isPastOrder}; a delivered
 * order is a past order).
 * GET .../api/postsale/v1/help/contact/sales (signed): the sales of those orders, each once ({saleId, saleLabel}).
 * POST .../api/postsale/v1/help/contact (signed) {subjectId, subjectTitle, contactFrom, body, operationCode, orderId}:
 * keeps the message for the member and answers true; a subject that is neither a reason nor a sub-reason of the seed
 * answers 400, an order that is not the member's 404. {@link #messages} holds what each member sent.
 * The signed routes answer 401 to a request not signed with a live session (Members).
 */
public final class ContactMessages {
    private final ShopBackend backend;
    /** Member id -> the messages the member sent, oldest first. */
    final Map<Integer, List<JsonObject>> messages = new ConcurrentHashMap<>();

    ContactMessages(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/postsale/v1/help/contact/reasons", call -> ShopBackend.ok(backend.seed("contact-reasons.json")));
        backend.route("GET", ".*/api/postsale/v1/help/contact/orders", this::orders);
        backend.route("GET", ".*/api/postsale/v1/help/contact/sales", this::sales);
        backend.route("POST", ".*/api/postsale/v1/help/contact", this::send);
    }

    private List<JsonObject> ordersOf(int memberId) throws IOException {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : backend.seed("orders.json").getAsJsonArray()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("memberId").getAsInt() == memberId) {
                mine.add(order);
            }
        }
        return mine;
    }

    private ShopBackend.Answer orders(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject order : ordersOf(memberId)) {
            JsonObject listed = new JsonObject();
            listed.addProperty("orderId", order.get("orderId").getAsInt());
            listed.add("operationName", order.get("title"));
            listed.add("operationCode", order.get("saleId"));
            listed.add("operationId", order.get("saleId"));
            listed.add("date", order.get("creationDate"));
            listed.addProperty("price", String.format(Locale.ROOT, "%.2f %s",
                    order.get("totalAmount").getAsDouble(), order.get("currency").getAsString()));
            listed.addProperty("isPastOrder", "Delivered".equals(order.get("status").getAsString()));
            answer.add(listed);
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer sales(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        Map<String, String> sales = new LinkedHashMap<>();
        for (JsonObject order : ordersOf(memberId)) {
            sales.putIfAbsent(order.get("saleId").getAsString(), order.get("title").getAsString());
        }
        JsonArray answer = new JsonArray();
        sales.forEach((id, label) -> {
            JsonObject sale = new JsonObject();
            sale.addProperty("saleId", id);
            sale.addProperty("saleLabel", label);
            answer.add(sale);
        });
        return ShopBackend.ok(answer);
    }

    private boolean isSubject(int subjectId) throws IOException {
        for (JsonElement element : backend.seed("contact-reasons.json").getAsJsonArray()) {
            JsonObject reason = element.getAsJsonObject();
            if (reason.get("id").getAsInt() == subjectId) {
                return true;
            }
            for (JsonElement sub : reason.getAsJsonArray("subReasons")) {
                if (sub.getAsJsonObject().get("subjectId").getAsInt() == subjectId) {
                    return true;
                }
            }
        }
        return false;
    }

    private ShopBackend.Answer send(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject message;
        try {
            message = JsonParser.parseString(call.body).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return ShopBackend.error(400, "not a contact message");
        }
        if (!message.has("subjectId") || !isSubject(message.get("subjectId").getAsInt())) {
            return ShopBackend.error(400, "unknown subject");
        }
        if (message.has("orderId") && !message.get("orderId").isJsonNull()) {
            String orderId = message.get("orderId").getAsString();
            if (ordersOf(memberId).stream().noneMatch(order -> order.get("orderId").getAsString().equals(orderId))) {
                return ShopBackend.error(404, "no such order");
            }
        }
        messages.computeIfAbsent(memberId, id -> new ArrayList<>()).add(message);
        return ShopBackend.ok(new JsonPrimitive(true));
    }
}
