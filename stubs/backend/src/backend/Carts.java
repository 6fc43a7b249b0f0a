// Part of the shop backend's stand-in (see ShopBackend): each member's cart, which the product pages add to.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The products each member put in the cart, kept in memory. Signed paths (Members): unsigned requests get 401.
 * <ul>
 * <li>POST .../cart/v2/item/mobile with {productId, optionId, quantity}: the units are taken from the option's stock
 * (Products) and added to the cart; answered {id, items, error: null}. 409 when the option is unknown, not of that
 * product, or has fewer units left.</li>
 * <li>GET .../cart/v2/mobile: the member's cart, {id, items}.</li>
 * </ul>
 * The same cart as the order pipe's v3 cart reads it ({@link #v3Cart}):
 * <ul>
 * <li>GET .../cart/v3: the cart with its products (one group per sale), its price breakdown (the products' prices
 * times their quantities, the retail prices, the savings, a {@value #SHIPPING_FEE} delivery fee, free from
 * {@value #FREE_SHIPPING_FROM}) and its reservation's end ({@value #RESERVATION_MINUTES} minutes after the last
 * product added); {} for an empty cart; 410 {errorCode: CART_EXPIRED} once the reservation ran out.</li>
 * <li>POST .../cart/v3/item with {productId (the option), quantity}: the line's new quantity (the added units are taken
 * from the stock; 409 {errorCode: RESERVATION_NOT_ENOUGH_STOCK} when fewer are left); DELETE .../cart/v3/item with
 * {productId}: the line leaves the cart; DELETE .../cart/v3: the cart is emptied. Each answers the cart as GET does;
 * 404 {errorCode: ITEM_NOT_PRESENT_IN_CART} for a line not in the cart.</li>
 * <li>The cart items list's paths (CartItemsService; not in the tree, chosen beside the v3 cart's): GET .../cart/v3/items
 * as GET .../cart/v3; POST .../cart/v3/items/increment and /decrement with {productId, quantity}: the line's quantity
 * raised or lowered by that many units (none left: the line leaves); DELETE .../cart/v3/items with {productId}: the
 * line leaves; DELETE .../cart/v3/items/loyalty: 404, as the cart holds no loyalty subscription.</li>
 * </ul>
 */
public final class Carts {
    private static final Map<ShopBackend, Carts> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopBackend backend;
    /** Member id -> the cart's lines, {productId, optionId, quantity}, in the order added. */
    private final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();
    /** Member id -> when the cart's reservation ends (epoch ms); a member with none has no reservation running. */
    private final Map<Integer, Long> reservations = new ConcurrentHashMap<>();
    /** Members whose reservation ran out, until they add a product again. */
    private final java.util.Set<Integer> expired = ConcurrentHashMap.newKeySet();

    static final double SHIPPING_FEE = 4.9;
    static final double FREE_SHIPPING_FROM = 100.0;
    static final int RESERVATION_MINUTES = 15;

    Carts(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    public static Carts of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("POST", ".*/cart/v2/item/mobile", this::add);
        backend.route("GET", ".*/cart/v2/mobile", this::cart);
        backend.route("GET", ".*/cart/v3", call -> v3(call, memberId -> null));
        backend.route("DELETE", ".*/cart/v3", call -> v3(call, memberId -> {
            carts.remove(memberId);
            return null;
        }));
        backend.route("POST", ".*/cart/v3/item", call -> v3(call, memberId -> setQuantity(memberId, call.body, false)));
        backend.route("DELETE", ".*/cart/v3/item", call -> v3(call, memberId -> setQuantity(memberId, call.body, true)));
        backend.route("GET", ".*/cart/v3/items", call -> v3(call, memberId -> null));
        backend.route("POST", ".*/cart/v3/items/increment", call -> v3(call, memberId -> step(memberId, call.body, 1)));
        backend.route("POST", ".*/cart/v3/items/decrement", call -> v3(call, memberId -> step(memberId, call.body, -1)));
        backend.route("DELETE", ".*/cart/v3/items", call -> v3(call, memberId -> setQuantity(memberId, call.body, true)));
        backend.route("DELETE", ".*/cart/v3/items/loyalty", call -> v3(call, memberId ->
                cartError(404, "ITEM_NOT_PRESENT_IN_CART", "Your cart holds no loyalty subscription")));
    }

