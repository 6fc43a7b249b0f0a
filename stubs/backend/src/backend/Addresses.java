// Part of the shop backend's stand-in (see ShopBackend): the signed-in member's address book and the street recommender.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The paths of the address module's MemberService (all signed: 401 to a request without a live session, Members):
 * GET .../api/address: {can_create_more_addresses, member_address_list} of the member (seed book of addresses.json,
 * then what was saved here); POST .../api/address {address_details, address_extras, zip_code, city, first_name,
 * last_name, phone, favourite}: checked (address line at most 38 characters, zip code of 5 digits, phone of 10 digits
 * after an optional +33/0033 prefix), refused with 400 {errorList: [{key, code, value}], field, validatorClass}
 * (keys ADDRESS 2 / ZIP_CODE 7 / PHONE 9 and their codes, as the app's AddressErrorMapper reads them), else kept
 * with a new id and answered 201 with it; the book's limit refuses another address (400 with an empty errorList);
 * PUT .../api/address: the same checks on an address of the member's book (id), 200 with the stored address or 404;
 * DELETE .../api/address/{id}: 200, or 404 when the member has no such address. A favourite address takes the mark
 * from the others. GET .../api/recommender/suggest?address=: the seed streets whose name holds the typed text
 * ({suggested_address_outputs}); GET .../api/recommender/citybyzipcode/{zipCode}: the cities of the seed streets
 * with that zip code.
 * The legacy purchase flow's paths over the same book, in its own field names (firstName, address1, zipCode,
 * telephone, sequence = the id, isFavorite …): POST .../2.0/member/addaddress (a new address) and
 * POST .../2.0/member/updateaddress (the address of the body's id; 404 when the member has none) check and keep the
 * address as above and answer {datas: the whole book}; GET .../3.0/cart/getcitiesbyzipcode/{cartId}/{zipCode}:
 * {datas: the cities of the seed streets with that zip code}.
 */
final class Addresses {
    private static final int ADDRESS_MAX_LENGTH = 38;

    private final ShopBackend backend;
    /** Member id -> the member's addresses, once the member's book was read or changed. */
    private final Map<Integer, List<JsonObject>> books = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(8001);

    Addresses(ShopBackend backend) {
        this.backend = backend;
        OF.put(backend, this);
    }

    private static final Map<ShopBackend, Addresses> OF = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The Addresses of [backend], for the services that read the member's address book (the checkout). */
    static Addresses of(ShopBackend backend) {
        return OF.get(backend);
    }

    void register() {
        backend.route("GET", ".*/api/address", this::list);
        backend.route("POST", ".*/api/address", this::create);
        backend.route("PUT", ".*/api/address", this::edit);
        backend.route("DELETE", ".*/api/address/(\\d+)", this::delete);
        backend.route("GET", ".*/api/recommender/suggest", this::suggest);
        backend.route("GET", ".*/api/recommender/citybyzipcode/([^/]+)", this::cities);
        backend.route("POST", ".*/2\\.0/member/addaddress", this::legacyAdd);
        backend.route("POST", ".*/2\\.0/member/updateaddress", this::legacyUpdate);
        backend.route("GET", ".*/3\\.0/cart/getcitiesbyzipcode/(\\d+)/([^/]+)", this::cartCities);
    }

    private JsonObject seed() throws IOException {
        return backend.seed("addresses.json").getAsJsonObject();
    }

    synchronized List<JsonObject> book(int memberId) throws IOException {
        List<JsonObject> book = books.get(memberId);
        if (book == null) {
            book = new ArrayList<>();
            for (JsonElement entry : seed().getAsJsonArray("addressBooks")) {
                JsonObject owner = entry.getAsJsonObject();
                if (owner.get("memberId").getAsInt() == memberId) {
                    for (JsonElement address : owner.getAsJsonArray("addresses")) {
                        JsonObject copy = address.getAsJsonObject().deepCopy();
                        copy.addProperty("member_id", String.valueOf(memberId));
                        copy.addProperty("valid", true);
                        book.add(copy);
                    }
                }
            }
            books.put(memberId, book);
        }
        return book;
    }

    /** The member's favourite address, else the last of the book; null for an empty book. */
    synchronized JsonObject favourite(int memberId) throws IOException {
        JsonObject favourite = null;
        for (JsonObject address : book(memberId)) {
            if (favourite == null || address.has("favourite") && address.get("favourite").getAsBoolean()) {
                favourite = address;
            }
        }
        return favourite;
    }

    private ShopBackend.Answer list(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        List<JsonObject> book = book(memberId);
        JsonObject answer = new JsonObject();
        synchronized (this) {
            answer.addProperty("can_create_more_addresses", book.size() < seed().get("limit").getAsInt());
            JsonArray addresses = new JsonArray();
            book.forEach(addresses::add);
            answer.add("member_address_list", addresses);
        }
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer create(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        List<JsonObject> book = book(memberId);
        synchronized (this) {
            if (book.size() >= seed().get("limit").getAsInt()) {
                return refusal(null, "address book full");
            }
            ShopBackend.Answer refused = check(body);
            if (refused != null) {
                return refused;
            }
            JsonObject address = stored(body, String.valueOf(nextId.getAndIncrement()), memberId);
            if (book.isEmpty()) {
                address.addProperty("favourite", true);
            }
            keep(book, address);
            return new ShopBackend.Answer(201, address);
        }
    }

    private ShopBackend.Answer edit(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        String id = text(body, "id");
        List<JsonObject> book = book(memberId);
        synchronized (this) {
            int index = indexOf(book, id);
            if (index < 0) {
                return ShopBackend.error(404, "no such address: " + id);
            }
            ShopBackend.Answer refused = check(body);
            if (refused != null) {
                return refused;
            }
            JsonObject address = stored(body, id, memberId);
            address.addProperty("address_alias", text(book.get(index), "address_alias"));
            book.remove(index);
            keep(book, address);
            return ShopBackend.ok(address);
        }
    }

    private ShopBackend.Answer delete(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        List<JsonObject> book = book(memberId);
        synchronized (this) {
            int index = indexOf(book, call.path.group(1));
            if (index < 0) {
                return ShopBackend.error(404, "no such address: " + call.path.group(1));
            }
            book.remove(index);
            return ShopBackend.ok(new JsonObject());
        }
    }

    private ShopBackend.Answer suggest(ShopBackend.Call call) throws IOException {
        String typed = query(call.query, "address").trim().toLowerCase(Locale.ROOT);
        JsonArray suggestions = new JsonArray();
        if (!typed.isEmpty()) {
            for (JsonElement street : seed().getAsJsonArray("streets")) {
                if (text(street.getAsJsonObject(), "address").toLowerCase(Locale.ROOT).contains(typed)) {
                    suggestions.add(street);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("suggested_address_outputs", suggestions);
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer cities(ShopBackend.Call call) throws IOException {
        return ShopBackend.ok(citiesOf(URLDecoder.decode(call.path.group(1), StandardCharsets.UTF_8)));
    }

    private ShopBackend.Answer cartCities(ShopBackend.Call call) throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("datas", citiesOf(URLDecoder.decode(call.path.group(2), StandardCharsets.UTF_8)));
        return ShopBackend.ok(answer);
    }

    private ShopBackend.Answer legacyAdd(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = fromLegacy(JsonParser.parseString(call.body).getAsJsonObject());
        List<JsonObject> book = book(memberId);
        synchronized (this) {
            if (book.size() >= seed().get("limit").getAsInt()) {
                return refusal(null, "address book full");
            }
            ShopBackend.Answer refused = check(body);
            if (refused != null) {
                return refused;
            }
            keep(book, stored(body, String.valueOf(nextId.getAndIncrement()), memberId));
            return ShopBackend.ok(legacyBook(book));
        }
    }

    private ShopBackend.Answer legacyUpdate(ShopBackend.Call call) throws IOException {
        Integer memberId = Members.of(backend).signer(call);
        if (memberId == null) {
            return ShopBackend.error(401, "not signed in");
        }
        JsonObject body = fromLegacy(JsonParser.parseString(call.body).getAsJsonObject());
        List<JsonObject> book = book(memberId);
        synchronized (this) {
            int index = indexOf(book, text(body, "id"));
            if (index < 0) {
                return ShopBackend.error(404, "no such address: " + text(body, "id"));
            }
            ShopBackend.Answer refused = check(body);
            if (refused != null) {
                return refused;
            }
            book.remove(index);
            keep(book, stored(body, text(body, "id"), memberId));
            return ShopBackend.ok(legacyBook(book));
        }
    }

    /** Field names of the legacy flow (MemberAddress, UpdateMemberAddressParam) and of the book, in pairs. */
    private static final String[][] LEGACY_FIELDS = {
        {"address1", "address_details"}, {"address2", "address_extras"}, {"zipCode", "zip_code"}, {"city", "city"},
        {"firstName", "first_name"}, {"lastName", "last_name"}, {"telephone", "phone"}, {"companyName", "company_name"},
        {"digicode", "digicode"}, {"addressName", "address_alias"}
    };

    private static JsonObject fromLegacy(JsonObject legacy) {
        JsonObject address = new JsonObject();
        for (String[] names : LEGACY_FIELDS) {
            address.addProperty(names[1], text(legacy, names[0]));
        }
        address.addProperty("id", text(legacy, "id"));
        address.addProperty("favourite", legacy.has("isFavorite") && legacy.get("isFavorite").getAsBoolean());
        return address;
    }

    private static JsonObject legacyBook(List<JsonObject> book) {
        JsonArray datas = new JsonArray();
        for (JsonObject address : book) {
            JsonObject legacy = new JsonObject();
            for (String[] names : LEGACY_FIELDS) {
                legacy.addProperty(names[0], text(address, names[1]));
            }
            legacy.addProperty("sequence", Integer.parseInt(text(address, "id")));
            legacy.addProperty("isFavorite", address.get("favourite").getAsBoolean());
            datas.add(legacy);
        }
        JsonObject answer = new JsonObject();
        answer.add("datas", datas);
        return answer;
    }

    private JsonArray citiesOf(String zipCode) throws IOException {
        JsonArray cities = new JsonArray();
        for (JsonElement street : seed().getAsJsonArray("streets")) {
            JsonObject entry = street.getAsJsonObject();
            String city = text(entry, "city");
            if (text(entry, "zip_code").equals(zipCode) && !cities.contains(entry.get("city"))) {
                cities.add(city);
            }
        }
        return cities;
    }

    /** The refusal of the first field that fails its check, or null when the address may be kept. */
    private static ShopBackend.Answer check(JsonObject body) {
        String details = text(body, "address_details");
        if (details.length() > ADDRESS_MAX_LENGTH) {
            return refusal(error(2, 2, "The address line is limited to " + ADDRESS_MAX_LENGTH + " characters"), "address_details");
        }
        if (!text(body, "zip_code").matches("\\d{5}")) {
            return refusal(error(7, 3, "The zip code is not valid"), "zip_code");
        }
        if (!text(body, "phone").replaceAll("[ .]", "").matches("(\\+33|0033|0)\\d{9}")) {
            return refusal(error(9, 3, "The phone number is not valid"), "phone");
        }
        return null;
    }

    private static JsonObject error(int key, int code, String value) {
        JsonObject error = new JsonObject();
        error.addProperty("key", key);
        error.addProperty("code", code);
        error.addProperty("value", value);
        return error;
    }

    private static ShopBackend.Answer refusal(JsonObject error, String field) {
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        if (error != null) {
            errors.add(error);
        }
        body.add("errorList", errors);
        body.addProperty("field", field);
        body.addProperty("validatorClass", "AddressValidator");
        return new ShopBackend.Answer(400, body);
    }

    /** The address as the book keeps it: the fields the member sent, with its id and owner. */
    private static JsonObject stored(JsonObject body, String id, int memberId) {
        JsonObject address = new JsonObject();
        address.addProperty("id", id);
        address.addProperty("member_id", String.valueOf(memberId));
        address.addProperty("address_alias", text(body, "address_alias"));
        for (String field : new String[] {"address_details", "address_extras", "zip_code", "city", "first_name", "last_name", "phone", "country_code", "company_name", "digicode"}) {
            address.addProperty(field, text(body, field));
        }
        address.addProperty("favourite", body.has("favourite") && body.get("favourite").getAsBoolean());
        address.addProperty("valid", true);
        return address;
    }

    /** Adds [address] to the book; a favourite one takes the mark from the others. */
    private static void keep(List<JsonObject> book, JsonObject address) {
        if (address.get("favourite").getAsBoolean()) {
            book.forEach(other -> other.addProperty("favourite", false));
        }
        book.add(address);
    }

    private static int indexOf(List<JsonObject> book, String id) {
        for (int i = 0; i < book.size(); i++) {
            if (text(book.get(i), "id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static String query(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
