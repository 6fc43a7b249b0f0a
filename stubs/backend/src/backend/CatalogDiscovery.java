// Part of the shop backend's stand-in (see ShopBackend): the catalogue discovery (landing, search suggestions, brand
// index, category tree and the alternative views of a query), over discovery-sales.json, discovery-categories.json
// and discovery-landing.json. The tree names none of these paths: api/catalogdiscovery/v1/... was chosen here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * GET .../landing: the modules of discovery-landing.json, each filled from its source (the top categories, the sales,
 * the brand index link).
 * GET .../suggestions?query=: for a blank query the recent searches and the sales of the moment; else the brands,
 * categories and keywords holding the query, and the sales it matches as banners.
 * GET .../brands: the brands of the sales, indexed by their first letter.
 * GET .../categories/{id}: the category's sub-categories and theirs; 404 for an unknown id.
 * POST .../alternative-views [{selectedValues: [...]}]: the ids of the sales matching a value, or, when none does,
 * the empty-results view; each query is kept as a recent search.
 */
final class CatalogDiscovery {
    private static final String BASE = ".*/api/catalogdiscovery/v1/";
    private final ShopBackend backend;
    /** Recent searches, newest first. */
    private final List<String> history = new ArrayList<>();

    CatalogDiscovery(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", BASE + "landing", call -> ShopBackend.ok(landing()));
        backend.route("GET", BASE + "suggestions", call -> ShopBackend.ok(suggestions(query(call))));
        backend.route("GET", BASE + "brands", call -> ShopBackend.ok(brands()));
        backend.route("GET", BASE + "categories/([^/]+)", this::category);
        backend.route("POST", BASE + "alternative-views", this::alternativeViews);
    }

    private JsonArray sales() throws IOException {
        return backend.seed("discovery-sales.json").getAsJsonArray();
    }

    private JsonArray categories() throws IOException {
        return backend.seed("discovery-categories.json").getAsJsonArray();
    }

    private JsonArray landing() throws IOException {
        JsonArray modules = new JsonArray();
        for (JsonElement element : backend.seed("discovery-landing.json").getAsJsonArray()) {
            JsonObject seed = element.getAsJsonObject();
            JsonArray items = new JsonArray();
            switch (seed.get("source").getAsString()) {
                case "categories":
                    for (JsonElement category : categories()) {
                        items.add(item(category.getAsJsonObject(), false));
                    }
                    break;
                case "sales":
                    for (JsonElement sale : sales()) {
                        JsonObject s = sale.getAsJsonObject();
                        items.add(item(s.get("name").getAsString(), saleLink(s)));
                    }
                    break;
                default:
                    items.add(item("All brands", link("AllBrands", null, "All brands", null)));
            }
            JsonObject module = new JsonObject();
            module.addProperty("title", seed.get("title").getAsString());
            module.add("items", items);
            modules.add(module);
        }
        return modules;
    }

    private JsonArray suggestions(String query) throws IOException {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        JsonArray lists = new JsonArray();
        if (needle.isEmpty()) {
            synchronized (history) {
                if (!history.isEmpty()) {
                    JsonArray items = new JsonArray();
                    for (String term : history) {
                        items.add(suggestion(term, "Recent search", searchLink(term), "Keyword"));
                    }
                    lists.add(list("DeletableSuggestionList", headed("Recent searches", "", items)));
                }
            }
            JsonArray items = new JsonArray();
            for (JsonElement sale : sales()) {
                JsonObject s = sale.getAsJsonObject();
                items.add(suggestion(s.get("name").getAsString(), s.get("brand").getAsString(), saleLink(s), "Brand"));
            }
            lists.add(list("SalesCarouselSuggestionList", headed("Sales of the moment", "", items)));
            return lists;
        }
        JsonArray texts = new JsonArray();
        TreeSet<String> brands = new TreeSet<>();
        TreeSet<String> keywords = new TreeSet<>();
        JsonArray banners = new JsonArray();
        for (JsonElement sale : sales()) {
            JsonObject s = sale.getAsJsonObject();
            String brand = s.get("brand").getAsString();
            if (holds(brand, needle)) {
                brands.add(brand);
            }
            for (JsonElement keyword : s.getAsJsonArray("keywords")) {
                if (holds(keyword.getAsString(), needle)) {
                    keywords.add(keyword.getAsString());
                }
            }
            if (matches(s, needle)) {
                banners.add(banner(s));
            }
        }
        for (String brand : brands) {
            texts.add(suggestion(brand, "Brand", searchLink(brand), "Brand"));
        }
        for (JsonObject category : allCategories()) {
            if (holds(category.get("title").getAsString(), needle)) {
                texts.add(suggestion(category.get("title").getAsString(), "Category",
                        link("Category", category.get("id").getAsString(), category.get("title").getAsString(), null), "Category"));
            }
        }
        for (String keyword : keywords) {
            texts.add(suggestion(keyword, "In the sales", searchLink(keyword), "Keyword"));
        }
        boolean none = texts.size() == 0 && banners.size() == 0;
        JsonObject text = new JsonObject();
        text.addProperty("header", none ? "No suggestion for \u201c" + query.trim() + "\u201d" : "Suggestions");
        text.addProperty("subHeader", none ? "Try another word" : "");
        lists.add(list("Text", text));
        if (texts.size() > 0) {
            JsonObject textList = new JsonObject();
            textList.add("items", texts);
            lists.add(list("TextSuggestionList", textList));
        }
        if (banners.size() > 0) {
            lists.add(list("SalesBannerSuggestionList", headed("Sales", "", banners)));
        }
        return lists;
    }

