// Part of the shop backend's stand-in (see ShopBackend): the member's vouchers and the promotions open to all.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

/**
 * GET .../v1/Vouchers (signed): {vouchers, expiredVouchers, promotions}, each entry {title, minimumCartAmount,
 * validityDate, willExpireSoon, amount, format, applicability, operationId, operationCode}.
 * The vouchers are the signed-in member's of vouchers.json, split by their validUntil date against today's date
 * (expired once it has passed); the promotions are those of promotions.json (the cart's) without a promo code that
 * are still running (dateUntil). An entry whose last day is within a week is willExpireSoon. 401 to a request not
 * signed with a live session (Members).
 */
final class Vouchers {
    private static final int EXPIRES_SOON_DAYS = 7;

    private final ShopBackend backend;

    Vouchers(ShopBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("GET", ".*/v1/Vouchers", this::vouchers);
    }

    private ShopBackend.Answer vouchers(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        LocalDate today = LocalDate.now();
        JsonArray vouchers = new JsonArray();
        JsonArray expiredVouchers = new JsonArray();
        for (JsonElement element : backend.seed("vouchers.json").getAsJsonObject().getAsJsonArray("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (voucher.get("memberId").getAsInt() != memberId) {
                continue;
            }
            LocalDate lastDay = LocalDate.parse(voucher.get("validUntil").getAsString());
            JsonObject details = details(voucher.get("title").getAsString(), voucher.get("minimumCartAmount"), lastDay,
                    today, voucher.get("amount"), voucher.get("format"), voucher.get("applicability"));
            details.add("operationId", voucher.get("operationId"));
            details.add("operationCode", voucher.get("operationCode"));
            (lastDay.isBefore(today) ? expiredVouchers : vouchers).add(details);
        }
        JsonArray promotions = new JsonArray();
        for (JsonElement element : backend.seed("promotions.json").getAsJsonObject().getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            LocalDate lastDay = LocalDate.parse(promotion.get("dateUntil").getAsString().substring(0, 10));
            if (promotion.has("promocode") || lastDay.isBefore(today)) {
                continue;
            }
            JsonObject incentive = promotion.getAsJsonObject("incentive");
            JsonObject details = details(promotion.get("name").getAsString(), incentive.get("minAmount"), lastDay, today,
                    incentive.get("amount"), incentive.get("format"), incentive.get("appliedOver"));
            details.addProperty("operationId", 0);
            details.addProperty("operationCode", "");
            promotions.add(details);
        }
        JsonObject answer = new JsonObject();
        answer.add("vouchers", vouchers);
        answer.add("expiredVouchers", expiredVouchers);
        answer.add("promotions", promotions);
        return ShopBackend.ok(answer);
    }

    private static JsonObject details(String title, JsonElement minimumCartAmount, LocalDate lastDay, LocalDate today,
            JsonElement amount, JsonElement format, JsonElement applicability) {
        JsonObject details = new JsonObject();
        details.addProperty("title", title);
        details.add("minimumCartAmount", minimumCartAmount == null ? JsonNull.INSTANCE : minimumCartAmount);
        details.addProperty("validityDate", lastDay.toString());
        details.addProperty("willExpireSoon", !lastDay.isBefore(today) && !lastDay.isAfter(today.plusDays(EXPIRES_SOON_DAYS)));
        details.add("amount", amount);
        details.add("format", format);
        details.add("applicability", applicability);
        return details;
    }
}
