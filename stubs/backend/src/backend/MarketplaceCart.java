// Part of the shop backend's stand-in (see ShopBackend): the marketplace cart (paths chosen here: the tree's
// CartServiceRetrofit names them).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The marketplace cart (the signed-in member's; the marketplace's client signs no request, so its cart is the
 * one kept for an unsigned client, {@link #CLIENT}): the products of mkt-merchants.json put into it ({@link #add}), one
 * parcel per seller delivered by the seller's chosen delivery (the first of {@link #DELIVERIES} until another is
 * chosen), its amounts computed from the lines.
 * GET .../3.0/mkt/cart/getcartdetail/{page}/{pageSize}: the cart (no datas when empty).
 * POST .../3.0/mkt/cart/updatequantity {offerId, productOfferId, quantity}: sets a line's quantity (0 removes it);
 * more than the product's stock (its seed "stock", else 10) is refused with the cart's restriction.
 * POST .../3.0/mkt/cart/cancelcart empties the cart; POST .../3.0/mkt/cart/syncnotification records them read.
 * Each seller's parcel is also a shipping group: its home choice (id sellerId*10) and pick-up point choice
 * (sellerId*10+1), the first and second of DELIVERIES.
 * POST .../3.0/mkt/cart/confirmshippingoptions [{id, address}]: each id becomes its seller's chosen delivery; an id
 * of no seller of the cart is refused (actionSucceeded false).
 * POST .../3.0/mkt/cart/confirmorder {paymentProperties: {cartId, amount, antiFraudPayload}}: places one order per
 * seller under a new batch id (read back by getordersbybatchid) and empties the cart; an empty cart, another cart's
 * id or a missing anti-fraud payload is refused (actionSucceeded false).
 * GET .../3.0/mkt/cart/getpickuppoints/{type}/{zipCode}[?location=lat,long]: pickup-points.json's points of that
 * postcode (none: every point), as the app's PickupPoint.
 * The cart's delivery address is the member's favourite address of addresses.json (the unsigned client's: the first
 * address book's).
 */
public final class MarketplaceCart {
    private static final Map<ShopBackend, MarketplaceCart> OF = Collections.synchronizedMap(new WeakHashMap<>());
    /** The sellers' deliveries: name, fee, delay. */
    static final String[][] DELIVERIES = {{"Home delivery", "4.9", "3 to 5 days"}, {"Pick-up point", "2.9", "4 to 6 days"}};
    private static final int MAX_IN_CART = 5;
    /** The cart of the unsigned client. */
    public static final int CLIENT = 0;

    private final ShopBackend backend;
    /** Member id -> the cart's lines (merchantId, productId, quantity), in the order they were added. */
    private final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();
    /** Member id -> merchant id -> the chosen delivery (index in DELIVERIES). */
    public final Map<Integer, Map<Integer, Integer>> deliveries = new ConcurrentHashMap<>();
    /** Batch id -> the orders a payment placed (orderId, orderNumber, merchantName, amount). */
    public final Map<String, JsonArray> orders = new ConcurrentHashMap<>();
    private int nextOrder = 1;
    /** Member id -> when the cart's first product went in (ms). */
    private final Map<Integer, Long> startedAt = new ConcurrentHashMap<>();

    MarketplaceCart(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    public static MarketplaceCart of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("GET", ".*/3\\.0/mkt/cart/getcartdetail/(\\d+)/(\\d+)", call -> cartOf(call, this::detail));
        backend.route("POST", ".*/3\\.0/mkt/cart/updatequantity", call -> cartOf(call, this::updateQuantity));
        backend.route("POST", ".*/3\\.0/mkt/cart/cancelcart", call -> cartOf(call, (member, c) -> {
            lines(member).clear();
            return new JsonObject();
        }));
        backend.route("POST", ".*/3\\.0/mkt/cart/syncnotification", call -> cartOf(call, (member, c) -> new JsonObject()));
        backend.route("POST", ".*/3\\.0/mkt/cart/confirmshippingoptions", call -> cartOf(call, this::confirmShippingOptions));
        backend.route("POST", ".*/3\\.0/mkt/cart/confirmorder", call -> cartOf(call, this::confirmOrder));
        backend.route("GET", ".*/3\\.0/mkt/cart/getpickuppoints/(\\d+)/([^/?]+).*", call -> ShopBackend.ok(pickupPoints(call.path.group(2))));
    }

    interface MemberHandler {
        JsonObject answer(int memberId, ShopBackend.Call call) throws IOException;
    }

    private ShopBackend.Answer cartOf(ShopBackend.Call call, MemberHandler handler) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        return ShopBackend.ok(handler.answer(memberId == null ? CLIENT : memberId, call));
    }

    private List<JsonObject> lines(int memberId) {
        return carts.computeIfAbsent(memberId, id -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Puts [quantity] of the product [productId] into the member's cart (as a product sheet's add does). */
    public void add(int memberId, String productId, int quantity) throws IOException {
        JsonObject merchant = merchantOf(productId);
        if (merchant == null) {
            throw new IllegalArgumentException("no marketplace product " + productId);
        }
        JsonObject line = new JsonObject();
        line.add("merchantId", merchant.get("merchantId"));
        line.addProperty("productId", productId);
        line.addProperty("quantity", quantity);
        if (lines(memberId).isEmpty()) {
            startedAt.put(memberId, System.currentTimeMillis());
        }
        lines(memberId).add(line);
    }

    /** Empties the member's cart (as a cancelled cart). */
    public void clear(int memberId) {
        lines(memberId).clear();
    }

    private JsonObject merchantOf(String productId) throws IOException {
        for (JsonElement element : backend.seed("mkt-merchants.json").getAsJsonArray()) {
            for (JsonElement product : element.getAsJsonObject().getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject product(JsonObject merchant, String productId) {
        for (JsonElement product : merchant.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private static int productOfferId(String productId) {
        return Integer.parseInt(productId.replaceAll("\\D", ""));
    }

    private static JsonObject infoLine(String format, String key, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("format", format);
        JsonObject values = new JsonObject();
        values.addProperty(key, value);
        line.add("values", values);
        return line;
    }

    private static JsonObject delivery(int index) {
        JsonObject delivery = new JsonObject();
        delivery.addProperty("name", DELIVERIES[index][0]);
        delivery.add("deliveryDelay", infoLine("Delivered in {delay}", "delay", DELIVERIES[index][2]));
        delivery.add("deliveryFees", infoLine("Delivery: {price}", "price", DELIVERIES[index][1]));
        return delivery;
    }

    private JsonObject detail(int memberId, ShopBackend.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        List<JsonObject> lines = new ArrayList<>(lines(memberId));
        if (lines.isEmpty()) {
            return answer;
        }
        Map<Integer, JsonArray> offersByMerchant = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        double subtotal = 0;
        int count = 0;
        for (JsonObject line : lines) {
            int merchantId = line.get("merchantId").getAsInt();
            JsonObject merchant = merchantOf(line.get("productId").getAsString());
            JsonObject product = product(merchant, line.get("productId").getAsString());
            double price = product.get("price").getAsDouble();
            double retail = product.has("discount") ? Math.round(price * 100 / (100 - product.get("discount").getAsDouble())) / 1.0 : price;
            int quantity = line.get("quantity").getAsInt();
            JsonObject offer = new JsonObject();
            offer.addProperty("offerId", merchantId);
            offer.addProperty("productOfferId", productOfferId(line.get("productId").getAsString()));
            offer.add("productName", product.get("name"));
            offer.add("subName", product.get("subName"));
            offer.add("imageUrl", product.get("image"));
            offer.addProperty("maxInCart", MAX_IN_CART);
            offer.addProperty("quantity", quantity);
            offer.addProperty("price", price);
            offer.addProperty("retailPrice", retail);
            offer.addProperty("status", 0);
            offer.addProperty("showDiscountRate", product.has("discount"));
            offersByMerchant.computeIfAbsent(merchantId, id -> new JsonArray()).add(offer);
            names.put(merchantId, merchant.get("name").getAsString());
            subtotal += price * quantity;
            count += quantity;
        }
        double shipping = 0;
        JsonArray merchants = new JsonArray();
        for (Map.Entry<Integer, JsonArray> entry : offersByMerchant.entrySet()) {
            int chosen = deliveries.getOrDefault(memberId, Map.of()).getOrDefault(entry.getKey(), 0);
            shipping += Double.parseDouble(DELIVERIES[chosen][1]);
            JsonObject item = new JsonObject();
            item.add("productOffers", entry.getValue());
            item.add("deliverySelectedChoice", delivery(chosen));
            JsonArray choices = new JsonArray();
            for (int i = 0; i < DELIVERIES.length; i++) {
                choices.add(delivery(i));
            }
            item.add("deliveryInfoList", choices);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("name", names.get(entry.getKey()));
            merchant.add("items", items);
            merchant.add("shippingGroups", shippingGroups(entry.getKey(), entry.getValue()));
            merchants.add(merchant);
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("id", memberId);
        cart.addProperty("nbProducts", count);
        long elapsed = (System.currentTimeMillis() - startedAt.getOrDefault(memberId, System.currentTimeMillis())) / 1000;
        cart.addProperty("expirationCountDown", Math.max(0, 1800 - elapsed));
        cart.addProperty("amountSubtotal", subtotal);
        cart.addProperty("shippingAmount", shipping);
        cart.addProperty("totalAmount", Math.round((subtotal + shipping) * 100) / 100.0);
        cart.add("merchants", merchants);
        cart.add("notificationMessages", new JsonArray());
        JsonObject address = deliveryAddress(memberId);
        if (address != null) {
            cart.add("deliveryAddress", address);
        }
        answer.add("datas", cart);
        return answer;
    }

    private static JsonObject choice(int merchantId, int index) {
        JsonObject choice = new JsonObject();
        choice.addProperty("id", merchantId * 10 + index);
        choice.addProperty("name", DELIVERIES[index][0]);
        choice.addProperty("deliveryDelay", DELIVERIES[index][2]);
        choice.addProperty("amountWithVat", Double.parseDouble(DELIVERIES[index][1]));
        choice.addProperty("pickupPointType", index);
        return choice;
    }

    /** The seller's one parcel: its products' pictures, its home choice and its pick-up point choice. */
    private static JsonArray shippingGroups(int merchantId, JsonArray offers) {
        JsonArray products = new JsonArray();
        for (JsonElement offer : offers) {
            JsonObject product = new JsonObject();
            product.add("imageUrl", offer.getAsJsonObject().get("imageUrl"));
            products.add(product);
        }
        JsonObject group = new JsonObject();
        group.add("products", products);
        JsonArray home = new JsonArray();
        home.add(choice(merchantId, 0));
        group.add("homeShippingChoices", home);
        JsonArray pickup = new JsonArray();
        pickup.add(choice(merchantId, 1));
        group.add("pickupShippingChoices", pickup);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** The member's favourite address of addresses.json, if the member has one. */
    private JsonObject deliveryAddress(int memberId) throws IOException {
        for (JsonElement book : backend.seed("addresses.json").getAsJsonObject().getAsJsonArray("addressBooks")) {
            if (memberId != CLIENT && book.getAsJsonObject().get("memberId").getAsInt() != memberId) {
                continue;
            }
            for (JsonElement element : book.getAsJsonObject().getAsJsonArray("addresses")) {
                JsonObject seed = element.getAsJsonObject();
                JsonObject address = new JsonObject();
                address.add("firstName", seed.get("first_name"));
                address.add("lastName", seed.get("last_name"));
                address.add("address1", seed.get("address_details"));
                address.add("zipCode", seed.get("zip_code"));
                address.add("city", seed.get("city"));
                address.add("phone", seed.get("phone"));
                return address;
            }
        }
        return null;
    }

    private JsonObject pickupPoints(String zipCode) throws IOException {
        JsonArray all = backend.seed("pickup-points.json").getAsJsonObject().getAsJsonArray("pickupPoints");
        JsonArray points = new JsonArray();
        for (JsonElement element : all) {
            JsonObject seed = element.getAsJsonObject();
            if (!seed.get("zipCode").getAsString().equals(zipCode)) {
                continue;
            }
            JsonObject point = new JsonObject();
            point.add("id", seed.get("id"));
            point.add("pointOfInterest", seed.get("name"));
            point.addProperty("distance", 0);
            point.addProperty("inseeCode", "");
            point.add("longitude", seed.get("longitude"));
            point.add("latitude", seed.get("latitude"));
            point.addProperty("type", 1);
            point.addProperty("lastName", "");
            point.addProperty("firstName", "");
            point.add("address1", seed.get("address"));
            point.addProperty("address2", "");
            point.addProperty("address3", "");
            point.add("zipCode", seed.get("zipCode"));
            point.add("city", seed.get("city"));
            point.addProperty("countryId", 0);
            point.add("countryName", seed.get("countryCode"));
            point.add("companyName", seed.get("name"));
            point.addProperty("telephone", "");
            points.add(point);
        }
        JsonObject answer = new JsonObject();
        answer.add("datas", points);
        return answer;
    }

    private JsonObject confirmShippingOptions(int memberId, ShopBackend.Call call) {
        JsonArray options = JsonParser.parseString(call.body).getAsJsonArray();
        java.util.Set<Integer> merchants = new java.util.HashSet<>();
        for (JsonObject line : lines(memberId)) {
            merchants.add(line.get("merchantId").getAsInt());
        }
        JsonObject answer = new JsonObject();
        Map<Integer, Integer> chosen = new LinkedHashMap<>();
        for (JsonElement option : options) {
            int id = option.getAsJsonObject().get("id").getAsInt();
            if (!merchants.contains(id / 10) || id % 10 >= DELIVERIES.length) {
                answer.addProperty("actionSucceeded", false);
                return answer;
            }
            chosen.put(id / 10, id % 10);
        }
        deliveries.computeIfAbsent(memberId, id -> new ConcurrentHashMap<>()).putAll(chosen);
        answer.addProperty("actionSucceeded", !options.isEmpty());
        return answer;
    }

    private JsonObject confirmOrder(int memberId, ShopBackend.Call call) throws IOException {
        JsonObject properties = JsonParser.parseString(call.body).getAsJsonObject().getAsJsonObject("paymentProperties");
        JsonObject answer = new JsonObject();
        JsonObject cart = detail(memberId, call).getAsJsonObject("datas");
        if (cart == null || properties == null || properties.get("cartId").getAsInt() != memberId
                || !properties.has("antiFraudPayload") || properties.get("antiFraudPayload").getAsString().isEmpty()) {
            answer.addProperty("actionSucceeded", false);
            return answer;
        }
        String batchId;
        JsonArray placed = new JsonArray();
        synchronized (this) {
            batchId = "MKT-" + memberId + "-" + nextOrder;
            for (JsonElement element : cart.getAsJsonArray("merchants")) {
                JsonObject merchant = element.getAsJsonObject();
                double amount = 0;
                for (JsonElement offer : merchant.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("productOffers")) {
                    amount += offer.getAsJsonObject().get("price").getAsDouble() * offer.getAsJsonObject().get("quantity").getAsInt();
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderId", String.valueOf(900000 + nextOrder));
                order.addProperty("orderNumber", "MKT" + (900000 + nextOrder));
                order.add("merchantName", merchant.get("name"));
                order.addProperty("amount", amount);
                placed.add(order);
                nextOrder++;
            }
        }
        orders.put(batchId, placed);
        lines(memberId).clear();
        answer.addProperty("actionSucceeded", true);
        answer.addProperty("batchId", batchId);
        return answer;
    }

    private JsonObject updateQuantity(int memberId, ShopBackend.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
        int offerId = request.get("offerId").getAsInt();
        int productOfferId = request.get("productOfferId").getAsInt();
        int quantity = request.get("quantity").getAsInt();
        JsonObject answer = new JsonObject();
        List<JsonObject> lines = lines(memberId);
        synchronized (lines) {
            for (JsonObject line : lines) {
                if (line.get("merchantId").getAsInt() != offerId || productOfferId(line.get("productId").getAsString()) != productOfferId) {
                    continue;
                }
                JsonObject product = product(merchantOf(line.get("productId").getAsString()), line.get("productId").getAsString());
                int stock = product.has("stock") ? product.get("stock").getAsInt() : 10;
                if (quantity > stock) {
                    JsonObject restriction = new JsonObject();
                    restriction.addProperty("messageTitle", "Not enough stock");
                    restriction.addProperty("messageHtmlContent", "Only " + stock + " of " + product.get("name").getAsString() + " left.");
                    JsonObject error = new JsonObject();
                    error.add("cartRestriction", restriction);
                    answer.addProperty("operationSucceeded", false);
                    answer.add("error", error);
                    return answer;
                }
                if (quantity <= 0) {
                    lines.remove(line);
                } else {
                    line.addProperty("quantity", quantity);
                }
                answer.addProperty("operationSucceeded", true);
                return answer;
            }
        }
        answer.addProperty("operationSucceeded", false);
        return answer;
    }
}
