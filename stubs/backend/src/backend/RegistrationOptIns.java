// Part of the shop backend's stand-in (see ShopBackend): the member's answers to the opt-in pop-ins.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST .../api/registration/optins/v1/acceptCrmOptin {siteId, optIn}: keeps the CRM opt-in answer per site.
 * POST .../api/registration/optins/v1/acceptEmailOptin {frequency}: keeps the chosen email frequency.
 * A body without its fields, or an unknown frequency, gets 400 and nothing is kept.
 */
final class RegistrationOptIns {
    private static final List<String> FREQUENCIES = Arrays.asList("DAILY", "WEEKLY", "NEVER");

    private final ShopBackend backend;
    /** Site id -> the last CRM opt-in answer given for it. */
    final Map<Integer, Boolean> crmOptIns = new ConcurrentHashMap<>();
    /** The last email frequency chosen, or null. */
    volatile String emailFrequency;

    RegistrationOptIns(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/api/registration/optins/v1/acceptCrmOptin", this::acceptCrmOptIn);
        backend.route("POST", ".*/api/registration/optins/v1/acceptEmailOptin", this::acceptEmailOptIn);
    }

    private ShopBackend.Answer acceptCrmOptIn(ShopBackend.Call call) {
        JsonObject body = body(call);
        if (body == null || !has(body, "siteId") || !has(body, "optIn")) {
            return ShopBackend.error(400, "siteId and optIn are required");
        }
        crmOptIns.put(body.get("siteId").getAsInt(), body.get("optIn").getAsBoolean());
        return ShopBackend.ok(new JsonObject());
    }

    private ShopBackend.Answer acceptEmailOptIn(ShopBackend.Call call) {
        JsonObject body = body(call);
        String frequency = body != null && has(body, "frequency") ? body.get("frequency").getAsString() : null;
        if (!FREQUENCIES.contains(frequency)) {
            return ShopBackend.error(400, "unknown frequency: " + frequency);
        }
        emailFrequency = frequency;
        return ShopBackend.ok(new JsonObject());
    }

    private static JsonObject body(ShopBackend.Call call) {
        JsonElement element = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static boolean has(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull();
    }
}
