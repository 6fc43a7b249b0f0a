// Part of the shop backend's stand-in (see ShopBackend): the member's sponsorship (member-get-member).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET .../api/mgmapi/v2/campaign/{name} (signed): the campaign of sponsorships.json with the signed-in member's share
 * link, the campaign's link base followed by the member's sponsorshipCode (members.json); 404 for an unknown campaign.
 * GET .../api/mgmapi/v2/usersponsor (signed): {userSponsors: [{email, creationDate}]}, the godchildren of
 * sponsorships.json that signed up with the member's code. Both answer 401 to a request not signed with a live
 * session (Members).
 */
final class Sponsorships {
    private final ShopBackend backend;

    Sponsorships(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/mgmapi/v2/campaign/([^/]+)", this::campaign);
        backend.route("GET", ".*/api/mgmapi/v2/usersponsor", this::userSponsors);
    }

    private ShopBackend.Answer campaign(ShopBackend.Call call) throws IOException {
        JsonObject account = signedAccount(call);
        if (account == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject campaigns = backend.seed("sponsorships.json").getAsJsonObject().getAsJsonObject("campaigns");
        String name = call.path.group(1);
        if (!campaigns.has(name)) {
            return ShopBackend.error(404, "no campaign " + name);
        }
        JsonObject campaign = campaigns.getAsJsonObject(name).deepCopy();
        String base = campaign.remove("shareLinkBase").getAsString();
        campaign.addProperty("shareLink", base + code(account));
        return ShopBackend.ok(campaign);
    }

    private ShopBackend.Answer userSponsors(ShopBackend.Call call) throws IOException {
        JsonObject account = signedAccount(call);
        if (account == null) {
            return ShopBackend.error(401, "not signed in");
        }
        String code = code(account);
        JsonArray godchildren = new JsonArray();
        for (JsonElement element : backend.seed("sponsorships.json").getAsJsonObject().getAsJsonArray("godchildren")) {
            JsonObject godchild = element.getAsJsonObject();
            if (!code.isEmpty() && godchild.get("sponsorshipCode").getAsString().equalsIgnoreCase(code)) {
                JsonObject entry = new JsonObject();
                entry.add("email", godchild.get("email"));
                entry.add("creationDate", godchild.get("creationDate"));
                godchildren.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("userSponsors", godchildren);
        return ShopBackend.ok(answer);
    }

    private JsonObject signedAccount(ShopBackend.Call call) throws IOException {
        Members members = Members.of(backend);
        Integer memberId = members.signer(call);
        return memberId == null ? null : members.account(memberId);
    }

    private static String code(JsonObject account) {
        return account.has("sponsorshipCode") ? account.get("sponsorshipCode").getAsString() : "";
    }
}
