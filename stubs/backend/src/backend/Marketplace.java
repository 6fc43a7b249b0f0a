// Part of the shop backend's stand-in (see ShopBackend): the marketplace (its merchant, products and orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../api/postsale/v1/order/MarketplaceMobile/{orderId}: a marketplace order of mkt-orders.json (else 404), its
 * products named and priced from its merchant's products in mkt-merchants.json, its amounts computed from them.
 * GET .../api/postsale/v1/order/MarketplaceMobile/{orderId}/invoicestatus: the invoice's address where the order has
 * one (invoiceAvailable), else none (the seller is asked for it).
 * GET .../3.0/mkt/getmerchantproducts/{merchantId}/{siteId}/{sortId}/{page}/{pageSize}[?key=value&…&sortby=x] and
 * .../3.0/mkt/getthemeproducts/{themeId}/…: a page of a merchant's products (or of every merchant of the theme),
 * narrowed by the query's filters (a product field equal to the value) and sorted by sortby (price or name); the
 * catalogue's meta (title, count after filters, theme), sorts, the merchant's marketing insert and legal link.
 * GET .../3.0/mkt/getcrosssellbytheme/{themeId}/{country}: the theme's merchants, as sales to open.
 * POST .../3.0/mkt/cart/newslettersoptin (a path chosen here): the newsletters ticked at the terms
 * of sale, kept per member; an opt-in naming neither seller nor brand is refused (400).
 * GET .../3.0/mkt/cart/getaddressbook/{memberId}, POST .../3.0/mkt/member/getaddressbook (the member of the body) and
 * POST .../3.0/mkt/member/saveaddress (paths chosen here): the member's marketplace address book, addresses.json's
 * then what was saved (an address lacking a name, street, zip code or city is refused, 400);
 * GET .../3.0/mkt/member/getcitiesbyzipcode/{countryId}/{zipCode}/{limit}: the cities of addresses.json's streets.
 * GET .../3.0/mkt/cart/getordersbybatchid/{batchId} (a path chosen here): the orders of mkt-orders.json that the
 * payment {batchId} created, with their merchant and amount (else 404).
 */
final class Marketplace {
    private final ShopBackend backend;
    /** Member id -> the newsletters' opt-ins, as sent. */
    public final Map<Integer, JsonArray> newsletterOptIns = new ConcurrentHashMap<>();
    /** Member id -> the member's marketplace address book, once read or changed. */
    private final Map<Integer, JsonArray> addressBooks = new ConcurrentHashMap<>();
    private int nextAddressId = 9001;

    Marketplace(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/postsale/v1/order/MarketplaceMobile/(\\d+)", this::orderDetails);
        backend.route("GET", ".*/api/postsale/v1/order/MarketplaceMobile/(\\d+)/invoicestatus", this::invoiceState);
        backend.route("GET", ".*/3\\.0/mkt/get(merchant|theme)products/(\\d+)/(\\d+)/(\\d+)/(\\d+)/(\\d+)", this::catalogue);
        backend.route("GET", ".*/3\\.0/mkt/getcrosssellbytheme/(\\d+)/(\\d+)", this::crossSell);
        backend.route("POST", ".*/3\\.0/mkt/cart/newslettersoptin", this::newslettersOptIn);
        backend.route("GET", ".*/3\\.0/mkt/cart/getaddressbook/(\\d+)", this::addressBook);
        backend.route("POST", ".*/3\\.0/mkt/member/getaddressbook", this::memberAddressBook);
        backend.route("GET", ".*/3\\.0/mkt/member/getcitiesbyzipcode/(\\d+)/([^/]+)/(\\d+)", this::cities);
        backend.route("POST", ".*/3\\.0/mkt/member/saveaddress", this::saveAddress);
        backend.route("GET", ".*/3\\.0/mkt/cart/getordersbybatchid/([^/]+)", this::ordersByBatch);
        new MarketplaceCart(backend).register();
    }

