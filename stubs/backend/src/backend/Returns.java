// Part of the shop backend's stand-in (see ShopBackend): the returns web service of the member's orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The returns web service over returns.json, every call signed by a member (401 otherwise; an order of another member
 * or none is 404):
 * GET .../returns/order/{id}: the order's items, each with its price and the quantity still returnable (bought, less the returns of
 * the seed and the demands sent here) and its returns; hasAlreadyAReturnDemand / lastReturnDemandDate after a demand.
 * GET .../order/{id}/eligibility: returnable online ("automaticReturn") while something is left to return.
 * GET .../order/{id}/declaration; GET .../order/{id}/reasons; GET .../returns/addresses: the member's addresses, most
 * recently used first. POST .../returns/pickuppoints {address}: the pick-up points within 15 km of the address's
 * zip code ("places"), each with its distance in km as "proximity". POST .../order/{id}/demand {items[productId,
 * quantity, reasonId], deliveryMode, pickupPointId}: kept (409 if a quantity exceeds what is returnable); then
 * GET .../order/{id}/document(/status) give its return document. POST .../order/{id}/label: the label attributed
 * (offered on "freeReturn" orders, else deduced from the refund).
 */
final class Returns {
    private static final String BASE = ".*/api/postsale/v1/returns";
    private static final double RADIUS_KM = 15.0;

    private final ShopBackend backend;
    /** Order id -> the demands sent for it. */
    private final Map<Long, List<JsonObject>> demands = new ConcurrentHashMap<>();

    Returns(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", BASE + "/order/(\\d+)", call -> withOrder(call, this::order));
        backend.route("GET", BASE + "/order/(\\d+)/eligibility", call -> withOrder(call, this::eligibility));
        backend.route("GET", BASE + "/order/(\\d+)/declaration", call -> withOrder(call, this::declaration));
        backend.route("GET", BASE + "/order/(\\d+)/reasons", call -> withOrder(call, (c, order) ->
                ShopBackend.ok(seed().getAsJsonArray("reasons"))));
        backend.route("GET", BASE + "/order/(\\d+)/document", call -> withOrder(call, this::document));
        backend.route("GET", BASE + "/order/(\\d+)/document/status", call -> withOrder(call, this::documentStatus));
        backend.route("POST", BASE + "/order/(\\d+)/demand", call -> withOrder(call, this::demand));
        backend.route("POST", BASE + "/order/(\\d+)/label", call -> withOrder(call, this::label));
        backend.route("GET", BASE + "/addresses", this::addresses);
        backend.route("POST", BASE + "/pickuppoints", this::pickupPoints);
    }

    private interface OrderHandler {
        ShopBackend.Answer handle(ShopBackend.Call call, JsonObject order) throws IOException;
    }

    private JsonObject seed() throws IOException {
        return backend.seed("returns.json").getAsJsonObject();
    }

