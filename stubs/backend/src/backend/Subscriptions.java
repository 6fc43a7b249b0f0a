// Part of the shop backend's stand-in (see ShopBackend): the signed-in member's communication subscriptions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The member's subscriptions, each member starting from communications.json's "subscriptions" (subscriptionId,
 * typologySubDetailId, name, isEnabled), kept per member in memory. All signed (else 401):
 * <ul>
 * <li>GET /frontservices/2.2/member/getsubscriptions: {datas: [subscriptions]}.</li>
 * <li>POST /frontservices/2.1/member/setsubscriptions {paramsMap: {typologySubDetailId: 1 on | 0 off}}: switches
 * those subscriptions, answered {result: 1}; an unknown typology id or another value gets {result: 0}, nothing
 * changed.</li>
 * <li>POST /frontservices/2.0/member/acceptpersopopin {status}: switches the personalization subscription (id 2),
 * answered {result: 1}.</li>
 * <li>GET /frontservices/2.0/member/getsubscriptioncancelreasons: {datas: communications.json's "cancelReasons"}.</li>
 * <li>POST /frontservices/2.0/member/cancelSubscription {subscriptionId, cancelReasonId}: switches that subscription
 * off, answered {result: 1}; an unknown subscription or reason gets {result: 0}, nothing changed.</li>
 * </ul>
 */
final class Subscriptions {
    private static final int PERSONALIZATION = 2;

    private final ShopBackend backend;
    /** Member id -> the member's subscriptions. */
    private final Map<Integer, JsonArray> subscriptions = new ConcurrentHashMap<>();

    Subscriptions(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", "/frontservices/2\\.2/member/getsubscriptions", this::list);
        backend.route("POST", "/frontservices/2\\.1/member/setsubscriptions", this::set);
        backend.route("POST", ".*/2\\.0/member/acceptpersopopin", this::personalize);
        backend.route("GET", "/frontservices/2\\.0/member/getsubscriptioncancelreasons", this::cancelReasons);
        backend.route("POST", "/frontservices/2\\.0/member/cancelSubscription", this::cancel);
    }

    private JsonArray of(int memberId) throws IOException {
        JsonArray seed = backend.seed("communications.json").getAsJsonObject().getAsJsonArray("subscriptions");
        return subscriptions.computeIfAbsent(memberId, id -> seed);
    }

    private ShopBackend.Answer list(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            answer.add("datas", of(memberId).deepCopy());
        }
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer set(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray mine = of(memberId);
        java.util.Set<Map.Entry<String, JsonElement>> changes = JsonParser.parseString(call.body).getAsJsonObject().getAsJsonObject("paramsMap").entrySet();
        for (Map.Entry<String, JsonElement> change : changes) {
            int value = change.getValue().getAsInt();
            if (find(mine, "typologySubDetailId", change.getKey()) == null || (value != 0 && value != 1)) {
                return result(0);
            }
        }
        for (Map.Entry<String, JsonElement> change : changes) {
            find(mine, "typologySubDetailId", change.getKey()).addProperty("isEnabled", change.getValue().getAsInt() == 1);
        }
        return result(1);
    }

    private synchronized ShopBackend.Answer personalize(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        boolean status = JsonParser.parseString(call.body).getAsJsonObject().get("status").getAsBoolean();
        find(of(memberId), "subscriptionId", String.valueOf(PERSONALIZATION)).addProperty("isEnabled", status);
        return result(1);
    }

    private ShopBackend.Answer cancelReasons(ShopBackend.Call call) throws IOException {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject answer = new JsonObject();
        answer.add("datas", backend.seed("communications.json").getAsJsonObject().get("cancelReasons"));
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer cancel(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        JsonObject subscription = find(of(memberId), "subscriptionId", body.get("subscriptionId").getAsString());
        JsonArray reasons = backend.seed("communications.json").getAsJsonObject().getAsJsonArray("cancelReasons");
        if (subscription == null || find(reasons, "id", body.get("cancelReasonId").getAsString()) == null) {
            return result(0);
        }
        subscription.addProperty("isEnabled", false);
        return result(1);
    }

    private static JsonObject find(JsonArray subscriptions, String key, String value) {
        for (JsonElement subscription : subscriptions) {
            if (subscription.getAsJsonObject().get(key).getAsString().equals(value)) {
                return subscription.getAsJsonObject();
            }
        }
        return null;
    }

    private static ShopBackend.Answer result(int result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return ShopBackend.ok(answer);
    }
}
