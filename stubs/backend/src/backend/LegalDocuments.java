// Part of the shop backend's stand-in (see ShopBackend): the legal documents that the registration info hosts point at.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GET /legal/{name}.pdf: the site's legal documents (general-parameters.json's registrationInfos hosts, "{self}legal/…"),
 * each a one-page PDF written on request with the document's title. An unknown document answers 404.
 * Served as bytes, beside the JSON routes, under its own context of the server.
 */
final class LegalDocuments {
    private static final Map<String, String> TITLES = Map.of(
            "cgu.pdf", "Terms of use",
            "cgv.pdf", "Terms of sale",
            "privacy-policy.pdf", "Privacy policy",
            "cookies-policy.pdf", "Cookies policy");

    private final ShopBackend backend;
    private final HttpServer server;

    LegalDocuments(ShopBackend backend, HttpServer server) {
        this.backend = backend;
        this.server = server;
    }

    void register() {
        server.createContext("/legal/", this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        backend.requests.add(exchange.getRequestMethod() + " " + path);
        String title = TITLES.get(path.substring("/legal/".length()));
        byte[] bytes;
        int status;
        if (title == null || !exchange.getRequestMethod().equals("GET")) {
            status = 404;
            bytes = ("no such document: " + path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        } else {
            status = 200;
            bytes = pdf(title);
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A one-page A4 PDF showing [title]. */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 760 Td (" + title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
