// Part of the shop backend's stand-in (see ShopBackend): the opt-ins the checkout's terms list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET .../api/cartproxy/orderpiper/cart/v3/optins (signed; the path CartService declares): the opt-ins the member is
 * asked at checkout (data/optins.json: id, mandatory, prompt, links), their links' "{self}" being this server's URL.
 */
final class CheckoutOptIns {
    private final ShopBackend backend;

    CheckoutOptIns(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/cartproxy/orderpiper/cart/v3/optins", this::optIns);
    }

    private ShopBackend.Answer optIns(ShopBackend.Call call) throws IOException {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray optIns = backend.seed("optins.json").getAsJsonArray();
        for (JsonElement optIn : optIns) {
            for (JsonElement link : optIn.getAsJsonObject().getAsJsonArray("links")) {
                JsonObject url = link.getAsJsonObject().getAsJsonObject("url");
                url.addProperty("verbatim", url.get("verbatim").getAsString().replace("{self}", backend.url()));
            }
        }
        return ShopBackend.ok(optIns);
    }
}
