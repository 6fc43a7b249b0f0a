// Part of the shop backend's stand-in (see ShopBackend): sign-up, the step form and its checks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * GET .../api/registration/v1/stepform/{siteId}: the site's sign-up form from stepform.json (the "default" form
 * for a site without its own).
 * POST .../api/registration/v1/checkemail {siteId, email}: responseCode SUCCESS when no account holds the email,
 * EMAIL_ALREADY_EXISTS otherwise.
 * GET .../api/registration/v1/sponsorship/{code}: valid when a member's sponsorshipCode is the code.
 * POST .../api/registration/v1/register/{classic|facebook} {email, password, firstName, lastName, siteId, ...}:
 * a new account (a new member id, kept with the backend's accounts so that it logs in at 2.0/member/validate),
 * resultCode SUCCESS; EMAIL_EXISTING for an email an account holds, EMAIL_INVALID_FORMAT for a malformed one, and
 * ERROR with the fields at fault (fieldErrors: field -> message key) for missing names or a short password (classic
 * sign-ups only: a Facebook one has none).
 */
final class Registrations {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final ShopBackend backend;

    Registrations(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/api/registration/v1/stepform/(\\d+)", this::stepForm);
        backend.route("POST", ".*/api/registration/v1/checkemail", this::checkEmail);
        backend.route("GET", ".*/api/registration/v1/sponsorship/([^/]+)", this::sponsorship);
        backend.route("POST", ".*/api/registration/v1/register/(classic|facebook)", this::registerMember);
    }

    private ShopBackend.Answer stepForm(ShopBackend.Call call) throws IOException {
        JsonObject forms = backend.seed("stepform.json").getAsJsonObject();
        String siteId = call.path.group(1);
        return ShopBackend.ok(forms.has(siteId) ? forms.get(siteId) : forms.get("default"));
    }

    private ShopBackend.Answer checkEmail(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String email = body.has("email") ? body.get("email").getAsString().trim() : "";
        JsonObject answer = new JsonObject();
        if (!EMAIL.matcher(email).matches()) {
            answer.addProperty("responseCode", "INVALID");
            answer.addProperty("msgKey", "mobile.prelogin/subsciption_error_email_wrong_format");
        } else if (Members.find(backend, email) != null) {
            answer.addProperty("responseCode", "EMAIL_ALREADY_EXISTS");
            answer.addProperty("msgKey", "mobile.prelogin/subsciption_error_email_already_exist");
        } else {
            answer.addProperty("responseCode", "SUCCESS");
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer sponsorship(ShopBackend.Call call) throws IOException {
        String code = call.path.group(1).trim();
        boolean valid = false;
        for (JsonObject account : Members.accounts(backend)) {
            valid |= account.has("sponsorshipCode") && account.get("sponsorshipCode").getAsString().equalsIgnoreCase(code);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isValid", valid);
        if (!valid) {
            answer.addProperty("errorKey", "mobile.prelogin/multistepform_mgm_error");
        }
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer registerMember(ShopBackend.Call call) throws IOException {
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String email = text(body, "email").trim();
        JsonObject answer = new JsonObject();
        if (!EMAIL.matcher(email).matches()) {
            answer.addProperty("resultCode", "EMAIL_INVALID_FORMAT");
            return ShopBackend.ok(answer);
        }
        if (Members.find(backend, email) != null) {
            answer.addProperty("resultCode", "EMAIL_EXISTING");
            return ShopBackend.ok(answer);
        }
        JsonObject fieldErrors = new JsonObject();
        if (text(body, "firstName").trim().isEmpty()) {
            fieldErrors.addProperty("firstName", "multistepform_firstname_error");
        }
        if (text(body, "lastName").trim().isEmpty()) {
            fieldErrors.addProperty("lastName", "multistepform_lastname_error");
        }
        if ("classic".equals(call.path.group(1)) && !passwordRuleMet(text(body, "password"))) {
            fieldErrors.addProperty("password", "multistepform_password_error_length");
        }
        if (fieldErrors.size() > 0) {
            answer.addProperty("resultCode", "ERROR");
            answer.add("fieldErrors", fieldErrors);
            return ShopBackend.ok(answer);
        }
        int memberId = 0;
        for (JsonObject account : Members.accounts(backend)) {
            memberId = Math.max(memberId, account.get("memberId").getAsInt());
        }
        memberId++;
        JsonObject account = new JsonObject();
        account.addProperty("memberId", memberId);
        account.addProperty("email", email);
        account.addProperty("password", text(body, "password"));
        account.addProperty("firstName", text(body, "firstName").trim());
        account.addProperty("lastName", text(body, "lastName").trim());
        account.addProperty("genderId", -1);
        account.addProperty("isCustomer", false);
        account.addProperty("segmentId", 0);
        account.add("siteId", body.has("siteId") ? body.get("siteId") : null);
        account.addProperty("signUpMethod", call.path.group(1));
        account.addProperty("crmOptIn", body.has("crmOptIn") && body.get("crmOptIn").getAsBoolean());
        account.addProperty("partnerOptIn", body.has("partnerOptIn") && body.get("partnerOptIn").getAsBoolean());
        JsonObject deliverySubscription = new JsonObject();
        deliverySubscription.addProperty("minAmount", 0);
        deliverySubscription.addProperty("deliveryPassOperationId", -1);
        deliverySubscription.addProperty("isActive", false);
        account.add("deliverySubscription", deliverySubscription);
        account.add("brandAlerts", new JsonArray());
        Members.registered(backend).add(account);
        answer.addProperty("resultCode", "SUCCESS");
        answer.addProperty("memberId", memberId);
        return ShopBackend.ok(answer);
    }

    /** The password rule of sign-up, also applied to a password change (MemberProfiles): eight characters at least. */
    static boolean passwordRuleMet(String password) {
        return password.length() >= 8;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
