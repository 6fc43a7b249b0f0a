// Part of the shop backend's stand-in (see ShopBackend): member accounts and their login validation.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST .../2.0/member/validate {email, password, siteId, ...}: the accounts of members.json. A known email with
 * its password gets resultCode 1 and the member (with a new session token "t"); an unknown email gets 2 and a
 * wrong password 3, each with the message key the app translates.
 */
final class Members {
    private final ShopBackend backend;
    /** Session token -> member id, one entry a successful login. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();

    Members(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/2\\.0/member/validate", this::validate);
    }

    private ShopBackend.Answer validate(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        JsonObject account = null;
        for (JsonElement element : backend.seed("members.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                account = element.getAsJsonObject();
            }
        }
        if (account == null) {
            return ShopBackend.ok(answer(2, "mobile.login.errors.unknown_email", null));
        }
        if (!account.get("password").getAsString().equals(password)) {
            return ShopBackend.ok(answer(3, "mobile.login.errors.wrong_password", null));
        }
        JsonObject member = account.deepCopy();
        member.remove("password");
        String token = UUID.randomUUID().toString();
        sessions.put(token, member.get("memberId").getAsInt());
        member.addProperty("t", token);
        if (body.has("siteId")) {
            member.add("siteId", body.get("siteId"));
        }
        return ShopBackend.ok(answer(1, null, member));
    }

    private static JsonObject answer(int resultCode, String msgKey, JsonObject member) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        if (msgKey != null) {
            answer.addProperty("msgKey", msgKey);
        }
        if (member != null) {
            answer.add("datas", member);
        }
        return answer;
    }
}