    private JsonArray brands() throws IOException {
        TreeMap<String, TreeSet<String>> byLetter = new TreeMap<>();
        TreeSet<String> all = new TreeSet<>();
        for (JsonElement sale : sales()) {
            String brand = sale.getAsJsonObject().get("brand").getAsString();
            all.add(brand);
            byLetter.computeIfAbsent(brand.substring(0, 1).toUpperCase(Locale.ROOT), k -> new TreeSet<>()).add(brand);
        }
        JsonArray sections = new JsonArray();
        for (String letter : byLetter.keySet()) {
            JsonArray items = new JsonArray();
            for (String brand : byLetter.get(letter)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", brand.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"));
                item.addProperty("title", brand);
                item.add("link", searchLink(brand));
                item.addProperty("subscribable", true);
                items.add(item);
            }
            JsonObject section = new JsonObject();
            section.addProperty("title", letter);
            section.add("items", items);
            sections.add(section);
        }
        JsonObject textModule = new JsonObject();
        textModule.addProperty("header", "All brands");
        textModule.addProperty("subHeader", all.size() + " brands on sale");
        JsonObject indexed = new JsonObject();
        indexed.add("sections", sections);
        JsonArray answer = new JsonArray();
        answer.add(list("TextModule", textModule));
        answer.add(list("IndexedBrandList", indexed));
        return answer;
    }

    private ShopBackend.Answer category(ShopBackend.Call call) throws IOException {
        String id = call.path.group(1);
        for (JsonObject category : allCategories()) {
            if (category.get("id").getAsString().equals(id)) {
                JsonArray children = new JsonArray();
                for (JsonElement child : children(category)) {
                    children.add(item(child.getAsJsonObject(), true));
                }
                JsonObject properties = new JsonObject();
                properties.add("categories", children);
                JsonObject module = new JsonObject();
                module.addProperty("type", "CategoryTree");
                module.add("properties", properties);
                JsonArray modules = new JsonArray();
                modules.add(module);
                JsonObject datas = new JsonObject();
                datas.addProperty("id", Integer.parseInt(id));
                datas.addProperty("title", category.get("title").getAsString());
                datas.addProperty("picto", category.get("picto").getAsString());
                datas.add("modules", modules);
                JsonObject answer = new JsonObject();
                answer.add("datas", datas);
                answer.addProperty("result", 0);
                return ShopBackend.ok(answer);
            }
        }
        return ShopBackend.error(404, "no category " + id);
    }

    private ShopBackend.Answer alternativeViews(ShopBackend.Call call) throws IOException {
        List<String> terms = new ArrayList<>();
        for (JsonElement request : JsonParser.parseString(call.body).getAsJsonArray()) {
            for (JsonElement value : request.getAsJsonObject().getAsJsonArray("selectedValues")) {
                terms.add(value.getAsString());
            }
        }
        String search = String.join(" ", terms);
        synchronized (history) {
            history.remove(search);
            history.add(0, search);
        }
        JsonArray saleIds = new JsonArray();
        for (JsonElement sale : sales()) {
            for (String term : terms) {
                if (matches(sale.getAsJsonObject(), term.toLowerCase(Locale.ROOT))) {
                    saleIds.add(sale.getAsJsonObject().get("id").getAsString());
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        if (saleIds.size() > 0) {
            answer.add("saleIds", saleIds);
            return ShopBackend.ok(answer);
        }
        JsonArray items = new JsonArray();
        for (JsonElement category : categories()) {
            items.add(item(category.getAsJsonObject(), false));
        }
        JsonObject cta = new JsonObject();
        cta.addProperty("title", "See all brands");
        cta.add("link", link("AllBrands", null, "All brands", null));
        JsonObject properties = new JsonObject();
        properties.addProperty("query", search);
        properties.addProperty("title", "No sale matches \u201c" + search + "\u201d");
        properties.addProperty("infoMessage", "Try another word, or browse the categories below.");
        properties.add("items", items);
        properties.add("callToAction", cta);
        JsonObject module = new JsonObject();
        module.addProperty("type", "NoResult");
        module.add("properties", properties);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject view = new JsonObject();
        view.addProperty("type", "EmptyResults");
        view.add("modules", modules);
        answer.add("alternativeView", view);
        return ShopBackend.ok(answer);
    }

    /** Every category of the tree, parents first. */
    private List<JsonObject> allCategories() throws IOException {
        List<JsonObject> all = new ArrayList<>();
        List<JsonElement> queue = new ArrayList<>();
        categories().forEach(queue::add);
        while (!queue.isEmpty()) {
            JsonObject category = queue.remove(0).getAsJsonObject();
            all.add(category);
            children(category).forEach(queue::add);
        }
        return all;
    }

    private static JsonArray children(JsonObject category) {
        return category.has("children") ? category.getAsJsonArray("children") : new JsonArray();
    }

    private static boolean holds(String text, String needle) {
        return text.toLowerCase(Locale.ROOT).contains(needle);
    }

    private static boolean matches(JsonObject sale, String needle) {
        if (holds(sale.get("name").getAsString(), needle) || holds(sale.get("brand").getAsString(), needle)) {
            return true;
        }
        for (JsonElement keyword : sale.getAsJsonArray("keywords")) {
            if (holds(keyword.getAsString(), needle)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject item(JsonObject category, boolean withChildren) {
        JsonObject item = item(category.get("title").getAsString(),
                link("Category", category.get("id").getAsString(), category.get("title").getAsString(), null));
        item.addProperty("id", category.get("id").getAsString());
        item.addProperty("picto", category.get("picto").getAsString());
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (JsonElement child : children(category)) {
                children.add(item(child.getAsJsonObject(), true));
            }
            item.add("children", children);
        }
        return item;
    }

    private static JsonObject item(String title, JsonObject link) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.add("link", link);
        return item;
    }

    private static JsonObject saleLink(JsonObject sale) {
        return link("Sale", sale.get("id").getAsString(), sale.get("name").getAsString(), null);
    }

    private static JsonObject searchLink(String term) {
        JsonObject query = new JsonObject();
        query.addProperty("id", "query");
        JsonArray values = new JsonArray();
        values.add(term);
        query.add("selectedValues", values);
        query.addProperty("displayFacets", true);
        query.addProperty("isSuggestion", true);
        JsonArray queries = new JsonArray();
        queries.add(query);
        return link("Search", null, term, queries.toString());
    }

    /** A link; its query goes as a string of JSON, as the app reads it. */
    private static JsonObject link(String type, String id, String title, String query) {
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("id", id);
        link.addProperty("title", title);
        if (query != null) {
            link.addProperty("query", query);
        }
        return link;
    }

    private static JsonObject suggestion(String title, String subtitle, JsonObject link, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("id", link.has("id") && !link.get("id").isJsonNull() ? link.get("id").getAsString() : null);
        item.addProperty("title", title);
        item.addProperty("subtitle", subtitle);
        item.add("link", link);
        item.addProperty("rawTitle", title);
        item.addProperty("type", type);
        return item;
    }

    private static JsonObject banner(JsonObject sale) {
        JsonObject banner = new JsonObject();
        banner.addProperty("banner", "");
        banner.addProperty("size", "small");
        banner.addProperty("subscribed", false);
        banner.addProperty("subscribable", true);
        banner.addProperty("saleId", sale.get("id").getAsString());
        banner.addProperty("title", sale.get("name").getAsString());
        banner.addProperty("subtitle", sale.get("brand").getAsString());
        banner.add("link", saleLink(sale));
        banner.addProperty("rawTitle", sale.get("name").getAsString());
        banner.addProperty("type", "Sale");
        return banner;
    }

    private static JsonObject headed(String header, String subHeader, JsonArray items) {
        JsonObject list = new JsonObject();
        list.addProperty("header", header);
        list.addProperty("subHeader", subHeader);
        list.add("items", items);
        return list;
    }

    private static JsonObject list(String key, JsonObject value) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, value);
        return wrapper;
    }

    private static String query(ShopBackend.Call call) {
        if (call.query != null) {
            for (String pair : call.query.split("&")) {
                if (pair.startsWith("query=")) {
                    return URLDecoder.decode(pair.substring("query=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
