// Part of the shop backend's stand-in (see ShopBackend): the delivery address of the member's cart, for the legacy cart.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST .../2.0/cart/changecartaddress (signed; a path chosen here) {the CartAddress: firstName, lastName, address1,
 * zipCode, city …}: the address becomes the delivery address of the member's cart (kept per member); an address
 * without zip code or city is refused (400). The answer is {cartDetail} in the legacy cart's form, computed from the
 * member's cart (Carts): id, nbProducts (its units), totalAmount, expirationCountDown (seconds left of its
 * reservation) and cartAddresses (the address kept); {cartDetail: null} for an empty cart.
 */
final class CartAddresses {
    private final ShopBackend backend;
    /** Member id -> the delivery address of the member's cart. */
    private final Map<Integer, JsonObject> addresses = new ConcurrentHashMap<>();

    CartAddresses(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/2\\.0/cart/changecartaddress", this::change);
    }

    private ShopBackend.Answer change(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject address = JsonParser.parseString(call.body).getAsJsonObject();
        if (!address.has("zipCode") || !address.has("city") || address.get("city").getAsString().isBlank()) {
            return ShopBackend.error(400, "the address lacks its zip code or city");
        }
        addresses.put(memberId, address);
        JsonObject cart = Carts.of(backend).v3Cart(memberId);
        JsonObject answer = new JsonObject();
        if (!cart.has("unitCount")) {
            answer.add("cartDetail", null);
            return ShopBackend.ok(answer);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long end;
        try {
            end = iso.parse(cart.get("expirationDate").getAsString()).getTime();
        } catch (ParseException e) {
            throw new IOException(e);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", memberId);
        detail.addProperty("nbProducts", cart.get("unitCount").getAsInt());
        detail.addProperty("totalAmount", cart.getAsJsonObject("priceBreakdown").get("totalAmount").getAsDouble());
        detail.addProperty("expirationCountDown", Math.max(0, (end - System.currentTimeMillis()) / 1000));
        detail.addProperty("isDeliveryAddressEnabled", true);
        JsonArray cartAddresses = new JsonArray();
        cartAddresses.add(address);
        detail.add("cartAddresses", cartAddresses);
        answer.add("cartDetail", detail);
        return ShopBackend.ok(answer);
    }
}
