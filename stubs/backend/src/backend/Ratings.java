// Part of the shop backend's stand-in (see ShopBackend): the app-rating sheet's eligibility and answers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../2.0/member/rating/getEligibility/{ratingType}/{memberId}: {rating: {isEligible}}, eligible while the signed-in
 * member has given no answer (401 unsigned, 403 for another member's id). POST .../2.0/member/rating/updateStatus
 * {ratingStatus} (1 rated, 2 declined; else 400): the answer kept for the signed-in member.
 */
final class Ratings {
    private final ShopBackend backend;
    /** Member id -> the last rating status answered. */
    final Map<Integer, Integer> statuses = new ConcurrentHashMap<>();

    Ratings(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.0/member/rating/getEligibility/(\\d+)/(\\d+)", call -> {
            Integer memberId = Members.of(backend).signer(call);
            if (memberId == null) {
                return ShopBackend.error(401, "not signed in");
            }
            if (memberId != Integer.parseInt(call.path.group(2))) {
                return ShopBackend.error(403, "another member");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("isEligible", !statuses.containsKey(memberId));
            JsonObject result = new JsonObject();
            result.add("rating", rating);
            return ShopBackend.ok(result);
        });
        backend.route("POST", ".*/2\\.0/member/rating/updateStatus", call -> {
            Integer memberId = Members.of(backend).signer(call);
            if (memberId == null) {
                return ShopBackend.error(401, "not signed in");
            }
            JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
            JsonObject object = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            int status = object.has("ratingStatus") ? object.get("ratingStatus").getAsInt() : 0;
            if (status != 1 && status != 2) {
                return ShopBackend.error(400, "ratingStatus must be 1 or 2");
            }
            statuses.put(memberId, status);
            return ShopBackend.ok(new JsonObject());
        });
    }
}