    private JsonObject order(String orderId) throws IOException {
        for (JsonElement element : backend.seed("mkt-orders.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject merchant(int merchantId) throws IOException {
        for (JsonElement element : backend.seed("mkt-merchants.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("merchantId").getAsInt() == merchantId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject product(JsonObject merchant, String productId) {
        for (JsonElement element : merchant.getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private ShopBackend.Answer orderDetails(ShopBackend.Call call) throws IOException {
        JsonObject order = order(call.path.group(1));
        if (order == null) {
            return ShopBackend.error(404, "no such marketplace order");
        }
        JsonObject merchant = merchant(order.get("merchantId").getAsInt());
        JsonArray products = new JsonArray();
        double amount = 0;
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            JsonObject product = product(merchant, line.get("productId").getAsString());
            int quantity = line.get("quantity").getAsInt();
            double price = product.get("price").getAsDouble();
            amount += quantity * price;
            line.add("name", product.get("name"));
            line.add("subName", product.get("subName"));
            line.add("modelName", product.get("modelName"));
            line.addProperty("unitPrice", price);
            line.addProperty("imageUrl", backend.url() + product.get("image").getAsString());
            line.add("merchantName", merchant.get("name"));
            line.add("validationDate", order.get("validationDate"));
            line.add("shippingAddress", order.get("billingAddress"));
            line.addProperty("isShipped", line.has("shippingDate"));
            products.add(line);
        }
        double shipping = order.get("shippingCost").getAsDouble();
        JsonObject currency = new JsonObject();
        currency.addProperty("name", "Euro");
        currency.add("code", order.get("currency"));
        currency.addProperty("symbol", "€");

        JsonObject details = new JsonObject();
        details.add("orderId", order.get("orderId"));
        details.add("orderNumber", order.get("orderNumber"));
        details.add("merchantName", merchant.get("name"));
        details.addProperty("coverImage", backend.url() + "images/product.png");
        details.add("creationDate", order.get("creationDate"));
        details.add("status", order.get("status"));
        details.addProperty("orderAmount", amount + shipping);
        details.addProperty("estimatedShippingCost", shipping);
        details.addProperty("amountRepayment", 0.0);
        details.addProperty("amountCancellation", 0.0);
        details.addProperty("amountPaid", amount + shipping);
        details.add("validationDate", order.get("validationDate"));
        details.add("currency", currency);
        details.add("productList", products);
        details.add("billingAddress", order.get("billingAddress"));
        return ShopBackend.ok(details);
    }

    private ShopBackend.Answer invoiceState(ShopBackend.Call call) throws IOException {
        String orderId = call.path.group(1);
        JsonObject order = order(orderId);
        if (order == null) {
            return ShopBackend.error(404, "no such marketplace order");
        }
        JsonObject state = new JsonObject();
        boolean available = order.get("invoiceAvailable").getAsBoolean();
        state.addProperty("hasInvoice", available);
        if (available) {
            state.addProperty("invoiceUrl", backend.url() + "mkt/invoices/" + orderId + ".pdf");
        }
        return ShopBackend.ok(state);
    }

    private ShopBackend.Answer catalogue(ShopBackend.Call call) throws IOException {
        boolean byMerchant = call.path.group(1).equals("merchant");
        int id = Integer.parseInt(call.path.group(2));
        int page = Integer.parseInt(call.path.group(5));
        int pageSize = Integer.parseInt(call.path.group(6));
        List<JsonObject> merchants = new ArrayList<>();
        for (JsonElement element : backend.seed("mkt-merchants.json").getAsJsonArray()) {
            JsonObject merchant = element.getAsJsonObject();
            int key = byMerchant ? merchant.get("merchantId").getAsInt() : merchant.get("themeId").getAsInt();
            if (key == id) {
                merchants.add(merchant);
            }
        }
        if (merchants.isEmpty() || page < 1 || pageSize < 1) {
            return ShopBackend.error(404, "no such marketplace catalogue");
        }
        String sortBy = null;
        List<String[]> filters = new ArrayList<>();
        if (call.query != null) {
            for (String part : call.query.split("&")) {
                String[] pair = part.split("=", 2);
                String key = URLDecoder.decode(pair[0], StandardCharsets.UTF_8);
                String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
                if (key.equals("sortby")) {
                    sortBy = value;
                } else {
                    filters.add(new String[] {key, value});
                }
            }
        }
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject merchant : merchants) {
            for (JsonElement element : merchant.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                boolean kept = true;
                for (String[] filter : filters) {
                    kept &= product.has(filter[0]) && product.get(filter[0]).getAsString().equals(filter[1]);
                }
                if (kept) {
                    products.add(product);
                }
            }
        }
        if ("price".equals(sortBy)) {
            products.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
        } else if ("name".equals(sortBy)) {
            products.sort(Comparator.comparing(p -> p.get("name").getAsString()));
        }
        JsonArray pageProducts = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(products.size(), page * pageSize); i++) {
            JsonObject product = products.get(i);
            JsonObject item = new JsonObject();
            item.add("productId", product.get("productId"));
            item.add("title", product.get("name"));
            item.addProperty("sortOrder", i);
            item.addProperty("isAvailable", !product.has("available") || product.get("available").getAsBoolean());
            item.add("category", product.get("subName"));
            item.addProperty("currency", "EUR");
            item.add("color", product.get("modelName"));
            item.add("price", product.get("price"));
            item.addProperty("discount", product.has("discount") ? product.get("discount").getAsInt() : 0);
            item.addProperty("isSoldOut", product.has("available") && !product.get("available").getAsBoolean());
            JsonArray images = new JsonArray();
            images.add(backend.url() + product.get("image").getAsString());
            item.add("images", images);
            pageProducts.add(item);
        }
        JsonObject first = merchants.get(0);
        JsonObject meta = new JsonObject();
        meta.addProperty("title", byMerchant ? first.get("name").getAsString() : "Theme " + id);
        meta.addProperty("totalCount", products.size());
        meta.add("themeId", first.get("themeId"));
        JsonArray sorts = new JsonArray();
        for (String[] sort : new String[][] {{"Price", "price"}, {"Name", "name"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("label", sort[0]);
            entry.addProperty("key", sort[1]);
            sorts.add(entry);
        }
        JsonObject addons = new JsonObject();
        if (byMerchant && first.has("insert")) {
            addons.add("marketingInsert", first.get("insert"));
        }
        JsonObject legal = new JsonObject();
        legal.addProperty("link", backend.url() + "mkt/legal/" + first.get("merchantId").getAsString());
        JsonObject datas = new JsonObject();
        datas.add("meta", meta);
        datas.add("sorts", sorts);
        datas.add("filters", new JsonArray());
        datas.add("addons", addons);
        datas.add("legal", legal);
        datas.add("products", pageProducts);
        JsonObject result = new JsonObject();
        result.add("datas", datas);
        return ShopBackend.ok(result);
    }

    private ShopBackend.Answer crossSell(ShopBackend.Call call) throws IOException {
        int themeId = Integer.parseInt(call.path.group(1));
        JsonArray sales = new JsonArray();
        for (JsonElement element : backend.seed("mkt-merchants.json").getAsJsonArray()) {
            JsonObject merchant = element.getAsJsonObject();
            if (merchant.has("themeId") && merchant.get("themeId").getAsInt() == themeId) {
                JsonObject sale = new JsonObject();
                sale.add("id", merchant.get("merchantId"));
                sale.add("name", merchant.get("name"));
                sale.addProperty("pictureUrl", backend.url() + "images/product.png");
                sale.add("themeId", merchant.get("themeId"));
                sales.add(sale);
            }
        }
        JsonObject result = new JsonObject();
        result.add("datas", sales);
        return ShopBackend.ok(result);
    }

    private ShopBackend.Answer newslettersOptIn(ShopBackend.Call call) {
        // The marketplace's services go through the app's unsigned client: an unsigned opt-in is kept under 0.
        Integer memberId = Members.of(backend).signer(call);
        JsonArray optIns = JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("optIns");
        for (JsonElement element : optIns) {
            JsonObject optIn = element.getAsJsonObject();
            boolean sellers = optIn.has("sellerIds") && optIn.getAsJsonArray("sellerIds").size() > 0;
            boolean brands = optIn.has("brandNames") && optIn.getAsJsonArray("brandNames").size() > 0;
            if (!sellers && !brands) {
                return ShopBackend.error(400, "an opt-in names no seller and no brand");
            }
        }
        newsletterOptIns.computeIfAbsent(memberId == null ? 0 : memberId, id -> new JsonArray()).addAll(optIns);
        JsonObject result = new JsonObject();
        result.addProperty("datas", true);
        result.addProperty("result", 1);
        return ShopBackend.ok(result);
    }

    /** The member's marketplace address book: addresses.json's at first, then what was saved. */
    private synchronized JsonArray book(int memberId) throws IOException {
        JsonArray book = addressBooks.get(memberId);
        if (book != null) {
            return book;
        }
        book = new JsonArray();
        for (JsonElement entry : backend.seed("addresses.json").getAsJsonObject().getAsJsonArray("addressBooks")) {
            JsonObject owner = entry.getAsJsonObject();
            if (owner.get("memberId").getAsInt() != memberId) {
                continue;
            }
            for (JsonElement element : owner.getAsJsonArray("addresses")) {
                JsonObject seed = element.getAsJsonObject();
                JsonObject address = new JsonObject();
                address.add("id", seed.get("id"));
                address.addProperty("memberId", memberId);
                address.add("alias", seed.get("address_alias"));
                address.add("firstName", seed.get("first_name"));
                address.add("lastName", seed.get("last_name"));
                address.add("address1", seed.get("address_details"));
                address.add("address2", seed.get("address_extras"));
                address.add("zipCode", seed.get("zip_code"));
                address.add("city", seed.get("city"));
                address.add("phone", seed.get("phone"));
                book.add(address);
            }
        }
        addressBooks.put(memberId, book);
        return book;
    }

    private static ShopBackend.Answer bookAnswer(JsonArray book) {
        JsonObject result = new JsonObject();
        result.add("datas", book);
        return ShopBackend.ok(result);
    }

    private ShopBackend.Answer addressBook(ShopBackend.Call call) throws IOException {
        return bookAnswer(book(Integer.parseInt(call.path.group(1))));
    }

    private ShopBackend.Answer memberAddressBook(ShopBackend.Call call) throws IOException {
        JsonObject address = JsonParser.parseString(call.body).getAsJsonObject();
        return bookAnswer(book(address.get("memberId").getAsInt()));
    }

    private ShopBackend.Answer cities(ShopBackend.Call call) throws IOException {
        String zipCode = URLDecoder.decode(call.path.group(2), StandardCharsets.UTF_8);
        int limit = Integer.parseInt(call.path.group(3));
        JsonArray cities = new JsonArray();
        for (JsonElement element : backend.seed("addresses.json").getAsJsonObject().getAsJsonArray("streets")) {
            JsonObject street = element.getAsJsonObject();
            if (street.get("zip_code").getAsString().equals(zipCode) && !cities.contains(street.get("city")) && cities.size() < limit) {
                cities.add(street.get("city"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("datas", cities);
        return ShopBackend.ok(result);
    }

    private ShopBackend.Answer saveAddress(ShopBackend.Call call) throws IOException {
        JsonObject address = JsonParser.parseString(call.body).getAsJsonObject();
        for (String field : new String[] {"firstName", "lastName", "address1", "zipCode", "city"}) {
            if (!address.has(field) || address.get(field).getAsString().isBlank()) {
                return ShopBackend.error(400, field + " is missing");
            }
        }
        JsonArray book = book(address.get("memberId").getAsInt());
        synchronized (this) {
            address.addProperty("id", String.valueOf(nextAddressId++));
            book.add(address);
        }
        return bookAnswer(book);
    }

    private ShopBackend.Answer ordersByBatch(ShopBackend.Call call) throws IOException {
        String batchId = call.path.group(1);
        JsonArray orders = new JsonArray();
        for (JsonElement element : backend.seed("mkt-orders.json").getAsJsonArray()) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("batchId") || !order.get("batchId").getAsString().equals(batchId)) {
                continue;
            }
            JsonObject merchant = merchant(order.get("merchantId").getAsInt());
            double amount = order.get("shippingCost").getAsDouble();
            for (JsonElement line : order.getAsJsonArray("products")) {
                JsonObject product = product(merchant, line.getAsJsonObject().get("productId").getAsString());
                amount += line.getAsJsonObject().get("quantity").getAsInt() * product.get("price").getAsDouble();
            }
            JsonObject summary = new JsonObject();
            summary.add("orderId", order.get("orderId"));
            summary.add("orderNumber", order.get("orderNumber"));
            summary.add("merchantName", merchant.get("name"));
            summary.addProperty("amount", amount);
            orders.add(summary);
        }
        if (MarketplaceCart.of(backend).orders.containsKey(batchId)) {
            orders.addAll(MarketplaceCart.of(backend).orders.get(batchId));
        }
        if (orders.isEmpty()) {
            return ShopBackend.error(404, "no such payment");
        }
        JsonObject result = new JsonObject();
        result.add("datas", orders);
        return ShopBackend.ok(result);
    }
}
