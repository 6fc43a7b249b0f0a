// Part of the shop backend's stand-in (see ShopBackend): the birth date and opt-ins the birth-date pop-in sends, and the
// Adot banner's opt-in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST .../api/registration/optins/v1/birthdate {birthDate: yyyy-MM-dd, crmOptIn, partnerOptIn} (signed; 401
 * unsigned): kept for the member, answered {}; 400 for a missing or malformed date or a member under 18.
 * POST .../api/registration/optins/v1/acceptAdotOptin {optIn} (signed; 400 without optIn): the Adot banner's answer,
 * kept for the member.
 */
final class BirthDateOptIns {
    private final ShopBackend backend;
    /** Member id -> the last body accepted. */
    final Map<Integer, JsonObject> answers = new ConcurrentHashMap<>();
    /** Member id -> the member's answer to the Adot opt-in banner. */
    final Map<Integer, Boolean> adotOptIns = new ConcurrentHashMap<>();

    BirthDateOptIns(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/api/registration/optins/v1/birthdate", call -> {
            Integer memberId = Members.of(backend).signer(call);
            if (memberId == null) {
                return ShopBackend.error(401, "not signed in");
            }
            JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
            JsonObject object = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            LocalDate birthDate;
            try {
                birthDate = LocalDate.parse(object.has("birthDate") ? object.get("birthDate").getAsString() : "");
            } catch (DateTimeParseException e) {
                return ShopBackend.error(400, "birthDate must be yyyy-MM-dd");
            }
            if (birthDate.plusYears(18).isAfter(LocalDate.now())) {
                return ShopBackend.error(400, "members must be 18 or older");
            }
            answers.put(memberId, object);
            return ShopBackend.ok(new JsonObject());
        });
        backend.route("POST", ".*/api/registration/optins/v1/acceptAdotOptin", call -> {
            Integer memberId = Members.of(backend).signer(call);
            if (memberId == null) {
                return ShopBackend.error(401, "not signed in");
            }
            JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
            JsonObject object = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            if (!object.has("optIn") || object.get("optIn").isJsonNull()) {
                return ShopBackend.error(400, "optIn is required");
            }
            adotOptIns.put(memberId, object.get("optIn").getAsBoolean());
            return ShopBackend.ok(new JsonObject());
        });
    }
}
