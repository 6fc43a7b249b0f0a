// Part of the shop backend's stand-in (see ShopBackend): the sales' catalogues and their filters.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sales of sales.json, each with its products and filters.
 * POST .../api/catalog/v1/sale/{saleId}/items?inStock=&sort=&offset=&limit= with [{filterName, selectedValues}]
 * (a path chosen here; the tree's catalogue service is absent): {requestId, total, items, filters, sort, inserts}, the
 * products in or out of stock that hold one of the selected values of every filter, sorted (0 relevance, 1 price up,
 * 2 price down, 3 discount), from offset, at most limit and never more than PAGE_SIZE a page; 404 for another sale.
 * POST .../api/catalog/v2|v3/sale/{saleId}/filters/{catalogId} and .../api/catalog/v2/search/filters with
 * [{id, selectedValues, ...}]: {filters: [{id, name, hasTooltip, type, sections: [{title, options}]}]}, an option's
 * state 1 when selected, 2 when none of the products the other selections leave holds it, else 0.
 */
final class SaleCatalogs {
    static final int PAGE_SIZE = 4;
    private final ShopBackend backend;
    private final AtomicInteger requests = new AtomicInteger();

    SaleCatalogs(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/api/catalog/v1/sale/([^/]+)/items", this::items);
        backend.route("POST", ".*/api/catalog/v[23]/sale/([^/]+)/filters(/[^/]*)?", call -> filters(call, call.path.group(1)));
        backend.route("POST", ".*/api/catalog/v2/search/filters", call -> filters(call, null));
    }

    private JsonObject sale(String id) throws IOException {
        for (JsonElement sale : backend.seed("sales.json").getAsJsonArray()) {
            if (sale.getAsJsonObject().get("id").getAsString().equals(id)) {
                return sale.getAsJsonObject();
            }
        }
        return null;
    }

    private ShopBackend.Answer items(ShopBackend.Call call) throws IOException {
        JsonObject sale = sale(call.path.group(1));
        if (sale == null) {
            return ShopBackend.error(404, "no such sale");
        }
        Map<String, String> query = query(call.query);
        boolean inStock = !"false".equals(query.get("inStock"));
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Math.min(Integer.parseInt(query.getOrDefault("limit", "50")), PAGE_SIZE);
        Map<String, Set<String>> selected = selection(call.body, "filterName");

        List<JsonObject> products = new ArrayList<>();
        for (JsonElement element : sale.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("inStock").getAsBoolean() == inStock && matches(product, selected, null)) {
                products.add(product);
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        switch (query.getOrDefault("sort", "0")) {
            case "1": products.sort(byPrice); break;
            case "2": products.sort(byPrice.reversed()); break;
            case "3": products.sort(Comparator.comparingInt(p -> -discount(p))); break;
            default: break;
        }

        JsonArray items = new JsonArray();
        for (JsonObject product : products.subList(Math.min(offset, products.size()), Math.min(offset + limit, products.size()))) {
            items.add(item(sale, product));
        }
        JsonObject answer = new JsonObject();
        String requestId = query.get("requestId");
        answer.addProperty("requestId", requestId == null || requestId.isEmpty() ? "req-" + requests.incrementAndGet() : requestId);
        answer.addProperty("total", products.size());
        answer.add("items", items);
        answer.add("filters", catalogFilters(sale, selected));
        answer.add("sort", sorts());
        JsonObject inserts = new JsonObject();
        inserts.add("banners", new JsonArray());
        answer.add("inserts", inserts);
        return ShopBackend.ok(answer);
    }

    private static JsonObject item(JsonObject sale, JsonObject product) {
        JsonObject item = new JsonObject();
        String id = product.get("id").getAsString();
        item.addProperty("id", id);
        item.addProperty("catalogId", sale.get("catalogId").getAsString());
        item.addProperty("saleId", sale.get("id").getAsString());
        item.addProperty("name", product.get("name").getAsString());
        item.addProperty("brand", product.get("brand").getAsString());
        item.add("filters", product.get("filters").deepCopy());
        item.add("pricing", pricing(product));
        JsonArray medias = new JsonArray();
        JsonObject media = new JsonObject();
        media.addProperty("type", 1);
        media.addProperty("url", "https://img.invalid/products/" + id + ".jpg");
        medias.add(media);
        item.add("medias", medias);
        return item;
    }

    private static JsonObject pricing(JsonObject product) {
        JsonObject pricing = new JsonObject();
        JsonObject price = new JsonObject();
        price.addProperty("value", product.get("price").getAsDouble());
        pricing.add("price", price);
        JsonObject retail = new JsonObject();
        retail.addProperty("value", product.get("retailPrice").getAsDouble());
        pricing.add("retailPrice", retail);
        pricing.addProperty("discount", discount(product));
        return pricing;
    }

    private static int discount(JsonObject product) {
        double retail = product.get("retailPrice").getAsDouble();
        return (int) Math.round(100 * (retail - product.get("price").getAsDouble()) / retail);
    }

    private static JsonArray sorts() {
        JsonArray sorts = new JsonArray();
        String[] labels = {"Relevance", "Price: low to high", "Price: high to low", "Biggest discount"};
        for (int i = 0; i < labels.length; i++) {
            JsonObject sort = new JsonObject();
            sort.addProperty("id", i);
            sort.addProperty("label", labels[i]);
            sorts.add(sort);
        }
        return sorts;
    }

    /** The catalogue's filters: {id, name, isExpanded, subFilters: {group: [{id, title, state}]}}. */
    private static JsonArray catalogFilters(JsonObject sale, Map<String, Set<String>> selected) {
        JsonArray filters = new JsonArray();
        for (JsonElement element : sale.getAsJsonArray("filters")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject filter = new JsonObject();
            filter.add("id", seed.get("id"));
            filter.add("name", seed.get("name"));
            filter.addProperty("isExpanded", false);
            JsonObject groups = new JsonObject();
            for (Map.Entry<String, JsonElement> group : seed.getAsJsonObject("groups").entrySet()) {
                groups.add(group.getKey(), options(sale, seed.get("id").getAsString(), group.getValue().getAsJsonArray(), selected));
            }
            filter.add("subFilters", groups);
            filters.add(filter);
        }
        return filters;
    }

    private ShopBackend.Answer filters(ShopBackend.Call call, String saleId) throws IOException {
        List<JsonObject> sales = new ArrayList<>();
        for (JsonElement sale : backend.seed("sales.json").getAsJsonArray()) {
            if (saleId == null || sale.getAsJsonObject().get("id").getAsString().equals(saleId)) {
                sales.add(sale.getAsJsonObject());
            }
        }
        if (sales.isEmpty()) {
            return ShopBackend.error(404, "no such sale");
        }
        Map<String, Set<String>> selected = selection(call.body, "id");
        JsonArray filters = new JsonArray();
        for (JsonObject sale : sales) {
            for (JsonElement element : sale.getAsJsonArray("filters")) {
                JsonObject seed = element.getAsJsonObject();
                JsonObject filter = new JsonObject();
                filter.add("id", seed.get("id"));
                filter.add("name", seed.get("name"));
                filter.addProperty("hasTooltip", false);
                filter.addProperty("type", 1);
                JsonArray sections = new JsonArray();
                for (Map.Entry<String, JsonElement> group : seed.getAsJsonObject("groups").entrySet()) {
                    JsonObject section = new JsonObject();
                    section.addProperty("title", group.getKey());
                    section.add("options", options(sale, seed.get("id").getAsString(), group.getValue().getAsJsonArray(), selected));
                    sections.add(section);
                }
                filter.add("sections", sections);
                filters.add(filter);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("filters", filters);
        return ShopBackend.ok(answer);
    }

    private static JsonArray options(JsonObject sale, String filterId, JsonArray seedOptions, Map<String, Set<String>> selected) {
        JsonArray options = new JsonArray();
        for (JsonElement element : seedOptions) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            String id = option.get("id").getAsString();
            boolean held = false;
            for (JsonElement product : sale.getAsJsonArray("products")) {
                JsonObject p = product.getAsJsonObject();
                held |= p.getAsJsonArray("filters").contains(option.get("id")) && matches(p, selected, filterId);
            }
            Set<String> values = selected.get(filterId);
            option.addProperty("state", values != null && values.contains(id) ? 1 : held ? 0 : 2);
            options.add(option);
        }
        return options;
    }

    /** Whether the product holds one of the selected values of every filter but {@code except}. */
    private static boolean matches(JsonObject product, Map<String, Set<String>> selected, String except) {
        Set<String> held = new HashSet<>();
        product.getAsJsonArray("filters").forEach(value -> held.add(value.getAsString()));
        for (Map.Entry<String, Set<String>> filter : selected.entrySet()) {
            if (!filter.getKey().equals(except) && !filter.getValue().isEmpty()
                    && filter.getValue().stream().noneMatch(held::contains)) {
                return false;
            }
        }
        return true;
    }

    /** Filter id -> its selected values, from a body [{<idKey>, selectedValues}]. */
    private static Map<String, Set<String>> selection(String body, String idKey) {
        Map<String, Set<String>> selected = new HashMap<>();
        if (body == null || body.isBlank()) {
            return selected;
        }
        for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
            JsonObject filter = element.getAsJsonObject();
            Set<String> values = new HashSet<>();
            if (filter.has("selectedValues")) {
                filter.getAsJsonArray("selectedValues").forEach(value -> values.add(value.getAsString()));
            }
            selected.put(filter.get(idKey).getAsString(), values);
        }
        return selected;
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
