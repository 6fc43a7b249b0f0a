// Part of the shop backend's stand-in (see ShopBackend): each member's cart, which the product pages add to.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The products each member put in the cart, kept in memory. Signed paths (Members): unsigned requests get 401.
 * <ul>
 * <li>POST .../cart/v2/item/mobile with {productId, optionId, quantity}: the units are taken from the option's stock
 * (Products) and added to the cart; answered {id, items, error: null}. 409 when the option is unknown, not of that
 * product, or has fewer units left.</li>
 * <li>GET .../cart/v2/mobile: the member's cart, {id, items}.</li>
 * </ul>
 */
public final class Carts {
    private static final Map<ShopBackend, Carts> OF = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopBackend backend;
    /** Member id -> the cart's lines, {productId, optionId, quantity}, in the order added. */
    private final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();

    Carts(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    public static Carts of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("POST", ".*/cart/v2/item/mobile", this::add);
        backend.route("GET", ".*/cart/v2/mobile", this::cart);
    }

    /** The lines of the member's cart, each "optionId x quantity". */
    public synchronized List<String> lines(int memberId) {
        List<String> lines = new ArrayList<>();
        for (JsonObject line : carts.getOrDefault(memberId, Collections.emptyList())) {
            lines.add(line.get("optionId").getAsString() + " x " + line.get("quantity").getAsInt());
        }
        return lines;
    }

    private synchronized ShopBackend.Answer add(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject item = JsonParser.parseString(call.body).getAsJsonObject();
        String optionId = item.get("optionId").getAsString();
        JsonObject family = Products.of(backend).familyOf(optionId);
        int quantity = item.get("quantity").getAsInt();
        if (family == null || !family.get("id").getAsString().equals(item.get("productId").getAsString())
                || !Products.of(backend).take(optionId, quantity)) {
            return ShopBackend.error(409, "not enough stock");
        }
        carts.computeIfAbsent(memberId, id -> new ArrayList<>()).add(item);
        return ShopBackend.ok(answer(memberId));
    }

    private synchronized ShopBackend.Answer cart(ShopBackend.Call call) {
        Integer memberId = Members.of(backend).signer(call);
        return memberId == null ? ShopBackend.error(401, "not signed in") : ShopBackend.ok(answer(memberId));
    }

    private JsonObject answer(int memberId) {
        JsonObject cart = new JsonObject();
        cart.addProperty("id", "bag-" + memberId);
        JsonArray items = new JsonArray();
        carts.getOrDefault(memberId, Collections.emptyList()).forEach(items::add);
        cart.add("items", items);
        cart.add("error", null);
        return cart;
    }
}
