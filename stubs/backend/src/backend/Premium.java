// Part of the shop backend's stand-in (see ShopBackend): the premium (loyalty) programme. A billing stand-in: no
// subscription is ever taken.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * The premium web service, every call signed by a member (401 otherwise); the app's tree names no path for it, so
 * these were chosen:
 * GET api/loyalty/v1/configuration: the programme is offered, and the member is not a holder (no subscription is
 * ever taken here).
 * POST api/loyalty/v1/subscription {placement}: 402, not subscribed: the stand-in takes no payment and adds no
 * subscription to the cart.
 */
final class Premium {
    private final ShopBackend backend;

    Premium(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/loyalty/v1/configuration", this::configuration);
        backend.route("POST", ".*/api/loyalty/v1/subscription", this::subscribe);
    }

    private ShopBackend.Answer configuration(ShopBackend.Call call) {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("type", "NON_HOLDER");
        JsonObject answer = new JsonObject();
        answer.addProperty("enabled", true);
        answer.add("loyaltyUserMetadata", metadata);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer subscribe(ShopBackend.Call call) throws IOException {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonParser.parseString(call.body).getAsJsonObject();
        return ShopBackend.error(402, "not subscribed: the stand-in takes no subscription");
    }
}
