// Part of the shop backend's stand-in (see ShopBackend): the pick-up point search and the cart's delivery point.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pick-up point web service over pickup-points.json, every call signed by a member (401 otherwise); the app's
 * tree names no path for it, so these were chosen:
 * POST api/pickuppoint/v1/search {countryCode, address, carrierOfferIds, filters}: the address is placed by the
 * postcode it holds ("places"; 404 when it holds none the seed knows); the answer is that place as
 * "searchAddress" and the points within 15 km of it, nearest first, numbered from 1, with their distance in metres,
 * narrowed to the carrier offers and types asked for (none asked: all).
 * PUT api/checkout/v1/cart/pickuppoint {pickupPointId}: the point becomes the delivery point of the member's cart
 * (404 for a point the seed does not hold); {@link #chosen} gives it to the checkout.
 */
final class PickUpPoints {
    private static final double RADIUS_KM = 15.0;
    private static final Pattern ZIP = Pattern.compile("\\b(\\d{5})\\b");

    private final ShopBackend backend;
    /** Member id -> the pick-up point chosen for the member's cart. */
    private final Map<Integer, JsonObject> chosen = new ConcurrentHashMap<>();

    private static final Map<ShopBackend, PickUpPoints> OF = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    PickUpPoints(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    /** The PickUpPoints of [backend], for the checkout. */
    static PickUpPoints of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("POST", ".*/api/pickuppoint/v1/search", this::search);
        backend.route("PUT", ".*/api/checkout/v1/cart/pickuppoint", this::choose);
    }

    /** The pick-up point chosen for the member's cart, or null. */
    JsonObject chosen(int memberId) {
        return chosen.get(memberId);
    }

    /** Forgets the member's point (the cart goes to an address again, or was ordered). */
    void clear(int memberId) {
        chosen.remove(memberId);
    }

    private JsonObject seed() throws IOException {
        return backend.seed("pickup-points.json").getAsJsonObject();
    }

    private ShopBackend.Answer search(ShopBackend.Call call) throws IOException {
        if (Members.of(backend).signer(call) == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject request = JsonParser.parseString(call.body).getAsJsonObject();
        String address = request.has("address") ? request.get("address").getAsString() : "";
        JsonObject places = seed().getAsJsonObject("places");
        Matcher zip = ZIP.matcher(address);
        String zipCode = null;
        while (zip.find()) {
            if (places.has(zip.group(1))) {
                zipCode = zip.group(1);
            }
        }
        if (zipCode == null) {
            return ShopBackend.error(404, "address not found: " + address);
        }
        JsonArray place = places.getAsJsonArray(zipCode);
        double lat = place.get(0).getAsDouble();
        double lon = place.get(1).getAsDouble();
        List<String> offers = strings(request, "carrierOfferIds");
        List<String> types = strings(request, "filters");

        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : seed().getAsJsonArray("pickupPoints")) {
            JsonObject point = element.getAsJsonObject();
            double km = distanceKm(lat, lon, point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble());
            boolean offered = offers.isEmpty() || offers.contains(point.get("carrierOfferId").getAsString());
            boolean typed = types.isEmpty() || types.contains(point.get("type").getAsString());
            if (km <= RADIUS_KM && offered && typed) {
                JsonObject found = new JsonObject();
                found.addProperty("distance", (int) Math.round(km * 1000));
                found.add("pickupPoint", point.deepCopy());
                near.add(found);
            }
        }
        near.sort(Comparator.comparingInt(found -> found.get("distance").getAsInt()));
        JsonArray points = new JsonArray();
        for (int i = 0; i < near.size(); i++) {
            near.get(i).addProperty("pickUpPointNumber", i + 1);
            points.add(near.get(i));
        }
        JsonObject searchAddress = new JsonObject();
        searchAddress.addProperty("address", address);
        searchAddress.addProperty("latitude", lat);
        searchAddress.addProperty("longitude", lon);
        JsonObject answer = new JsonObject();
        answer.add("searchAddress", searchAddress);
        answer.add("pickupPoints", points);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer choose(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        String id = JsonParser.parseString(call.body).getAsJsonObject().get("pickupPointId").getAsString();
        for (JsonElement element : seed().getAsJsonArray("pickupPoints")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                chosen.put(memberId, element.getAsJsonObject().deepCopy());
                return ShopBackend.ok(element.getAsJsonObject());
            }
        }
        return ShopBackend.error(404, "no pick-up point " + id);
    }

    private static List<String> strings(JsonObject request, String name) {
        List<String> values = new ArrayList<>();
        if (request.has(name) && request.get(name).isJsonArray()) {
            request.getAsJsonArray(name).forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    /** Great-circle distance (haversine). */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
