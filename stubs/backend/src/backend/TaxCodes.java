// Part of the shop backend's stand-in (see ShopBackend): the member's tax code, asked for with a delivery address.
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../3.0/member/gettaxcode (signed): {taxCode} the member gave, none before. POST .../3.0/member/settaxcode
 * (signed, form taxCode=…): keeps the member's tax code; an empty one gets 400. Both answer 401 to a request not
 * signed with a live session (Members).
 */
final class TaxCodes {
    private final ShopBackend backend;
    /** Member id -> the member's tax code. */
    private final Map<Integer, String> taxCodes = new ConcurrentHashMap<>();

    TaxCodes(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/3\\.0/member/gettaxcode", this::taxCode);
        backend.route("POST", ".*/3\\.0/member/settaxcode", this::setTaxCode);
    }

    private ShopBackend.Answer taxCode(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("taxCode", taxCodes.get(memberId));
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer setTaxCode(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        String taxCode = "";
        for (String pair : call.body.split("&")) {
            if (pair.startsWith("taxCode=")) {
                taxCode = URLDecoder.decode(pair.substring("taxCode=".length()), StandardCharsets.UTF_8).trim();
            }
        }
        if (taxCode.isEmpty()) {
            return ShopBackend.error(400, "no tax code");
        }
        taxCodes.put(memberId, taxCode);
        return ShopBackend.ok(new JsonObject());
    }
}
