// Part of the shop backend's stand-in (see ShopBackend): the operations' secured external URLs.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * POST .../2.0/operation/getsecuredexternalurl with {"externalUrl": url}: {"datas": {"securedExternalUrl": url
 * with a "signature" query parameter}}, the signature being the hex SHA-256 of the URL, so the same URL always gets
 * the same secured URL. A body without an http(s) externalUrl gets 400.
 */
final class SecuredUrls {
    private final ShopBackend backend;

    SecuredUrls(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", ".*/2\\.0/operation/getsecuredexternalurl", this::securedUrl);
    }

    private ShopBackend.Answer securedUrl(ShopBackend.Call call) throws IOException {
        String externalUrl = externalUrl(call.body);
        if (externalUrl == null) {
            return ShopBackend.error(400, "externalUrl must be an http(s) URL");
        }
        String secured = externalUrl + (externalUrl.contains("?") ? "&" : "?") + "signature=" + sha256(externalUrl);
        JsonObject result = new JsonObject();
        result.addProperty("securedExternalUrl", secured);
        JsonObject answer = new JsonObject();
        answer.add("datas", result);
        return ShopBackend.ok(answer);
    }

    /** The body's externalUrl when it is an absolute http(s) URL, else null. */
    private static String externalUrl(String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            String url = json.get("externalUrl").getAsString();
            String scheme = new URI(url).getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) ? url : null;
        } catch (RuntimeException | URISyntaxException e) {
            return null;
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