    /** Raises (sign 1) or lowers (-1) the line's quantity by the request's {productId, quantity}. */
    private ShopBackend.Answer step(int memberId, String body, int sign) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String optionId = request.get("productId").getAsString();
        JsonObject line = carts.getOrDefault(memberId, Collections.emptyList()).stream()
                .filter(it -> it.get("optionId").getAsString().equals(optionId)).findFirst().orElse(null);
        if (line != null) {
            request.addProperty("quantity", line.get("quantity").getAsInt() + sign * request.get("quantity").getAsInt());
        }
        return setQuantity(memberId, request.toString(), false);
    }

    /** The reservation of the member's cart runs out now: its products are no longer held. */
    public synchronized void expire(int memberId) {
        carts.remove(memberId);
        reservations.remove(memberId);
        expired.add(memberId);
    }

    private interface Change {
        /** Changes the member's cart; an answer to send instead of the cart, or null. */
        ShopBackend.Answer apply(int memberId);
    }

    private synchronized ShopBackend.Answer v3(ShopBackend.Call call, Change change) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        Long end = reservations.get(memberId);
        if (end != null && end < System.currentTimeMillis()) {
            expire(memberId);
        }
        if (expired.contains(memberId)) {
            return cartError(410, "CART_EXPIRED", "Your cart's reservation ran out");
        }
        ShopBackend.Answer refused = change.apply(memberId);
        return refused != null ? refused : ShopBackend.ok(v3Cart(memberId));
    }

    private ShopBackend.Answer setQuantity(int memberId, String body, boolean remove) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String optionId = request.get("productId").getAsString();
        List<JsonObject> lines = carts.getOrDefault(memberId, new ArrayList<>());
        JsonObject line = lines.stream().filter(it -> it.get("optionId").getAsString().equals(optionId)).findFirst().orElse(null);
        if (line == null) {
            return cartError(404, "ITEM_NOT_PRESENT_IN_CART", "This product is not in your cart");
        }
        int quantity = remove ? 0 : request.get("quantity").getAsInt();
        int more = quantity - line.get("quantity").getAsInt();
        if (more > 0 && !Products.of(backend).take(optionId, more)) {
            return cartError(409, "RESERVATION_NOT_ENOUGH_STOCK", "Not enough stock left");
        }
        if (quantity <= 0) {
            lines.remove(line);
        } else {
            line.addProperty("quantity", quantity);
        }
        return null;
    }

    private static ShopBackend.Answer cartError(int status, String code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorDescription", description);
        return new ShopBackend.Answer(status, error);
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The member's cart in the v3 cart's form; {} when it is empty. */
    synchronized JsonObject v3Cart(int memberId) {
        List<JsonObject> lines = carts.getOrDefault(memberId, Collections.emptyList());
        JsonObject cart = new JsonObject();
        if (lines.isEmpty()) {
            return cart;
        }
        Map<String, JsonArray> bySale = new java.util.LinkedHashMap<>();
        double subtotal = 0;
        double msrp = 0;
        int units = 0;
        JsonObject last = null;
        for (JsonObject line : lines) {
            String optionId = line.get("optionId").getAsString();
            JsonObject family = Products.of(backend).familyOf(optionId);
            int quantity = line.get("quantity").getAsInt();
            double price = family.get("price").getAsDouble();
            double retail = family.get("retailPrice").getAsDouble();
            String size = "";
            for (com.google.gson.JsonElement option : family.getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("id").getAsString().equals(optionId)) {
                    size = option.getAsJsonObject().get("name").getAsString();
                }
            }
            String saleId = family.get("saleId").getAsString();
            JsonObject product = new JsonObject();
            product.addProperty("productId", optionId);
            product.addProperty("productName", family.get("name").getAsString());
            product.addProperty("productFamilyId", family.get("id").getAsString());
            product.addProperty("campaignCode", saleId);
            product.addProperty("campaignName", family.get("brand").getAsString());
            product.addProperty("campaignId", saleId);
            product.addProperty("image", "");
            product.addProperty("quantity", quantity);
            product.addProperty("retailDiscountPercentage", "-" + Math.round((1 - price / retail) * 100) + "%");
            product.addProperty("size", size);
            product.addProperty("unitAmount", price);
            product.addProperty("unitMsrp", retail);
            product.addProperty("unitSavings", round(retail - price));
            product.addProperty("totalAmount", round(price * quantity));
            product.addProperty("totalMsrp", round(retail * quantity));
            product.addProperty("totalSavings", round((retail - price) * quantity));
            product.addProperty("allowQtyChange", true);
            product.addProperty("allowDeletion", true);
            product.addProperty("allowLink", true);
            product.addProperty("showGiftBadge", false);
            product.addProperty("showSizeLabel", true);
            bySale.computeIfAbsent(saleId, id -> new JsonArray()).add(product);
            subtotal += price * quantity;
            msrp += retail * quantity;
            units += quantity;
            last = product;
        }
        JsonArray groups = new JsonArray();
        bySale.forEach((saleId, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", Integer.parseInt(saleId));
            JsonObject delivery = new JsonObject();
            delivery.addProperty("deliveryType", "HOME_DELIVERY");
            group.add("deliveryInformation", delivery);
            group.add("items", items);
            groups.add(group);
        });
        JsonObject deliveryGroup = new JsonObject();
        deliveryGroup.addProperty("id", "home-" + memberId);
        deliveryGroup.add("cartItemGroups", groups);
        deliveryGroup.add("deliveryOptions", new JsonArray());
        JsonArray deliveryGroups = new JsonArray();
        deliveryGroups.add(deliveryGroup);

        boolean freeShipping = subtotal >= FREE_SHIPPING_FROM;
        double shipping = freeShipping ? 0 : SHIPPING_FEE;
        JsonObject fee = new JsonObject();
        fee.addProperty("name", "");
        fee.addProperty("amount", shipping);
        if (freeShipping) {
            fee.addProperty("previousAmount", SHIPPING_FEE);
        }
        fee.addProperty("loyaltyApplied", false);
        fee.addProperty("freeShipping", freeShipping);
        fee.addProperty("freeShippingSecondOrder", false);
        fee.addProperty("reopen", false);
        JsonArray fees = new JsonArray();
        fees.add(fee);
        JsonObject subtotalDetail = new JsonObject();
        subtotalDetail.addProperty("msrp", round(msrp));
        subtotalDetail.addProperty("amount", round(subtotal));
        JsonArray subtotals = new JsonArray();
        subtotals.add(subtotalDetail);
        JsonObject breakdown = new JsonObject();
        breakdown.add("subtotalProductAmounts", subtotals);
        breakdown.addProperty("subtotalAmount", round(subtotal));
        breakdown.addProperty("totalAmount", round(subtotal + shipping));
        breakdown.addProperty("totalMsrpAmount", round(msrp));
        breakdown.add("productDiscountAmounts", new JsonArray());
        breakdown.addProperty("totalSavingsAmount", round(msrp - subtotal));
        breakdown.add("shippingFees", fees);

        JsonObject billing = new JsonObject();
        for (String field : new String[] {"id", "addressDetails", "city", "firstName", "lastName", "phone", "zipCode"}) {
            billing.addProperty(field, "");
        }
        billing.addProperty("countryCode", "FR");
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("moduleMode", "NONE");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("hideShippingFeesOnSummary", false);

        cart.addProperty("publicId", "bag-" + memberId);
        cart.addProperty("memberId", memberId);
        cart.addProperty("campaignCount", bySale.size());
        cart.addProperty("unitCount", units);
        cart.addProperty("cartHash", Integer.toHexString(lines.toString().hashCode()));
        cart.addProperty("currencyCode", "EUR");
        cart.add("billingAddress", billing);
        cart.add("deliveryGroups", deliveryGroups);
        cart.add("priceBreakdown", breakdown);
        cart.add("undeliverableItems", new JsonArray());
        long end = reservations.getOrDefault(memberId, System.currentTimeMillis() + RESERVATION_MINUTES * 60_000L);
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.ROOT);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        cart.addProperty("expirationDate", iso.format(new java.util.Date(end)));
        cart.addProperty("cartNature", "FLASH_SOLO");
        cart.add("loyalty", loyalty);
        cart.add("metadata", metadata);
        cart.add("lastItemAdded", last);
        return cart;
    }

    /** Puts [quantity] units of the option in the member's cart, as the product page adds them (taken from the stock). */
    public synchronized void put(int memberId, String optionId, int quantity) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", Products.of(backend).familyOf(optionId).get("id").getAsString());
        item.addProperty("optionId", optionId);
        item.addProperty("quantity", quantity);
        if (!Products.of(backend).take(optionId, quantity)) {
            throw new IllegalStateException("not enough stock of " + optionId);
        }
        carts.computeIfAbsent(memberId, id -> new ArrayList<>()).add(item);
        expired.remove(memberId);
        reservations.put(memberId, System.currentTimeMillis() + RESERVATION_MINUTES * 60_000L);
    }

    /** Empties the member's cart. */
    public synchronized void clear(int memberId) {
        carts.remove(memberId);
        reservations.remove(memberId);
        expired.remove(memberId);
    }

    /** The hash of the member's cart as the v3 cart gives it (what the checkout pays), or null when it is empty. */
    public synchronized String cartHash(int memberId) {
        JsonObject cart = v3Cart(memberId);
        return cart.has("cartHash") ? cart.get("cartHash").getAsString() : null;
    }

    /** The lines of the member's cart, each "optionId x quantity". */
    public synchronized List<String> lines(int memberId) {
        List<String> lines = new ArrayList<>();
        for (JsonObject line : carts.getOrDefault(memberId, Collections.emptyList())) {
            lines.add(line.get("optionId").getAsString() + " x " + line.get("quantity").getAsInt());
        }
        return lines;
    }

    private synchronized ShopBackend.Answer add(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject item = JsonParser.parseString(call.body).getAsJsonObject();
        String optionId = item.get("optionId").getAsString();
        JsonObject family = Products.of(backend).familyOf(optionId);
        int quantity = item.get("quantity").getAsInt();
        if (family == null || !family.get("id").getAsString().equals(item.get("productId").getAsString())
                || !Products.of(backend).take(optionId, quantity)) {
            return ShopBackend.error(409, "not enough stock");
        }
        List<JsonObject> lines = carts.computeIfAbsent(memberId, id -> new ArrayList<>());
        JsonObject same = lines.stream().filter(it -> it.get("optionId").getAsString().equals(optionId)).findFirst().orElse(null);
        if (same != null) {
            same.addProperty("quantity", same.get("quantity").getAsInt() + quantity);
        } else {
            lines.add(item);
        }
        expired.remove(memberId);
        reservations.put(memberId, System.currentTimeMillis() + RESERVATION_MINUTES * 60_000L);
        return ShopBackend.ok(answer(memberId));
    }

    private synchronized ShopBackend.Answer cart(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        return memberId == null ? ShopBackend.error(401, "not signed in") : ShopBackend.ok(answer(memberId));
    }

    private JsonObject answer(int memberId) {
        JsonObject cart = new JsonObject();
        cart.addProperty("id", "bag-" + memberId);
        JsonArray items = new JsonArray();
        carts.getOrDefault(memberId, Collections.emptyList()).forEach(items::add);
        cart.add("items", items);
        cart.add("error", null);
        return cart;
    }
}
