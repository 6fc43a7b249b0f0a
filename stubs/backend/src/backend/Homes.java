// Part of the shop backend's stand-in (see ShopBackend): the home feed, the homes the main home shows as tabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET .../home/homes: the homes of homes.json in the order of their "position", each with its id, name and title.
 */
final class Homes {
    private final ShopBackend backend;

    Homes(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/home/homes", this::get);
    }

    private ShopBackend.Answer get(ShopBackend.Call call) throws IOException {
        List<JsonObject> homes = new ArrayList<>();
        for (JsonElement home : backend.seed("homes.json").getAsJsonObject().getAsJsonArray("homes")) {
            homes.add(home.getAsJsonObject());
        }
        homes.sort(Comparator.comparingInt(home -> home.get("position").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject home : homes) {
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
