// Part of the shop backend's stand-in (see ShopBackend): the general-parameters feed that the app loads at start.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET .../2.4/resources/getgeneralparameters/{device}/{languageId}/{lastModification}: the hosts, configurations,
 * themes and registration rules of general-parameters.json, with the translations of that language. The
 * hosts written "{self}" in the seed (and the registration infos' "{self}…" document hosts) are this server's URL. The translations are sent only when the seed changed after the date the app says it last saved (yyyy-MM-dd);
 * otherwise "resources" is empty and the app keeps the ones it has.
 */
final class GeneralParameters {
    private final ShopBackend backend;

    GeneralParameters(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.4/resources/getgeneralparameters/(\\d+)/(\\d+)/([^/]+)", this::get);
    }

    private ShopBackend.Answer get(ShopBackend.Call call) throws IOException {
        JsonObject seed = backend.seed("general-parameters.json").getAsJsonObject();
        String language = call.path.group(2);
        String lastModification = call.path.group(3);
        JsonObject translations = seed.getAsJsonObject("translations");
        if (!translations.has(language)) {
            return ShopBackend.ok(result(0, "mobile.global.errors.unknown_language"));
        }
        JsonObject answer = result(1, null);
        for (String field : new String[] {"generalParameters", "configurations", "theme", "isSrm"}) {
            answer.add(field, seed.get(field));
        }
        // the hosts that the app calls next are this server
        JsonObject parameters = answer.getAsJsonObject("generalParameters");
        for (String host : parameters.keySet()) {
            if (parameters.get(host).isJsonPrimitive() && parameters.get(host).getAsString().equals("{self}")) {
                parameters.addProperty(host, backend.url());
            }
        }
        // and so are the legal documents' hosts of the registration infos, written "{self}legal/…"
        for (com.google.gson.JsonElement info : parameters.getAsJsonArray("registrationInfos")) {
            JsonObject registrationInfo = info.getAsJsonObject();
            for (String host : registrationInfo.keySet()) {
                if (registrationInfo.get(host).isJsonPrimitive() && registrationInfo.get(host).getAsString().startsWith("{self}")) {
                    registrationInfo.addProperty(host, backend.url() + registrationInfo.get(host).getAsString().substring("{self}".length()));
                }
            }
        }
        boolean changed = seed.get("modificationDate").getAsString().compareTo(lastModification) > 0;
        answer.add("resources", changed ? translations.get(language) : new JsonObject());
        return ShopBackend.ok(answer);
    }

    private static JsonObject result(int result, String msgKey) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        if (msgKey != null) {
            answer.addProperty("msgKey", msgKey);
        }
        return answer;
    }
}
