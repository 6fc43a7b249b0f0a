// Part of the shop backend's stand-in (see ShopBackend): the home feed, the homes the main home shows as tabs, and the
// GraphQL home query that gives a home's modules.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET .../home/homes: the homes of homes.json in the order of their "position", each with its id, name and title.
 * POST .../graphql, operation "Homes" (variables homeId, page): "query", the homes in that order without their modules'
 * content; "home", the home homeId with its modules as homes.json holds them, a paginated module cut to its first
 * "page" pages (null for a home it does not hold).
 */
final class Homes {
    private final ShopBackend backend;

    Homes(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/home/homes", this::get);
        backend.route("POST", ".*/graphql", this::query);
    }

    private List<JsonObject> homes() throws IOException {
        List<JsonObject> homes = new ArrayList<>();
        for (JsonElement home : backend.seed("homes.json").getAsJsonObject().getAsJsonArray("homes")) {
            homes.add(home.getAsJsonObject());
        }
        homes.sort(Comparator.comparingInt(home -> home.get("position").getAsInt()));
        return homes;
    }

    private ShopBackend.Answer query(ShopBackend.Call call) throws IOException {
        JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
        if (!"Homes".equals(request.get("operationName").getAsString())) {
            return ShopBackend.error(400, "unknown operation");
        }
        String homeId = request.getAsJsonObject("variables").get("homeId").getAsString();
        JsonElement pageVariable = request.getAsJsonObject("variables").get("page");
        int page = pageVariable == null || pageVariable.isJsonNull() ? 1 : Math.max(1, pageVariable.getAsInt());
        JsonArray list = new JsonArray();
        JsonElement selected = JsonNull.INSTANCE;
        for (JsonObject home : homes()) {
            JsonArray modules = home.getAsJsonArray("modules");
            JsonObject item = new JsonObject();
            item.addProperty("__typename", "ModulesHome");
            item.addProperty("id", home.get("id").getAsString());
            item.add("name", home.get("name"));
            item.addProperty("type", "LIST");
            item.addProperty("operationCount", String.valueOf(saleCount(modules)));
            JsonArray kinds = new JsonArray();
            for (JsonElement module : modules) {
                JsonObject kind = new JsonObject();
                kind.addProperty("__typename", "ModuleItem");
                kind.add("type", module.getAsJsonObject().has("type") ? module.getAsJsonObject().get("type") : JsonNull.INSTANCE);
                kinds.add(kind);
            }
            item.add("modules", kinds);
            list.add(item);
            if (home.get("id").getAsString().equals(homeId)) {
                JsonObject data = item.deepCopy();
                data.addProperty("__typename", "HomeData");
                data.add("subNav", home.has("subNav") ? home.get("subNav") : new JsonArray());
                data.add("modules", paged(modules, page));
                selected = data;
            }
        }
        JsonObject data = new JsonObject();
        data.add("query", list);
        data.add("home", selected);
        data.add("specialHome", JsonNull.INSTANCE);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ShopBackend.ok(answer);
    }

    /**
     * The modules with each paginated one (a "pageSize" in homes.json) cut to its first [page] pages, with its
     * "pageInfo": the pages answered, how many it has and how many banners it holds.
     */
    private static JsonArray paged(JsonArray modules, int page) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : modules) {
            JsonObject module = element.getAsJsonObject();
            if (module.has("pageSize")) {
                module = module.deepCopy();
                int size = module.remove("pageSize").getAsInt();
                JsonArray banners = module.getAsJsonArray("banners");
                int pageCount = Math.max(1, (banners.size() + size - 1) / size);
                int shown = Math.min(page, pageCount);
                JsonArray pageBanners = new JsonArray();
                for (int i = 0; i < Math.min(banners.size(), shown * size); i++) {
                    pageBanners.add(banners.get(i));
                }
                module.add("banners", pageBanners);
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("page", shown);
                pageInfo.addProperty("pageCount", pageCount);
                pageInfo.addProperty("totalCount", banners.size());
                module.add("pageInfo", pageInfo);
            }
            answer.add(module);
        }
        return answer;
    }

    private static int saleCount(JsonArray modules) {
        int count = 0;
        for (JsonElement module : modules) {
            for (JsonElement banner : module.getAsJsonObject().getAsJsonArray("banners")) {
                if ("SaleBanner".equals(banner.getAsJsonObject().get("__typename").getAsString())) {
                    count++;
                }
            }
        }
        return count;
    }

    private ShopBackend.Answer get(ShopBackend.Call call) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject home : homes()) {
            JsonObject item = new JsonObject();
            for (String field : new String[] {"id", "name", "title"}) {
                item.add(field, home.get(field));
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("homes", list);
        return ShopBackend.ok(answer);
    }
}
