// Part of the shop backend's stand-in (see ShopBackend): the sales (operations) and the search among them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;

/**
 * The sales of operations.json, each with its banner pictures' URLs.
 * GET .../2.0/operation/getoperations: {datas: [sale]}.
 * GET .../2.0/operation/search?query=: {datas: {operations: {current: [id], upcomming: [id], noResult: {today:
 * [id]}}, brands: [{name, subscribe}]}}: the ids of the open and coming sales whose name or code holds the query
 * (any case), the brands of brands.json whose label holds it (subscribe 1 when the signed-in member follows it),
 * and the open sales as today's when neither sales nor brands match. The tree names neither path.
 */
final class Operations {
    private final ShopBackend backend;

    Operations(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2.0/operation/getoperations", call -> ShopBackend.ok(datas(sales())));
        backend.route("GET", ".*/2.0/operation/search", this::search);
    }

    private JsonArray sales() throws IOException {
        JsonArray sales = new JsonArray();
        for (JsonElement element : backend.seed("operations.json").getAsJsonArray()) {
            JsonObject sale = element.getAsJsonObject().deepCopy();
            JsonObject media = new JsonObject();
            media.addProperty("bannerImage", backend.url() + "images/sale-" + sale.get("id").getAsInt() + ".png");
            media.addProperty("bannerImageSoon", backend.url() + "images/sale-" + sale.get("id").getAsInt() + "-soon.png");
            sale.add("mediaUrls", media);
            sales.add(sale);
        }
        return sales;
    }

    private ShopBackend.Answer search(ShopBackend.Call call) throws IOException {
        String needle = query(call).trim().toLowerCase(Locale.ROOT);
        JsonArray current = new JsonArray();
        JsonArray upcoming = new JsonArray();
        JsonArray today = new JsonArray();
        for (JsonElement element : sales()) {
            JsonObject sale = element.getAsJsonObject();
            boolean open = sale.get("isCurrent").getAsBoolean();
            String text = (sale.get("fullName").getAsString() + " " + sale.get("operationCode").getAsString()).toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && text.contains(needle)) {
                (open ? current : upcoming).add(sale.get("id"));
            }
            if (open) {
                today.add(sale.get("id"));
            }
        }
        Set<String> follows = Brands.of(backend).follows(call);
        JsonArray brands = new JsonArray();
        for (JsonElement element : backend.seed("brands.json").getAsJsonArray()) {
            JsonObject brand = element.getAsJsonObject();
            if (!needle.isEmpty() && brand.get("label").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject found = new JsonObject();
                found.addProperty("name", brand.get("label").getAsString());
                found.addProperty("subscribe", follows != null && follows.contains(brand.get("brandId").getAsString()) ? 1 : 0);
                brands.add(found);
            }
        }
        JsonObject operations = new JsonObject();
        operations.add("current", current);
        operations.add("upcomming", upcoming);
        if (current.isEmpty() && upcoming.isEmpty() && brands.isEmpty()) {
            JsonObject noResult = new JsonObject();
            noResult.add("today", today);
            operations.add("noResult", noResult);
        }
        JsonObject search = new JsonObject();
        search.add("operations", operations);
        search.add("brands", brands);
        return ShopBackend.ok(datas(search));
    }

    private static JsonObject datas(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("datas", data);
        return body;
    }

    private static String query(ShopBackend.Call call) {
        if (call.query == null) {
            return "";
        }
        for (String pair : call.query.split("&")) {
            if (pair.startsWith("query=")) {
                return URLDecoder.decode(pair.substring("query=".length()), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
