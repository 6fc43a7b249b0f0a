// Part of the shop backend's stand-in (see ShopBackend): the help feature's configurations (contact form, FAQ, chat).
package backend;

import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * GET .../api/feature-manager/v1/features/target/postsales/{platform}/{feature}: the post-sales feature configuration
 * of help.json for that platform, for the help features "contact-form" ({enabled, faqUrl}) and "chat"
 * ({enabled, chatWebpage}). A platform or feature the seed lacks answers 404 FEATURE_NOT_FOUND.
 */
final class HelpFeatures {
    private final ShopBackend backend;

    HelpFeatures(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/feature-manager/v1/features/target/postsales/([^/]+)/(contact-form|chat)", this::feature);
    }

    private ShopBackend.Answer feature(ShopBackend.Call call) throws IOException {
        JsonElement platform = backend.seed("help.json").getAsJsonObject().get(call.path.group(1));
        JsonElement feature = platform == null ? null : platform.getAsJsonObject().get(call.path.group(2));
        if (feature == null) {
            return ShopBackend.error(404, "FEATURE_NOT_FOUND");
        }
        return ShopBackend.ok(feature);
    }
}
