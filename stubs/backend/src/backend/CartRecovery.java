// Part of the shop backend's stand-in (see ShopBackend): the recovery of a member's expired cart (cart v3 proxy).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each member's cart (its products, seeded from carts.json) and, once the cart's reservation ran out
 * ({@link #expireCart}), its expired products, which the member may take back. All paths are signed (Members):
 * a request not signed with a live session gets 401.
 * <ul>
 * <li>GET .../cart/v3/recoverable-items: {item_list, total_savings, total_units} of the member's expired products
 * (an empty list when none).</li>
 * <li>POST .../cart/v3/recover with {"dismissedProducts": [product ids]}: the expired products but the dismissed
 * ones go back in the cart, the rest are dropped; answered {"recovered": count}. With no expired products left,
 * 409 CART_NOT_RECOVERABLE.</li>
 * <li>POST .../cart/v3/cancel-recovery: the expired products are dropped; answered {}.</li>
 * </ul>
 */
public final class CartRecovery {
    private static final Map<ShopBackend, CartRecovery> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopBackend backend;
    /** Member id -> the products of the member's cart. */
    private final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();
    /** Member id -> the products of the member's expired cart. */
    private final Map<Integer, List<JsonObject>> expired = new ConcurrentHashMap<>();

    CartRecovery(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    public static CartRecovery of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() throws IOException {
        for (JsonElement cart : backend.seed("carts.json").getAsJsonArray()) {
            reset(cart.getAsJsonObject().get("memberId").getAsInt());
        }
        backend.route("GET", ".*/cart/v3/recoverable-items", this::recoverableItems);
        backend.route("POST", ".*/cart/v3/recover", this::recover);
        backend.route("POST", ".*/cart/v3/cancel-recovery", this::cancelRecovery);
    }

    /** The member's cart as carts.json seeds it, with no expired cart. */
    public synchronized void reset(int memberId) {
        List<JsonObject> items = new ArrayList<>();
        try {
            for (JsonElement cart : backend.seed("carts.json").getAsJsonArray()) {
                if (cart.getAsJsonObject().get("memberId").getAsInt() == memberId) {
                    cart.getAsJsonObject().getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        carts.put(memberId, items);
        expired.remove(memberId);
    }

    /** The reservation of the member's cart runs out: its products become the expired cart, the cart is empty. */
    public synchronized void expireCart(int memberId) {
        List<JsonObject> items = carts.getOrDefault(memberId, new ArrayList<>());
        expired.computeIfAbsent(memberId, id -> new ArrayList<>()).addAll(items);
        carts.put(memberId, new ArrayList<>());
    }

    /** The product ids of the member's cart, in the order they were put in. */
    public synchronized List<String> cartProductIds(int memberId) {
        List<String> ids = new ArrayList<>();
        carts.getOrDefault(memberId, Collections.emptyList()).forEach(item -> ids.add(item.get("product_id").getAsString()));
        return ids;
    }

    /** The product ids of the member's expired cart. */
    public synchronized List<String> recoverableProductIds(int memberId) {
        List<String> ids = new ArrayList<>();
        expired.getOrDefault(memberId, Collections.emptyList()).forEach(item -> ids.add(item.get("product_id").getAsString()));
        return ids;
    }

    /** The member gives up the expired cart (here or from another device). */
    public synchronized void cancelRecovery(int memberId) {
        expired.remove(memberId);
    }

    private synchronized ShopBackend.Answer recoverableItems(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonArray list = new JsonArray();
        double savings = 0;
        int units = 0;
        for (JsonObject item : expired.getOrDefault(memberId, Collections.emptyList())) {
            list.add(item);
            savings += item.has("total_savings") ? item.get("total_savings").getAsDouble() : 0;
            units += item.get("quantity").getAsInt();
        }
        JsonObject answer = new JsonObject();
        answer.add("item_list", list);
        answer.addProperty("total_savings", Math.round(savings * 100) / 100.0);
        answer.addProperty("total_units", units);
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer recover(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        List<JsonObject> items = expired.remove(memberId);
        if (items == null || items.isEmpty()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("errorCode", "CART_NOT_RECOVERABLE");
            return new ShopBackend.Answer(409, answer);
        }
        Set<String> dismissed = new HashSet<>();
        JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("dismissedProducts")
                && body.getAsJsonObject().get("dismissedProducts").isJsonArray()) {
            body.getAsJsonObject().getAsJsonArray("dismissedProducts").forEach(id -> dismissed.add(id.getAsString()));
        }
        List<JsonObject> cart = carts.computeIfAbsent(memberId, id -> new ArrayList<>());
        int recovered = 0;
        for (JsonObject item : items) {
            if (!dismissed.contains(item.get("product_id").getAsString())) {
                cart.add(item);
                recovered++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("recovered", recovered);
        return ShopBackend.ok(answer);
    }

    private synchronized ShopBackend.Answer cancelRecovery(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        cancelRecovery(memberId);
        return ShopBackend.ok(new JsonObject());
    }
}
