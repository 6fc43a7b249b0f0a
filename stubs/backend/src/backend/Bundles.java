// Part of the shop backend's stand-in (see ShopBackend): the bundles of the flash sales (products sold together).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bundles of bundles.json, each a few product families of products.json sold together at one price. The tree
 * names no path for this service; this one was chosen here.
 * <ul>
 * <li>GET .../api/flashsales/v1/sales/{saleId}/bundles/{bundleId}: the bundle's price, the sum of its products'
 * retail prices, and its products with their options still in stock; 404 for a bundle the sale doesn't hold.</li>
 * </ul>
 */
public final class Bundles {
    private final ShopBackend backend;
    /** Bundle id -> the bundle, as bundles.json seeds it. */
    private final Map<String, JsonObject> bundles = new LinkedHashMap<>();

    Bundles(ShopBackend backend) {
        this.backend = backend;
    }

    void register() throws IOException {
        for (JsonElement element : backend.seed("bundles.json").getAsJsonArray()) {
            bundles.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        backend.route("GET", ".*/api/flashsales/v1/sales/([^/]+)/bundles/([^/?]+)", this::bundle);
    }

    private ShopBackend.Answer bundle(ShopBackend.Call call) {
        JsonObject bundle = bundles.get(call.path.group(2));
        if (bundle == null || !bundle.get("saleId").getAsString().equals(call.path.group(1))) {
            return ShopBackend.error(404, "no such bundle");
        }
        Products products = Products.of(backend);
        JsonArray items = new JsonArray();
        double retail = 0;
        for (JsonElement id : bundle.getAsJsonArray("products")) {
            JsonObject family = products.family(id.getAsString());
            retail += family.get("retailPrice").getAsDouble();
            JsonArray options = new JsonArray();
            for (JsonElement element : family.getAsJsonArray("options")) {
                String optionId = element.getAsJsonObject().get("id").getAsString();
                if (products.left(optionId) > 0) {
                    JsonObject option = new JsonObject();
                    option.addProperty("id", optionId);
                    option.addProperty("label", element.getAsJsonObject().get("name").getAsString());
                    options.add(option);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("productId", family.get("id").getAsString());
            item.addProperty("name", family.get("name").getAsString());
            item.add("options", options);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("price", Products.formatted(bundle.get("price").getAsDouble()));
        answer.addProperty("retailPrice", Products.formatted(retail));
        answer.add("items", items);
        return ShopBackend.ok(answer);
    }
}
