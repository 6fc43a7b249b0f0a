// Part of the shop backend's stand-in (see ShopBackend): the account mails of the login screen (password reminder,
// activation mail and the change of the address it goes to). Nothing is mailed: each request is checked against the
// accounts of members.json and kept in [sent].
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST .../2.0/member/remindpassword {siteId, email}, .../2.0/member/sendactivationmail {siteId, email} and
 * .../2.0/member/changeactivationmail {siteId, oldEmail, newEmail}. A known account's email gets 200 and the mail is
 * recorded as "kind:email"; an unknown one gets 404, a body without the fields 400. A changed activation address is
 * kept: the next mails for that account go to the new address.
 */
final class Authentication {
    private final ShopBackend backend;
    /** The mails the backend would have sent, as "kind:address", in order. */
    final List<String> sent = new CopyOnWriteArrayList<>();
    /** Account email (lower case) -> the address its activation mail goes to now. */
    private final Map<String, String> activationAddresses = new ConcurrentHashMap<>();

    Authentication(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/2\\.0/member/remindpassword", call -> mail(call, "reminder", "email"));
        backend.route("POST", ".*/2\\.0/member/sendactivationmail", call -> mail(call, "activation", "email"));
        backend.route("POST", ".*/2\\.0/member/changeactivationmail", this::changeActivationMail);
    }

    private ShopBackend.Answer mail(ShopBackend.Call call, String kind, String field) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!body.has(field) || !body.has("siteId")) {
            return ShopBackend.error(400, "missing " + field + " or siteId");
        }
        String email = body.get(field).getAsString().trim();
        if (!isAccount(email)) {
            return ShopBackend.error(404, "no account for " + email);
        }
        String address = kind.equals("activation")
                ? activationAddresses.getOrDefault(email.toLowerCase(), email)
                : email;
        sent.add(kind + ":" + address);
        return ShopBackend.ok(new JsonObject());
    }

    private ShopBackend.Answer changeActivationMail(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (!body.has("oldEmail") || !body.has("newEmail") || !body.has("siteId")) {
            return ShopBackend.error(400, "missing oldEmail, newEmail or siteId");
        }
        String oldEmail = body.get("oldEmail").getAsString().trim();
        String newEmail = body.get("newEmail").getAsString().trim();
        if (!isAccount(oldEmail)) {
            return ShopBackend.error(404, "no account for " + oldEmail);
        }
        activationAddresses.put(oldEmail.toLowerCase(), newEmail);
        sent.add("activation:" + newEmail);
        return ShopBackend.ok(new JsonObject());
    }

    private boolean isAccount(String email) throws IOException {
        for (JsonElement element : backend.seed("members.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
    }
}
