// Part of the shop backend's stand-in (see ShopBackend): the signed-in member's profile, e-mail and password change.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET .../2.0/member/getprofile (signed): {memberProfile: {email, birthDate, memberSince}} of the member who signed
 * the request, from the account (its "profile" dates in members.json; none for one signed up since) and the e-mail changed here.
 * POST .../2.0/member/updateemail (signed) {email}: keeps the new address for the member; an empty address or one
 * another account holds gets 409.
 * POST .../2.0/member/updatepassword (signed; path chosen here: the tree names none) {oldPassword, newPassword}:
 * {resultCode}: OLD_PASSWORD_NOT_VALID unless the old password is the one the member logs in with,
 * PASSWORD_RULE_NOT_MATCHED for a new one that fails sign-up's rule (Registrations), else SUCCESS: the new password is
 * kept, and 2.0/member/validate takes it and refuses the old.
 * All answer 401 to a request not signed with a live session (Members).
 */
final class MemberProfiles {
    private final ShopBackend backend;
    /** Member id -> the e-mail address the member changed to. */
    private final Map<Integer, String> emails = new ConcurrentHashMap<>();

    MemberProfiles(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/2\\.0/member/getprofile", this::profile);
        backend.route("POST", ".*/2\\.0/member/updateemail", this::updateEmail);
        backend.route("POST", ".*/2\\.0/member/updatepassword", this::updatePassword);
    }

    private ShopBackend.Answer profile(ShopBackend.Call call) throws IOException {
        Members members = Members.of(backend);
        Integer memberId = members.signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject account = members.account(memberId);
        JsonObject profile = new JsonObject();
        profile.addProperty("email", emails.getOrDefault(memberId, account.get("email").getAsString()));
        JsonObject dates = account.has("profile") ? account.getAsJsonObject("profile") : new JsonObject();
        profile.add("birthDate", dates.get("birthDate"));
        profile.add("memberSince", dates.get("memberSince"));
        JsonObject answer = new JsonObject();
        answer.add("memberProfile", profile);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer updateEmail(ShopBackend.Call call) throws IOException {
        Members members = Members.of(backend);
        Integer memberId = members.signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        JsonObject holder = Members.find(backend, email);
        boolean taken = (holder != null && holder.get("memberId").getAsInt() != memberId)
                || emails.entrySet().stream().anyMatch(e -> !e.getKey().equals(memberId) && e.getValue().equalsIgnoreCase(email));
        if (email.isEmpty() || taken) {
            return ShopBackend.error(409, "e-mail refused");
        }
        emails.put(memberId, email);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 1);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer updatePassword(ShopBackend.Call call) throws IOException {
        Members members = Members.of(backend);
        Integer memberId = members.signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String oldPassword = body.has("oldPassword") ? body.get("oldPassword").getAsString() : "";
        String newPassword = body.has("newPassword") ? body.get("newPassword").getAsString() : "";
        JsonObject answer = new JsonObject();
        if (!members.password(members.account(memberId)).equals(oldPassword)) {
            answer.addProperty("resultCode", "OLD_PASSWORD_NOT_VALID");
        } else if (!Registrations.passwordRuleMet(newPassword)) {
            answer.addProperty("resultCode", "PASSWORD_RULE_NOT_MATCHED");
        } else {
            members.passwords.put(memberId, newPassword);
            answer.addProperty("resultCode", "SUCCESS");
        }
        return ShopBackend.ok(answer);
    }
}