    private ShopBackend.Answer withOrder(ShopBackend.Call call, OrderHandler handler) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        long orderId = Long.parseLong(call.path.group(1));
        for (JsonElement element : seed().getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("orderId").getAsLong() == orderId && order.get("memberId").getAsInt() == memberId) {
                return handler.handle(call, order);
            }
        }
        return ShopBackend.error(404, "no such order");
    }

    private List<JsonObject> demandsOf(long orderId) {
        return demands.getOrDefault(orderId, new ArrayList<>());
    }

    /** The quantity of a product returned by the demands sent here. */
    private int demanded(long orderId, long productId) {
        int quantity = 0;
        for (JsonObject demand : demandsOf(orderId)) {
            for (JsonElement item : demand.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("productId").getAsLong() == productId) {
                    quantity += item.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        }
        return quantity;
    }

    private int returnable(long orderId, JsonObject item) {
        int returned = 0;
        for (JsonElement done : item.getAsJsonArray("returns")) {
            returned += done.getAsJsonObject().get("quantity").getAsInt();
        }
        return item.get("quantity").getAsInt() - returned - demanded(orderId, item.get("productId").getAsLong());
    }

    private int returnableCount(JsonObject order) {
        long orderId = order.get("orderId").getAsLong();
        int count = 0;
        for (JsonElement item : order.getAsJsonArray("items")) {
            count += Math.max(0, returnable(orderId, item.getAsJsonObject()));
        }
        return count;
    }

    private ShopBackend.Answer order(ShopBackend.Call call, JsonObject order) {
        long orderId = order.get("orderId").getAsLong();
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            for (String field : new String[] {"productId", "name", "imageUrl", "quantity", "price"}) {
                product.add(field, item.get(field));
            }
            product.addProperty("quantityEligibleToReturn", Math.max(0, returnable(orderId, item)));
            JsonArray returnDetails = item.getAsJsonArray("returns").deepCopy();
            int demanded = demanded(orderId, item.get("productId").getAsLong());
            if (demanded > 0) {
                JsonObject detail = new JsonObject();
                detail.addProperty("quantity", demanded);
                detail.addProperty("status", "REQUESTED");
                returnDetails.add(detail);
            }
            product.add("returnDetails", returnDetails);
            items.add(product);
        }
        List<JsonObject> sent = demandsOf(orderId);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", orderId);
        answer.addProperty("hasAlreadyAReturnDemand", !sent.isEmpty());
        answer.add("items", items);
        if (!sent.isEmpty()) {
            answer.add("lastReturnDemandDate", sent.get(sent.size() - 1).get("date"));
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer eligibility(ShopBackend.Call call, JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isEligibleToReturn", order.get("automaticReturn").getAsBoolean() && returnableCount(order) > 0);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer declaration(ShopBackend.Call call, JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.add("hasDeclaration", order.get("declaration"));
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer document(ShopBackend.Call call, JsonObject order) {
        long orderId = order.get("orderId").getAsLong();
        if (demandsOf(orderId).isEmpty()) {
            return ShopBackend.error(404, "no return document");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fileName", "return-" + orderId + ".pdf");
        answer.addProperty("url", "/api/postsale/v1/returns/order/" + orderId + "/document.pdf");
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer documentStatus(ShopBackend.Call call, JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("hasReturnDocument", !demandsOf(order.get("orderId").getAsLong()).isEmpty());
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer demand(ShopBackend.Call call, JsonObject order) {
        long orderId = order.get("orderId").getAsLong();
        JsonObject demand = JsonParser.parseString(call.body).getAsJsonObject();
        JsonArray items = demand.has("items") ? demand.getAsJsonArray("items") : new JsonArray();
        if (items.isEmpty()) {
            return ShopBackend.error(409, "nothing to return");
        }
        for (JsonElement element : items) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement candidate : order.getAsJsonArray("items")) {
                if (candidate.getAsJsonObject().get("productId").getAsLong() == wanted.get("productId").getAsLong()) {
                    item = candidate.getAsJsonObject();
                }
            }
            int quantity = wanted.get("quantity").getAsInt();
            if (item == null || quantity <= 0 || quantity > returnable(orderId, item)) {
                return ShopBackend.error(409, "quantity not returnable");
            }
        }
        demand.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
        demands.computeIfAbsent(orderId, id -> new CopyOnWriteArrayList<>()).add(demand);
        return ShopBackend.ok(new JsonObject());
    }

    private ShopBackend.Answer label(ShopBackend.Call call, JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("attributionMode", "AUTOMATIC");
        answer.addProperty("labelType", order.get("freeReturn").getAsBoolean() ? "OFFERED_BY_VP" : "DEDUCE_FROM_REIMBOURSMENT");
        answer.addProperty("errorType", "NONE");
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer addresses(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : seed().getAsJsonArray("addresses")) {
            if (element.getAsJsonObject().get("memberId").getAsInt() == memberId) {
                own.add(element.getAsJsonObject());
            }
        }
        // ISO dates sort as text: most recently used first.
        own.sort((a, b) -> b.get("lastUsed").getAsString().compareTo(a.get("lastUsed").getAsString()));
        JsonArray answer = new JsonArray();
        own.forEach(answer::add);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer pickupPoints(ShopBackend.Call call) throws IOException {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject address = JsonParser.parseString(call.body).getAsJsonObject();
        JsonObject places = seed().getAsJsonObject("places");
        String zipCode = address.has("zipCode") ? address.get("zipCode").getAsString() : "";
        JsonArray answer = new JsonArray();
        if (!places.has(zipCode)) {
            return ShopBackend.ok(answer);
        }
        JsonArray place = places.getAsJsonArray(zipCode);
        for (JsonElement element : seed().getAsJsonArray("pickupPoints")) {
            JsonObject point = element.getAsJsonObject();
            double km = distanceKm(place.get(0).getAsDouble(), place.get(1).getAsDouble(),
                    point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
            if (km <= RADIUS_KM) {
                JsonObject found = point.deepCopy();
                found.add("deliveryCarrier", found.remove("carrier"));
                found.addProperty("proximity", Math.round(km * 100) / 100.0);
                answer.add(found);
            }
        }
        return ShopBackend.ok(answer);
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
