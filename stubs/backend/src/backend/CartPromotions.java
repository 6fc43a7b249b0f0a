// Part of the shop backend's stand-in (see ShopBackend): the cart's promotions and promo codes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The promotions of promotions.json for the cart this server keeps. A promotion with a "promocode" is listed only
 * once its code was added; its "rule" says whether it always applies (ALWAYS_SELECTED), never can
 * (NOT_AVAILABLE), or is the member's pick (SELECTABLE: SELECTED when picked, else AVAILABLE).
 * <ul>
 * <li>GET .../cart/v3/promotions: {hasPromocodesAvailable, hasPromotionsAvailable, items}.</li>
 * <li>POST .../cart/v3/promotions with {"selectedPromotions": [ids]}: the picks become those ids, answered as the
 * GET; an id that is not a listed SELECTABLE promotion gets 400 PROMOTION_NOT_SELECTABLE, the picks unchanged.</li>
 * <li>POST .../cart/v3/promocode with {"promocode": code}: a code of the seed (any case) lists and picks its
 * promotion, answered {}; another code gets 400 PROMOCODE_NOT_VALID.</li>
 * </ul>
 * Error answers carry errorCode, errorDescription and the promotions as they stand.
 */
final class CartPromotions {
    private final ShopBackend backend;
    private final Set<String> selected = new LinkedHashSet<>();
    private final Set<String> addedCodes = new LinkedHashSet<>();

    CartPromotions(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/cart/v3/promotions", call -> ShopBackend.ok(promotions()));
        backend.route("POST", ".*/cart/v3/promotions", this::select);
        backend.route("POST", ".*/cart/v3/promocode", this::addPromocode);
    }

    private synchronized ShopBackend.Answer select(ShopBackend.Call call) throws IOException {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement id : JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("selectedPromotions")) {
            ids.add(id.getAsString());
        }
        for (String id : ids) {
            JsonObject promotion = listed(id);
            if (promotion == null || !"SELECTABLE".equals(promotion.get("rule").getAsString())) {
                return error("PROMOTION_NOT_SELECTABLE", "Promotion " + id + " can't be selected");
            }
        }
        selected.clear();
        selected.addAll(ids);
        return ShopBackend.ok(promotions());
    }

    private synchronized ShopBackend.Answer addPromocode(ShopBackend.Call call) throws IOException {
        JsonElement code = JsonParser.parseString(call.body).getAsJsonObject().get("promocode");
        for (JsonObject promotion : seed()) {
            if (promotion.has("promocode") && code != null && promotion.get("promocode").getAsString().equalsIgnoreCase(code.getAsString())) {
                addedCodes.add(promotion.get("promocode").getAsString());
                selected.add(promotion.get("promotionId").getAsString());
                return ShopBackend.ok(new JsonObject());
            }
        }
        return error("PROMOCODE_NOT_VALID", "This promo code is not valid");
    }

    private synchronized JsonObject promotions() throws IOException {
        JsonObject seed = backend.seed("promotions.json").getAsJsonObject();
        JsonArray items = new JsonArray();
        boolean codesLeft = false;
        for (JsonObject promotion : seed()) {
            if (!isListed(promotion)) {
                codesLeft = true;
                continue;
            }
            items.add(item(promotion, seed.get("currencyCode").getAsString()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hasPromocodesAvailable", codesLeft);
        answer.addProperty("hasPromotionsAvailable", items.size() > 0);
        answer.add("items", items);
        return answer;
    }

    private JsonObject item(JsonObject promotion, String currencyCode) {
        String id = promotion.get("promotionId").getAsString();
        String rule = promotion.get("rule").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("promotionId", id);
        item.add("promocode", promotion.get("promocode"));
        item.add("name", promotion.get("name"));
        item.add("dateUntil", promotion.get("dateUntil"));
        item.addProperty("status", "SELECTABLE".equals(rule) ? (selected.contains(id) ? "SELECTED" : "AVAILABLE") : rule);
        JsonObject incentive = promotion.getAsJsonObject("incentive");
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.add("value", incentive.get("amount"));
        option.add("minAmount", incentive.get("minAmount"));
        option.add("minCount", incentive.get("minCount"));
        JsonObject answerIncentive = new JsonObject();
        for (String field : new String[] {"amount", "appliedOver", "format", "type"}) {
            answerIncentive.add(field, incentive.get(field));
        }
        answerIncentive.addProperty("currencyCode", currencyCode);
        answerIncentive.add("option", option);
        item.add("incentive", answerIncentive);
        if (promotion.has("tcLink")) {
            JsonObject link = promotion.getAsJsonObject("tcLink");
            JsonObject tcLink = new JsonObject();
            tcLink.add("anchor", verbatim(link.get("anchor")));
            tcLink.add("url", verbatim(link.get("url")));
            item.add("tcLink", tcLink);
        }
        return item;
    }

    private static JsonObject verbatim(JsonElement text) {
        JsonObject value = new JsonObject();
        value.add("verbatim", text);
        return value;
    }

    private boolean isListed(JsonObject promotion) {
        return !promotion.has("promocode") || addedCodes.contains(promotion.get("promocode").getAsString());
    }

    private JsonObject listed(String id) throws IOException {
        for (JsonObject promotion : seed()) {
            if (promotion.get("promotionId").getAsString().equals(id) && isListed(promotion)) {
                return promotion;
            }
        }
        return null;
    }

    private List<JsonObject> seed() throws IOException {
        List<JsonObject> promotions = new ArrayList<>();
        for (JsonElement promotion : backend.seed("promotions.json").getAsJsonObject().getAsJsonArray("promotions")) {
            promotions.add(promotion.getAsJsonObject());
        }
        return promotions;
    }

    private ShopBackend.Answer error(String errorCode, String description) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", errorCode);
        body.addProperty("errorDescription", description);
        body.add("promotions", promotions().getAsJsonArray("items"));
        return new ShopBackend.Answer(400, body);
    }
}
