// Part of the shop backend's stand-in (see ShopBackend): the signed-in member's e-mail and mobile communication settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How often (communicationModel) and how (communicationChannel) the member receives the shop's communications,
 * each member starting from communications.json's "emailMobile", kept per member in memory. Both signed (else 401):
 * <ul>
 * <li>GET .../api/optins/v1/member/communication: {communicationModel, communicationChannel}.</li>
 * <li>PUT .../api/optins/v1/member/communication {communicationModel, communicationChannel}: keeps them, answered
 * {}; a value not among the seed's "communicationModels" / "communicationChannels" gets 400, nothing changed.</li>
 * </ul>
 */
final class EmailMobileCommunications {
    private final ShopBackend backend;
    /** Member id -> the member's settings. */
    private final Map<Integer, JsonObject> settings = new ConcurrentHashMap<>();

    EmailMobileCommunications(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/optins/v1/member/communication", this::get);
        backend.route("PUT", ".*/api/optins/v1/member/communication", this::put);
    }

    private synchronized ShopBackend.Answer get(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject seed = backend.seed("communications.json").getAsJsonObject().getAsJsonObject("emailMobile");
        return ShopBackend.ok(settings.computeIfAbsent(memberId, id -> seed).deepCopy());
    }

    private synchronized ShopBackend.Answer put(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject seed = backend.seed("communications.json").getAsJsonObject();
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!among(seed.getAsJsonArray("communicationModels"), body.get("communicationModel"))
                || !among(seed.getAsJsonArray("communicationChannels"), body.get("communicationChannel"))) {
            return ShopBackend.error(400, "unknown communication setting");
        }
        JsonObject kept = new JsonObject();
        kept.add("communicationModel", body.get("communicationModel"));
        kept.add("communicationChannel", body.get("communicationChannel"));
        settings.put(memberId, kept);
        return ShopBackend.ok(new JsonObject());
    }

    private static boolean among(JsonArray values, JsonElement value) {
        return value != null && values.contains(value);
    }
}
