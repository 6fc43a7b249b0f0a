// Part of the shop backend's stand-in (see ShopBackend): the flash sales' product pages and their stock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The product families of products.json (each in a sale, with its options and their stock) and the stock left,
 * which the cart ({@link Carts}) takes from. The tree names no path for these services; these were chosen here.
 * <ul>
 * <li>GET .../api/flashsales/v1/products/{id}: the family's details (pictures, prices, options with the stock left,
 * the sale's other products); 404 for an unknown family.</li>
 * <li>GET .../api/flashsales/v1/products/{id}/options: its options, each with its stock left.</li>
 * </ul>
 */
public final class Products {
    private static final Map<ShopBackend, Products> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopBackend backend;
    /** Family id -> the family, as products.json seeds it. */
    private final Map<String, JsonObject> families = new LinkedHashMap<>();
    /** Option id -> units left. */
    private final Map<String, Integer> stock = new LinkedHashMap<>();

    Products(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    static Products of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() throws IOException {
        for (JsonElement element : backend.seed("products.json").getAsJsonArray()) {
            JsonObject family = element.getAsJsonObject();
            families.put(family.get("id").getAsString(), family);
            for (JsonElement option : family.getAsJsonArray("options")) {
                stock.put(option.getAsJsonObject().get("id").getAsString(), option.getAsJsonObject().get("stock").getAsInt());
            }
        }
        backend.route("GET", ".*/api/flashsales/v1/products/([^/]+)", this::details);
        backend.route("GET", ".*/api/flashsales/v1/products/([^/]+)/options", this::options);
    }

    /** The family that holds [optionId], or null. */
    synchronized JsonObject familyOf(String optionId) {
        for (JsonObject family : families.values()) {
            for (JsonElement option : family.getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("id").getAsString().equals(optionId)) {
                    return family;
                }
            }
        }
        return null;
    }

    /** The family [id], as products.json seeds it, or null. */
    synchronized JsonObject family(String id) {
        return families.get(id);
    }

    /** The units of [optionId] left. */
    synchronized int left(String optionId) {
        return stock.getOrDefault(optionId, 0);
    }

    /** Takes [quantity] units of [optionId] from the stock; false (and nothing taken) when fewer are left. */
    synchronized boolean take(String optionId, int quantity) {
        int left = stock.getOrDefault(optionId, 0);
        if (quantity <= 0 || quantity > left) {
            return false;
        }
        stock.put(optionId, left - quantity);
        return true;
    }

    private synchronized ShopBackend.Answer details(ShopBackend.Call call) {
        JsonObject family = families.get(call.path.group(1));
        if (family == null) {
            return ShopBackend.error(404, "no such product");
        }
        JsonObject details = new JsonObject();
        details.addProperty("id", family.get("id").getAsString());
        details.addProperty("name", family.get("name").getAsString());
        JsonArray medias = new JsonArray();
        JsonObject media = new JsonObject();
        media.addProperty("url", picture(family));
        medias.add(media);
        details.add("medias", medias);
        details.addProperty("brand", family.get("brand").getAsString());
        JsonObject seller = new JsonObject();
        seller.addProperty("name", family.get("seller").getAsString());
        details.add("seller", seller);
        details.add("pricing", pricing(family));
        JsonArray others = new JsonArray();
        for (JsonObject other : families.values()) {
            if (other.get("saleId").equals(family.get("saleId"))) {
                JsonObject product = new JsonObject();
                product.addProperty("itemId", other.get("id").getAsString());
                product.add("pricing", pricing(other));
                product.addProperty("mediaUrl", picture(other));
                product.addProperty("title", other.get("name").getAsString());
                others.add(product);
            }
        }
        details.add("otherProducts", others);
        details.addProperty("htmlDatasheet", family.get("datasheet").getAsString());
        JsonObject selection = new JsonObject();
        selection.add("options", options(family));
        details.add("selection", selection);
        details.add("crossSell", JsonNull.INSTANCE);
        return ShopBackend.ok(details);
    }

    private synchronized ShopBackend.Answer options(ShopBackend.Call call) {
        JsonObject family = families.get(call.path.group(1));
        return family == null ? ShopBackend.error(404, "no such product") : ShopBackend.ok(options(family));
    }

    private JsonArray options(JsonObject family) {
        JsonArray options = new JsonArray();
        for (JsonElement element : family.getAsJsonArray("options")) {
            String id = element.getAsJsonObject().get("id").getAsString();
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("name", element.getAsJsonObject().get("name").getAsString());
            option.addProperty("quantity", stock.getOrDefault(id, 0));
            option.add("pricing", pricing(family));
            options.add(option);
        }
        return options;
    }

    private String picture(JsonObject family) {
        return backend.url() + "pictures/" + family.get("id").getAsString() + ".png";
    }

    private static JsonObject pricing(JsonObject family) {
        double price = family.get("price").getAsDouble();
        double retail = family.get("retailPrice").getAsDouble();
        JsonObject pricing = new JsonObject();
        pricing.add("price", price(price));
        pricing.add("retailPrice", price(retail));
        pricing.addProperty("discount", Math.round((1 - price / retail) * 100));
        return pricing;
    }

    private static JsonObject price(double value) {
        JsonObject price = new JsonObject();
        price.addProperty("value", value);
        price.addProperty("formattedValue", formatted(value));
        return price;
    }

    /** An amount written in the shop's format (France, euros: "69,00 €"), as the shop's backend writes it. */
    static String formatted(double value) {
        return NumberFormat.getCurrencyInstance(Locale.FRANCE).format(value);
    }
}
