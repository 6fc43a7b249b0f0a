// Part of the shop backend's stand-in (see ShopBackend): the checkout's delivery choice for the member's cart.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The checkout web service (the tree's CheckoutService names no path: this one was chosen), every call signed by a
 * member (401 otherwise):
 * PUT api/checkout/v1/cart/address {addressId}: the member's address (404 when it is not in the member's address
 * book) becomes the delivery address of the member's cart, in place of any pick-up point; answered with the address.
 * POST api/cartproxy/orderpiper/cart/v3/invoice (the path CartService declares): the billing form's invoice address.
 */
public final class Checkout {
    private final ShopBackend backend;
    /** Member id -> the delivery address chosen for the member's cart. */
    private final Map<Integer, JsonObject> deliveryAddresses = new ConcurrentHashMap<>();
    /** Member id -> the invoice address given for the member's cart. */
    private final Map<Integer, JsonObject> invoiceAddresses = new ConcurrentHashMap<>();

    private static final Map<ShopBackend, Checkout> OF = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    Checkout(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    /** The Checkout of [backend], for the services that read the cart's delivery choice. */
    public static Checkout of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("PUT", ".*/api/checkout/v1/cart/address", this::setAddress);
        backend.route("POST", ".*/api/cartproxy/orderpiper/cart/v3/invoice", this::setInvoice);
    }

    /** The invoice address given for the member's cart (the billing form's), or null. */
    public JsonObject invoiceAddress(int memberId) {
        return invoiceAddresses.get(memberId);
    }

    /** POST .../cart/v3/invoice (signed) {addressId, ..., fiscalCode, companyName, company}: the cart's invoice address; 400 without an address. */
    private ShopBackend.Answer setInvoice(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject invoice = JsonParser.parseString(call.body).getAsJsonObject();
        if (!invoice.has("addressId") || invoice.get("addressId").getAsString().isEmpty()) {
            return ShopBackend.error(400, "no address");
        }
        invoiceAddresses.put(memberId, invoice);
        return ShopBackend.ok(invoice);
    }

    /** The delivery address chosen for the member's cart, or null. */
    JsonObject deliveryAddress(int memberId) {
        return deliveryAddresses.get(memberId);
    }

    private ShopBackend.Answer setAddress(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        String id = JsonParser.parseString(call.body).getAsJsonObject().get("addressId").getAsString();
        for (JsonObject address : Addresses.of(backend).book(memberId)) {
            if (address.get("id").getAsString().equals(id)) {
                deliveryAddresses.put(memberId, address);
                PickUpPoints.of(backend).clear(memberId);
                return ShopBackend.ok(address);
            }
        }
        return ShopBackend.error(404, "no address " + id + " in the member's address book");
    }
}
