// Part of the shop backend's stand-in (see ShopBackend): the member's brand-alert notification settings.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../api/brand/v1/notification-settings (signed): {memberId, channel, schedule}, the member's as saved here, else
 * the seed's (accounts.json's brandAlertSettings, else e-mail weekly). PUT the same path {channel, schedule}: kept and
 * answered back; 400 for a channel or schedule the app does not know. Path chosen here: the tree names none.
 */
final class BrandAlertSettings {
    private static final Set<String> CHANNELS = Set.of("Email", "Push", "EmailAndPush", "None");
    private static final Set<String> SCHEDULES = Set.of("Daily", "Weekly", "None");
    private final ShopBackend backend;
    /** Member id -> the settings saved here. */
    private final Map<Integer, JsonObject> saved = new ConcurrentHashMap<>();

    BrandAlertSettings(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/brand/v1/notification-settings", call -> signed(call, memberId -> ShopBackend.ok(settings(memberId))));
        backend.route("PUT", ".*/api/brand/v1/notification-settings", call -> signed(call, memberId -> {
            JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
            String channel = body.has("channel") ? body.get("channel").getAsString() : "";
            String schedule = body.has("schedule") ? body.get("schedule").getAsString() : "";
            if (!CHANNELS.contains(channel) || !SCHEDULES.contains(schedule)) {
                return ShopBackend.error(400, "unknown channel or schedule");
            }
            JsonObject settings = new JsonObject();
            settings.addProperty("memberId", memberId);
            settings.addProperty("channel", channel);
            settings.addProperty("schedule", schedule);
            saved.put(memberId, settings);
            return ShopBackend.ok(settings);
        }));
    }

    private JsonObject settings(int memberId) throws IOException {
        JsonObject settings = saved.get(memberId);
        if (settings != null) {
            return settings;
        }
        JsonObject members = backend.seed("accounts.json").getAsJsonObject().getAsJsonObject("members");
        JsonObject member = members.has(String.valueOf(memberId)) ? members.getAsJsonObject(String.valueOf(memberId)) : new JsonObject();
        settings = member.has("brandAlertSettings") ? member.getAsJsonObject("brandAlertSettings").deepCopy() : new JsonObject();
        if (!settings.has("channel")) {
            settings.addProperty("channel", "Email");
            settings.addProperty("schedule", "Weekly");
        }
        settings.addProperty("memberId", memberId);
        return settings;
    }

    interface SignedHandler {
        ShopBackend.Answer handle(int memberId) throws IOException;
    }

    private ShopBackend.Answer signed(ShopBackend.Call call, SignedHandler handler) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        return memberId == null ? ShopBackend.error(401, "not signed in") : handler.handle(memberId);
    }
}
