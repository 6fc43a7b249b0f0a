// Stand-in for the shop's backend, which can't be had: a small HTTP server on this machine (127.0.0.1) that
// answers the paths the app's own Retrofit services declare. It keeps its state in memory and serves the seed
// data of stubs/backend/data; every answer is computed from the request and that state.
//   Start alone:  java -cp target/test-classes backend.ShopBackend [port]   (the start command and the tests
//   start it in-process with ShopBackend.start(0) and point the app's base URL at url()).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopBackend {

    /** One request as the handlers see it: method, path groups, query, body. */
    public static final class Call {
        public final String method;
        public final Matcher path;
        public final String query;
        public final String body;
        public final Headers headers;

        Call(String method, Matcher path, String query, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }
    }

    /** A handler's answer: the HTTP status and a JSON body. */
    public static final class Answer {
        public final int status;
        public final JsonElement body;

        public Answer(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Answer handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final Path data;
    private final List<Route> routes = new ArrayList<>();
    /** Every request received, "METHOD /path?query", oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private ShopBackend(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        new GeneralParameters(this).register();
        new Members(this).register();
        new Authentication(this).register();
        new RegistrationOptIns(this).register();
        new Homes(this).register();
        new ABTesting(this).register();
        new SecuredUrls(this).register();
        new Registrations(this).register();
        new LegalDocuments(this, server).register();
        new MemberProfiles(this).register();
        new CartPromotions(this).register();
        new HelpFeatures(this).register();
        new Subscriptions(this).register();
        new CommercialPartners(this).register();
        new EmailMobileCommunications(this).register();
        new Orders(this, server).register();
        new OrderDetails(this).register();
        new LegacyOrderDetails(this).register();
        new Marketplace(this).register();
        new Addresses(this).register();
        new Returns(this).register();
        new CartRecovery(this).register();
        new Sponsorships(this).register();
        new Brands(this).register();
        new ContactMessages(this).register();
        new Vouchers(this).register();
        new Operations(this).register();
        new SaleCatalogs(this).register();
        new Products(this).register();
        new Bundles(this).register();
        new Carts(this).register();
        new CatalogDiscovery(this).register();
        new Accounts(this).register();
        new BrandAlertSettings(this).register();
        new Ratings(this).register();
        new GdprConsents(this).register();
        new PickUpPoints(this).register();
        new Premium(this).register();
        new Checkout(this).register();
        new Payments(this, server).register();
        new BirthDateOptIns(this).register();
        new CheckoutOptIns(this).register();
        new TaxCodes(this).register();
        new CartAddresses(this).register();
        server.start();
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static ShopBackend start(int port) throws IOException {
        return new ShopBackend(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    /** The base URL the app's services are pointed at, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A seed file of stubs/backend/data, parsed. */
    JsonElement seed(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
    }

    static Answer ok(JsonElement body) {
        return new Answer(200, body);
    }

    static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Answer(status, body);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Answer answer = error(404, "no such path: " + path);
        try {
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(method) && matcher.matches()) {
                    answer = route.handler.handle(new Call(method, matcher, query, body, exchange.getRequestHeaders()));
                    break;
                }
            }
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e.getMessage()));
        }
        // logged once answered, so that a request seen here has had its effect on the state
        requests.add(method + " " + path + (query == null ? "" : "?" + query));
        byte[] bytes = new Gson().toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop backend stand-in at " + backend.url());
    }
}
