// Part of the shop backend's stand-in (see ShopBackend): the checkout's delivery choice for the member's cart.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * GET api/checkout/v1/cart: the checkout of the member's v3 cart (Carts) - its totals, the delivery options (home
 * delivery to the chosen address, else the favourite one of the book; the pick-up point when one is chosen) and the
 * billing address; 404 when the cart is empty.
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
        backend.route("GET", ".*/api/checkout/v1/cart", this::checkout);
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

    private ShopBackend.Answer checkout(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject cart = Carts.of(backend).v3Cart(memberId);
        if (!cart.has("priceBreakdown")) {
            return ShopBackend.error(404, "the cart is empty");
        }
        JsonObject prices = cart.getAsJsonObject("priceBreakdown");
        JsonObject fee = prices.getAsJsonArray("shippingFees").get(0).getAsJsonObject();
        JsonObject home = deliveryAddresses.get(memberId);
        if (home == null) {
            home = Addresses.of(backend).favourite(memberId);
        }
        JsonObject point = PickUpPoints.of(backend).chosen(memberId);
        JsonArray options = new JsonArray();
        JsonObject homeOption = option("HOME_DELIVERY", home == null ? null : address(home), fee);
        JsonObject pointOption = option("PICKUP_POINT", point == null ? null : pickupAddress(point), fee);
        options.add(point == null ? homeOption : pointOption);
        options.add(point == null ? pointOption : homeOption);

        JsonObject terms = new JsonObject();
        terms.addProperty("generalTermsAndConditionsVisible", true);
        terms.addProperty("vbiTermsAndConditionsVisible", false);
        JsonObject cartMetadata = new JsonObject();
        cartMetadata.addProperty("isReopenOrder", false);
        cartMetadata.addProperty("hasDeliveryAnomaly", false);
        JsonObject checkoutCart = new JsonObject();
        checkoutCart.addProperty("cartHash", cart.get("cartHash").getAsString());
        checkoutCart.addProperty("cartNature", cart.get("cartNature").getAsString());
        checkoutCart.addProperty("currencyCode", cart.get("currencyCode").getAsString());
        checkoutCart.addProperty("expirationDate", cart.get("expirationDate").getAsString().replace("Z", ""));
        checkoutCart.addProperty("subtotal", prices.get("subtotalAmount").getAsDouble());
        checkoutCart.addProperty("totalMSRP", prices.get("totalMsrpAmount").getAsDouble());
        checkoutCart.addProperty("totalSavings", prices.get("totalSavingsAmount").getAsDouble());
        checkoutCart.addProperty("totalUnits", cart.get("unitCount").getAsInt());
        checkoutCart.add("cartMetadata", cartMetadata);
        checkoutCart.add("termsAndConditionsMetadata", terms);
        checkoutCart.addProperty("publicId", cart.get("publicId").getAsString());
        checkoutCart.addProperty("campaignCount", cart.get("campaignCount").getAsInt());
        checkoutCart.addProperty("subtotalBase", prices.get("subtotalAmount").getAsDouble());
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("enabled", false);
        loyalty.addProperty("type", "HOLDER");
        checkoutCart.add("loyaltyMetadata", loyalty);
        checkoutCart.add("cartItems", cartItems(cart));

        JsonObject breakdown = new JsonObject();
        breakdown.addProperty("totalAmount", prices.get("totalAmount").getAsDouble());
        breakdown.addProperty("totalProductAmountDiscount", 0.0);
        breakdown.add("discounts", new JsonArray());

        JsonObject invoice = new JsonObject();
        invoice.add("billingAddress", home == null ? cart.getAsJsonObject("billingAddress") : address(home));
        invoice.addProperty("isCompanyBilling", false);
        JsonObject metadata = new JsonObject();
        for (String flag : new String[] {"isFiscalCodeMandatory", "billingRequested", "isFiscalCodeEditable", "isCompanyNameEditable"}) {
            metadata.addProperty(flag, false);
        }
        metadata.addProperty("isFiscalCodeValid", true);
        metadata.addProperty("billingEditable", true);

        JsonObject checkout = new JsonObject();
        checkout.add("cart", checkoutCart);
        checkout.add("priceBreakdown", breakdown);
        checkout.add("deliveryOptions", options);
        checkout.add("promotions", new JsonArray());
        checkout.addProperty("hasPromoCodeAvailable", false);
        checkout.add("invoice", invoice);
        checkout.add("checkoutMetadata", metadata);
        checkout.addProperty("isZeroPaymentOrder", prices.get("totalAmount").getAsDouble() == 0);
        return ShopBackend.ok(checkout);
    }

    /** The v3 cart's products, by sale, as the checkout's cart rows. */
    private static JsonArray cartItems(JsonObject cart) {
        JsonArray groups = new JsonArray();
        for (JsonElement deliveryGroup : cart.getAsJsonArray("deliveryGroups")) {
            for (JsonElement group : deliveryGroup.getAsJsonObject().getAsJsonArray("cartItemGroups")) {
                JsonArray items = new JsonArray();
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject product = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("productId", product.get("productId"));
                    item.add("itemName", product.get("productName"));
                    item.add("campaignCode", product.get("campaignCode"));
                    item.addProperty("productFamilyId", Integer.parseInt(product.get("productFamilyId").getAsString()));
                    items.add(item);
                }
                JsonObject checkoutGroup = new JsonObject();
                checkoutGroup.add("items", items);
                groups.add(checkoutGroup);
            }
        }
        return groups;
    }

    /** A delivery option of the checkout: its type, its address (null: none chosen yet) and the cart's shipping fee. */
    private static JsonObject option(String type, JsonObject address, JsonObject fee) {
        JsonObject option = new JsonObject();
        option.addProperty("deliveryType", type);
        option.add("address", address);
        option.addProperty("allowDelivery", true);
        option.addProperty("showFreeShipping", fee.get("freeShipping").getAsBoolean());
        option.addProperty("shippingFee", fee.get("amount").getAsDouble());
        if (fee.has("previousAmount")) {
            option.addProperty("shippingFeePrevious", fee.get("previousAmount").getAsDouble());
        }
        return option;
    }

    /** An address of the member's book in the checkout's form. */
    private static JsonObject address(JsonObject book) {
        JsonObject address = new JsonObject();
        String[][] fields = {{"id", "id"}, {"first_name", "firstName"}, {"last_name", "lastName"},
            {"address_details", "addressDetails"}, {"zip_code", "zipCode"}, {"city", "city"}, {"phone", "phone"},
            {"country_code", "countryCode"}, {"address_extras", "addressExtras"}};
        for (String[] field : fields) {
            if (book.has(field[0]) && !book.get(field[0]).isJsonNull()) {
                address.add(field[1], book.get(field[0]));
            }
        }
        return address;
    }

    /** The chosen pick-up point as the checkout's address, naming its carrier. */
    private static JsonObject pickupAddress(JsonObject point) {
        JsonObject address = new JsonObject();
        for (String field : new String[] {"id", "name", "address", "zipCode", "city", "countryCode", "carrierId"}) {
            JsonElement value = point.get(field);
            address.addProperty(field.equals("name") ? "firstName" : field.equals("address") ? "addressDetails" : field, value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        address.addProperty("lastName", "");
        address.addProperty("phone", "");
        return address;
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
