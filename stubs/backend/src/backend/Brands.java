// Part of the shop backend's stand-in (see ShopBackend): the brands and the member's brand alerts (followed brands).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The brands of brands.json; a member follows the brands of its account's "brandAlerts" (members.json), then
 * those it follows or stops following here. All signed; 401 to a request not signed with a live session (Members).
 * GET .../api/brand/v1/brands: [{brandId, label, subscribed}] of every brand.
 * GET .../api/brand/v1/search?query=: the same, of the brands whose label holds the query (any case).
 * GET .../api/brand/v1/favorite: [{brandId, label}] of the brands the member follows.
 * POST .../api/brand/v1/subscribe and .../unsubscribe {brandids: [...]}: follows / stops following them; 400 when
 * one is no brand of brands.json.
 * POST .../api/brand/v1/subscribed {brandids: [...]} (the order confirmation's brand alerts, BrandAlertService): follows
 * them and answers {brandId: true} for each; 400 as above.
 */
final class Brands {
    private final ShopBackend backend;
    /** Member id -> the ids of the brands it follows, once read from its account. */
    private final Map<Integer, Set<String>> followed = new ConcurrentHashMap<>();
    private static final Map<ShopBackend, Brands> OF = Collections.synchronizedMap(new WeakHashMap<>());

    Brands(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    static Brands of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("GET", ".*/api/brand/v1/brands", call -> list(call, ""));
        backend.route("GET", ".*/api/brand/v1/search", call -> list(call, query(call)));
        backend.route("GET", ".*/api/brand/v1/favorite", this::favorites);
        backend.route("POST", ".*/api/brand/v1/subscribe", call -> change(call, true));
        backend.route("POST", ".*/api/brand/v1/unsubscribe", call -> change(call, false));
        backend.route("POST", ".*/api/brand/v1/subscribed", call -> {
            ShopBackend.Answer changed = change(call, true);
            if (changed.status != 200) {
                return changed;
            }
            JsonObject answer = new JsonObject();
            for (JsonElement id : JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("brandids")) {
                answer.addProperty(id.getAsString(), true);
            }
            return ShopBackend.ok(answer);
        });
    }

    private ShopBackend.Answer list(ShopBackend.Call call, String query) throws IOException {
        Set<String> follows = follows(call);
        if (follows == null) {
            return ShopBackend.error(401, "not signed in");
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        JsonArray answer = new JsonArray();
        for (JsonElement element : backend.seed("brands.json").getAsJsonArray()) {
            JsonObject brand = element.getAsJsonObject();
            if (brand.get("label").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject entry = brand.deepCopy();
                entry.addProperty("subscribed", follows.contains(brand.get("brandId").getAsString()));
                answer.add(entry);
            }
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer favorites(ShopBackend.Call call) throws IOException {
        Set<String> follows = follows(call);
        if (follows == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : backend.seed("brands.json").getAsJsonArray()) {
            if (follows.contains(element.getAsJsonObject().get("brandId").getAsString())) {
                answer.add(element.deepCopy());
            }
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer change(ShopBackend.Call call, boolean follow) throws IOException {
        Set<String> follows = follows(call);
        if (follows == null) {
            return ShopBackend.error(401, "not signed in");
        }
        Set<String> known = new LinkedHashSet<>();
        for (JsonElement element : backend.seed("brands.json").getAsJsonArray()) {
            known.add(element.getAsJsonObject().get("brandId").getAsString());
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : body.has("brandids") ? body.getAsJsonArray("brandids") : new JsonArray()) {
            ids.add(id.getAsString());
        }
        if (ids.isEmpty() || !known.containsAll(ids)) {
            return ShopBackend.error(400, "unknown brand");
        }
        if (follow) {
            follows.addAll(ids);
        } else {
            follows.removeAll(ids);
        }
        return ShopBackend.ok(new JsonObject());
    }

    /** The brands the signed-in member follows (a live set), null for a request not signed. */
    Set<String> follows(ShopBackend.Call call) throws IOException {
        Members members = Members.of(backend);
        Integer memberId = members.signer(call);
        if (memberId == null) {
            return null;
        }
        JsonObject account = members.account(memberId);
        return followed.computeIfAbsent(memberId, id -> {
            Set<String> ids = ConcurrentHashMap.newKeySet();
            if (account.has("brandAlerts")) {
                for (JsonElement brand : account.getAsJsonArray("brandAlerts")) {
                    ids.add(brand.getAsString());
                }
            }
            return ids;
        });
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
