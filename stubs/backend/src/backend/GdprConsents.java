// Part of the shop backend's stand-in (see ShopBackend): the member's answer to the Adot (geolocated ads) consent pop-in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST .../2.0/member/acceptgeoblockagepopin {isGeoBlockageAcceptedGDPR} (signed; 401 unsigned, 400 without the
 * field): the answer kept for the member, answered {}.
 */
final class GdprConsents {
    private final ShopBackend backend;
    /** Member id -> whether the member accepted the Adot consent. */
    final Map<Integer, Boolean> adotConsents = new ConcurrentHashMap<>();

    GdprConsents(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/2\\.0/member/acceptgeoblockagepopin", call -> {
            Integer memberId = Members.of(backend).signer(call);
            if (memberId == null) {
                return ShopBackend.error(401, "not signed in");
            }
            JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
            JsonObject object = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            if (!object.has("isGeoBlockageAcceptedGDPR") || object.get("isGeoBlockageAcceptedGDPR").isJsonNull()) {
                return ShopBackend.error(400, "isGeoBlockageAcceptedGDPR is required");
            }
            adotConsents.put(memberId, object.get("isGeoBlockageAcceptedGDPR").getAsBoolean());
            return ShopBackend.ok(new JsonObject());
        });
    }
}
