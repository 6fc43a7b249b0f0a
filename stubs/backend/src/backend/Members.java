// Part of the shop backend's stand-in (see ShopBackend): member accounts and their login validation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * POST .../2.0/member/validate {email, password, siteId, ...}: the accounts of members.json. A known email with
 * its password (once changed, the one changed to at MemberProfiles) gets resultCode 1 and the member (with a new
 * session token "t"); an unknown email gets 2 and a wrong password 3, each with the message key the app translates.
 * The member's own services (member information, brand alerts) answer only a request signed with a session token:
 * "Authorization: VPMWS memberId:hmac", the HMAC-SHA1 (Base64) of "METHOD\nX-VP-Date\npath" under the token.
 * POST .../2.0/member/setassociationwiththirdparty (signed) keeps the third-party account the body names for the member.
 * GET .../2.0/member/checkmemberexist/{siteId}/{email}: resultCode 1 for an account's email, else 2 as validate.
 * GET .../api/authentication/notifications/v1/popins (signed): {popins: the account's "popins" of members.json}; nothing
 * in the tree reads this feed.
 * POST .../2.0/member/validatethirdparty {email, socialId, ...}: the member whose kept third-party account has that
 * socialId is signed in as by validate; else a known email answers resultCode 12 (an account without the association),
 * an unknown one 13 (no account).
 * POST .../2.0/alert/addoperationalert (signed, form field operationId) keeps a sale alert for the member.
 * The accounts are members.json's and those signed up since (Registrations), kept per backend.
 */
final class Members {
    private final ShopBackend backend;
    /** Session token -> member id, one entry a successful login. */
    final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** Member id -> the third-party accounts associated with it ({thirdPartyId, token, thirdPartyTypeId}). */
    final Map<Integer, JsonArray> associations = new ConcurrentHashMap<>();
    /** Member id -> the sales (operation ids) the member asked to be told of. */
    final Map<Integer, Set<Integer>> operationAlerts = new ConcurrentHashMap<>();
    /** Member id -> the password the member changed to (MemberProfiles), in place of the account's. */
    final Map<Integer, String> passwords = new ConcurrentHashMap<>();

    /** Accounts signed up on each backend (Registrations), beside the seed's. */
    private static final Map<ShopBackend, Members> OF = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<ShopBackend, List<JsonObject>> REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());

    static List<JsonObject> registered(ShopBackend backend) {
        return REGISTERED.computeIfAbsent(backend, b -> new CopyOnWriteArrayList<>());
    }

    /** The seed's accounts, then the ones signed up on [backend]. */
    static List<JsonObject> accounts(ShopBackend backend) throws IOException {
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonElement element : backend.seed("members.json").getAsJsonArray()) {
            accounts.add(element.getAsJsonObject());
        }
        accounts.addAll(registered(backend));
        return accounts;
    }

    /** The account of [email] (case ignored), or null. */
    static JsonObject find(ShopBackend backend, String email) throws IOException {
        JsonObject found = null;
        for (JsonObject account : accounts(backend)) {
            if (account.get("email").getAsString().equalsIgnoreCase(email)) {
                found = account;
            }
        }
        return found;
    }

    Members(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    void register() {
        backend.route("POST", ".*/2\\.0/member/validate", this::validate);
        backend.route("POST", ".*/2\\.0/member/validatethirdparty", this::validateThirdParty);
        backend.route("GET", ".*/2\\.0/member/checkmemberexist/\\d+/([^/]+)", call -> ShopBackend.ok(find(backend, call.path.group(1)) == null
                ? answer(2, "mobile.login.errors.unknown_email", null) : answer(1, null, null)));
        backend.route("GET", ".*/api/authentication/notifications/v1/popins", call -> signedIn(call, account -> {
            JsonObject answer = new JsonObject();
            // a document address written "{self}…" is on this server
            answer.add("popins", account.has("popins") ? JsonParser.parseString(account.get("popins").toString().replace("{self}", backend.url())) : new JsonArray());
            return answer;
        }));
        backend.route("GET", ".*/2\\.0/member/getmemberinformation/(\\d+)", call -> signedIn(call, account -> {
            JsonObject info = new JsonObject();
            info.add("deliverySubscription", account.get("deliverySubscription"));
            JsonObject answer = new JsonObject();
            answer.add("memberDeliveryPassInfo", info);
            return answer;
        }));
        backend.route("POST", ".*/2\\.0/member/setassociationwiththirdparty", call -> signedIn(call, account -> {
            JsonObject association = JsonParser.parseString(call.body).getAsJsonObject();
            associations.computeIfAbsent(account.get("memberId").getAsInt(), id -> new JsonArray()).add(association);
            return answer(1, null, null);
        }));
        backend.route("POST", ".*/2\\.0/alert/addoperationalert", call -> signedIn(call, account -> {
            Matcher operationId = Pattern.compile("(?:^|&)operationId=(\\d+)").matcher(call.body);
            if (!operationId.find()) {
                return answer(0, "mobile.global.errors.unknown_error", null);
            }
            operationAlerts.computeIfAbsent(account.get("memberId").getAsInt(), id -> ConcurrentHashMap.newKeySet())
                    .add(Integer.parseInt(operationId.group(1)));
            return answer(1, null, null);
        }));
        backend.route("GET", ".*/2\\.0/alert/getbrandalerts", call -> signedIn(call, account -> {
            JsonObject answer = new JsonObject();
            answer.add("datas", account.has("brandAlerts") ? account.get("brandAlerts") : new JsonArray());
            return answer;
        }));
    }

    /** Answers [call] for the member who signed it, or 401 when it is not signed with a live session. */
    private ShopBackend.Answer signedIn(ShopBackend.Call call, Function<JsonObject, JsonObject> answer) throws IOException {
        Integer memberId = signer(call);
        return memberId == null ? ShopBackend.error(401, "not signed in") : ShopBackend.ok(answer.apply(account(memberId)));
    }

    /** The id of the member who signed [call] with a live session, or null. */
    Integer signer(ShopBackend.Call call) {
        String authorization = call.headers.getFirst("Authorization");
        String date = call.headers.getFirst("X-VP-Date");
        if (authorization == null || date == null || !authorization.startsWith("VPMWS ") || !authorization.contains(":")) {
            return null;
        }
        String memberId = authorization.substring("VPMWS ".length(), authorization.indexOf(':'));
        String hmac = authorization.substring(authorization.indexOf(':') + 1);
        String signed = call.method + "\n" + date + "\n" + call.path.group(0);
        for (Map.Entry<String, Integer> session : sessions.entrySet()) {
            if (String.valueOf(session.getValue()).equals(memberId) && hmac(signed, session.getKey()).equals(hmac)) {
                return session.getValue();
            }
        }
        return null;
    }

    /** The Members of [backend], for the services that answer the signed-in member. */
    static Members of(ShopBackend backend) {
        return OF.get(backend);
    }

    JsonObject account(int memberId) throws IOException {
        for (JsonObject account : accounts(backend)) {
            if (account.get("memberId").getAsInt() == memberId) {
                return account;
            }
        }
        throw new IllegalStateException("no member " + memberId);
    }

    /** The password [account] logs in with: the one changed to, else the account's. */
    String password(JsonObject account) {
        return passwords.getOrDefault(account.get("memberId").getAsInt(), account.get("password").getAsString());
    }

    private static String hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private ShopBackend.Answer validate(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        JsonObject account = find(backend, email);
        if (account == null) {
            return ShopBackend.ok(answer(2, "mobile.login.errors.unknown_email", null));
        }
        if (!password(account).equals(password)) {
            return ShopBackend.ok(answer(3, "mobile.login.errors.wrong_password", null));
        }
        return signIn(account, body);
    }

    private ShopBackend.Answer validateThirdParty(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String socialId = body.get("socialId").getAsString();
        for (Map.Entry<Integer, JsonArray> associated : associations.entrySet()) {
            for (JsonElement association : associated.getValue()) {
                JsonElement thirdPartyId = association.getAsJsonObject().get("thirdPartyId");
                if (thirdPartyId != null && socialId.equals(thirdPartyId.getAsString())) {
                    return signIn(account(associated.getKey()), body);
                }
            }
        }
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        return ShopBackend.ok(find(backend, email) == null ? answer(13, null, null) : answer(12, null, null));
    }

    /** Opens a session for [account]: its member (password left out) with the session token, resultCode 1. */
    private ShopBackend.Answer signIn(JsonObject account, JsonObject body) {
        JsonObject member = account.deepCopy();
        member.remove("password");
        String token = UUID.randomUUID().toString();
        sessions.put(token, member.get("memberId").getAsInt());
        member.addProperty("t", token);
        if (body.has("siteId")) {
            member.add("siteId", body.get("siteId"));
        }
        return ShopBackend.ok(answer(1, null, member));
    }

    private static JsonObject answer(int resultCode, String msgKey, JsonObject member) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        if (msgKey != null) {
            answer.addProperty("msgKey", msgKey);
        }
        if (member != null) {
            answer.add("datas", member);
        }
        return answer;
    }
}
