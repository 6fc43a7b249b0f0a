// Part of the shop backend's stand-in (see ShopBackend): the signed-in member's commercial partner settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The member's commercial partners, each member starting from communications.json's "commercialPartners" (id,
 * status, title, description, policyLink, policyLinkTitle), kept per member in memory. Both signed (else 401):
 * <ul>
 * <li>GET .../2.0/member/getcommercialpartnersettings: {datas: {memberCommercialPartnerSettings: [partners]}}.</li>
 * <li>POST .../2.0/member/setcommercialpartnersettings {memberCommercialPartnerSettings: [{partnerId, enabled}]}:
 * sets those partners' status, answered {}; an unknown partner id gets 400, nothing changed.</li>
 * </ul>
 */
final class CommercialPartners {
    private final ShopBackend backend;
    /** Member id -> the member's partners. */
    private final Map<Integer, JsonArray> partners = new ConcurrentHashMap<>();

    CommercialPartners(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.0/member/getcommercialpartnersettings", this::list);
        backend.route("POST", ".*/2\\.0/member/setcommercialpartnersettings", this::set);
    }

    private JsonArray of(int memberId) throws IOException {
        JsonArray seed = backend.seed("communications.json").getAsJsonObject().getAsJsonArray("commercialPartners");
        return partners.computeIfAbsent(memberId, id -> seed);
    }

    private synchronized ShopBackend.Answer list(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject settings = new JsonObject();
        settings.add("memberCommercialPartnerSettings", of(memberId).deepCopy());
        JsonObject answer = new JsonObject();
        answer.add("datas", settings);
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer set(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray mine = of(memberId);
        JsonArray changes = JsonParser.parseString(call.body).getAsJsonObject().getAsJsonArray("memberCommercialPartnerSettings");
        for (JsonElement change : changes) {
            if (find(mine, change.getAsJsonObject().get("partnerId").getAsInt()) == null) {
                return ShopBackend.error(400, "no such partner");
            }
        }
        for (JsonElement change : changes) {
            JsonObject setting = change.getAsJsonObject();
            find(mine, setting.get("partnerId").getAsInt()).addProperty("status", setting.get("enabled").getAsBoolean());
        }
        return ShopBackend.ok(new JsonObject());
    }

    private static JsonObject find(JsonArray partners, int id) {
        for (JsonElement partner : partners) {
            if (partner.getAsJsonObject().get("id").getAsInt() == id) {
                return partner.getAsJsonObject();
            }
        }
        return null;
    }
}
