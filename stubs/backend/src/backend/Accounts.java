// Part of the shop backend's stand-in (see ShopBackend): the member's account menu data and wallet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Over accounts.json (per member id: isPremium, refunds, refundRequested, paymentMethods), all signed (else 401):
 * GET .../2.0/member/getpremiumattributes: {datas: {isPremium}}.
 * GET .../2.0/member/getrefunds: {datas: the member's refunds}, each {id, amount, reason, expirationDate, isActive,
 * isSetInCart, canCombine, typeId} (none for a member the seed does not hold).
 * GET .../api/postsale/v1/config/wallet: {enabled}.
 * GET .../api/postsale/v1/wallet: {refundRequested, paymentMethods}; GET .../wallet/paymentmethods: the methods.
 * DELETE .../api/postsale/v1/wallet/paymentmethods/{id}: drops the member's method (404 for an unknown one).
 * POST .../api/postsale/v1/wallet/refund {iban, bic, ownerName}: 400 unless the IBAN is 15 to 34 letters and digits,
 * the BIC 8 or 11 and the holder named; else no refund waits any more.
 * GET .../2.1/alert/getbrandalerts: {datas: {brands}}, the brands of the member's alerts (members.json).
 * GET .../api/member/v1/account/deactivation-reasons: {reasons} (accounts.json); POST .../account/deactivate {reason}:
 * 400 unless it is one of them; DELETE .../api/member/v1/account: accepted. The member can still log in afterwards
 * (the stand-in holds one member, whom every test logs in).
 * Paths chosen here: the tree names none.
 */
final class Accounts {
    private final ShopBackend backend;
    /** Member id -> the member's wallet as changed here. */
    private final Map<Integer, JsonObject> wallets = new ConcurrentHashMap<>();

    Accounts(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.0/member/getpremiumattributes", call -> signed(call, memberId -> {
            JsonObject datas = new JsonObject();
            datas.add("isPremium", wallet(memberId).get("isPremium"));
            JsonObject answer = new JsonObject();
            answer.add("datas", datas);
            return ShopBackend.ok(answer);
        }));
        backend.route("GET", ".*/2\\.0/member/getrefunds", call -> signed(call, memberId -> {
            JsonObject wallet = wallet(memberId);
            JsonObject answer = new JsonObject();
            answer.add("datas", wallet.has("refunds") ? wallet.get("refunds") : new JsonArray());
            return ShopBackend.ok(answer);
        }));
        backend.route("GET", ".*/api/postsale/v1/config/wallet", call -> signed(call, memberId -> {
            JsonObject answer = new JsonObject();
            answer.add("enabled", backend.seed("accounts.json").getAsJsonObject().get("walletEnabled"));
            return ShopBackend.ok(answer);
        }));
        backend.route("GET", ".*/api/postsale/v1/wallet", call -> signed(call, memberId -> {
            JsonObject wallet = wallet(memberId);
            JsonObject answer = new JsonObject();
            answer.add("refundRequested", wallet.get("refundRequested"));
            answer.add("paymentMethods", wallet.get("paymentMethods"));
            return ShopBackend.ok(answer);
        }));
        backend.route("GET", ".*/api/postsale/v1/wallet/paymentmethods", call -> signed(call, memberId ->
                ShopBackend.ok(wallet(memberId).get("paymentMethods"))));
        backend.route("DELETE", ".*/api/postsale/v1/wallet/paymentmethods/([^/]+)", call -> signed(call, memberId -> {
            JsonArray methods = wallet(memberId).getAsJsonArray("paymentMethods");
            for (JsonElement method : methods) {
                if (method.getAsJsonObject().get("guid").getAsString().equals(call.path.group(1))) {
                    methods.remove(method);
                    return ShopBackend.ok(new JsonObject());
                }
            }
            return ShopBackend.error(404, "no such payment method");
        }));
        backend.route("POST", ".*/api/postsale/v1/wallet/refund", call -> signed(call, memberId -> {
            JsonObject details = JsonParser.parseString(call.body).getAsJsonObject();
            String iban = text(details, "iban").replace(" ", "");
            String bic = text(details, "bic");
            if (!iban.matches("[A-Za-z0-9]{15,34}") || !bic.matches("[A-Za-z0-9]{8}|[A-Za-z0-9]{11}") || text(details, "ownerName").isBlank()) {
                return ShopBackend.error(400, "bank details refused");
            }
            wallet(memberId).addProperty("refundRequested", false);
            return ShopBackend.ok(new JsonObject());
        }));
        backend.route("GET", ".*/api/member/v1/account/deactivation-reasons", call -> signed(call, memberId -> {
            JsonObject answer = new JsonObject();
            answer.add("reasons", backend.seed("accounts.json").getAsJsonObject().get("deactivationReasons"));
            return ShopBackend.ok(answer);
        }));
        backend.route("POST", ".*/api/member/v1/account/deactivate", call -> signed(call, memberId -> {
            String reason = text(JsonParser.parseString(call.body).getAsJsonObject(), "reason");
            JsonArray reasons = backend.seed("accounts.json").getAsJsonObject().getAsJsonArray("deactivationReasons");
            for (JsonElement known : reasons) {
                if (known.getAsString().equals(reason)) {
                    return ShopBackend.ok(new JsonObject());
                }
            }
            return ShopBackend.error(400, "unknown reason");
        }));
        backend.route("DELETE", ".*/api/member/v1/account", call -> signed(call, memberId -> ShopBackend.ok(new JsonObject())));
        backend.route("GET", ".*/2\\.1/alert/getbrandalerts", call -> signed(call, memberId -> {
            JsonObject account = Members.of(backend).account(memberId);
            JsonObject datas = new JsonObject();
            datas.add("brands", account.has("brandAlerts") ? account.get("brandAlerts") : new JsonArray());
            JsonObject answer = new JsonObject();
            answer.add("datas", datas);
            return ShopBackend.ok(answer);
        }));
    }

    /** The member's wallet: the seed's, then as changed here (an empty one for a member the seed does not hold). */
    JsonObject wallet(int memberId) throws IOException {
        JsonObject wallet = wallets.get(memberId);
        if (wallet == null) {
            JsonObject seeded = backend.seed("accounts.json").getAsJsonObject().getAsJsonObject("members");
            wallet = seeded.has(String.valueOf(memberId)) ? seeded.getAsJsonObject(String.valueOf(memberId)) : empty();
            wallets.putIfAbsent(memberId, wallet);
        }
        return wallets.get(memberId);
    }

    private static JsonObject empty() {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("isPremium", false);
        wallet.addProperty("refundRequested", false);
        wallet.add("paymentMethods", new JsonArray());
        return wallet;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    interface SignedHandler {
        ShopBackend.Answer handle(int memberId) throws IOException;
    }

    private ShopBackend.Answer signed(ShopBackend.Call call, SignedHandler handler) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        return memberId == null ? ShopBackend.error(401, "not signed in") : handler.handle(memberId);
    }
}
