/*
 * Stand-in of the app's backend server, for tests and local runs.
 * The HTTP side, on 127.0.0.1 only:
 *   POST /api            body = CipherUtil.encrypt(envelope JSON, key); answer = CipherUtil.encrypt(
 *                        {"code","msg","data"}, key), always HTTP 200 (see Backend for the codes)
 *   GET  /pay/<order>    the pay page of an online recharge: shows the order and whether it is paid.
 *                        It is a billing service, so it pays nothing: the order stays unpaid until a
 *                        test's own call to Backend.completeCharge
 *   GET  /hybrid/payment/channels?payToken=<transaction_id>   the same page for star_time charges (the
 *                        payment library's page), which hands the same text back through payment.finishActivity
 *   GET  /news/<id>      a news item
 *   GET  the plain pages of Pages: rules, agreements, the invitation page, the sportsbook, logout
 *   GET  /download/<game>_v<n>.zip   an H5 game's files: a zip holding its index.html
 *   GET  /download/app.apk           the newest app's package (a stand-in: a zip with a manifest entry)
 * Run: java -cp <classes and the android-all jar> server.StubServer [port]   (default 8080)
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zaldaria.androideasywin.util.CipherUtil;

public class StubServer {
    static final String KEY = "CIPHER_KEY_PLACEHOLDER";

    private final Backend backend = new Backend();
    private HttpServer http;
    private ExecutorService pool;

    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        backend.setSiteUrl(siteUrl());
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public String siteUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return siteUrl() + "/api";
    }

    /** The request handling behind the HTTP side, e.g. to move its clock in a test. */
    public Backend backend() {
        return backend;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (path.equals("/api") && exchange.getRequestMethod().equals("POST")) {
                reply(exchange, 200, "text/plain", CipherUtil.encrypt(ascii(answer(read(exchange.getRequestBody())).toString()), KEY));
            } else if (path.startsWith("/pay/")) {
                page(exchange, backend.chargeStatus(path.substring(5)));
            } else if (path.equals("/hybrid/payment/channels") && query != null && query.startsWith("payToken=")) {
                // The payment library's page hands its answer back to the app through its bridge, window.payment
                String status = backend.chargeStatus(query.substring(9));
                page(exchange, status == null ? null : status + "<script>payment.finishActivity(\"" + status + "\")</script>");
            } else if (path.matches("/news/\\d+")) {
                String html = backend.newsPage(Long.parseLong(path.substring(6)));
                reply(exchange, html == null ? 404 : 200, "text/html", html == null ? "Not found" : html);
            } else if (path.matches("/download/\\w+_v\\d+\\.zip")) {
                String game = path.substring(10, path.lastIndexOf("_v"));
                reply(exchange, 200, "application/zip", zip("index.html", "<html><head><title>" + game
                        + "</title></head><body><canvas id=\"game\"></canvas></body></html>"));
            } else if (path.equals("/download/app.apk")) {
                reply(exchange, 200, "application/vnd.android.package-archive", zip("AndroidManifest.xml", "<manifest/>"));
            } else if (Pages.html(path) != null) {
                reply(exchange, 200, "text/html", Pages.html(path));
            } else {
                reply(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", "Server error: " + e);
        }
    }

    private JSONObject answer(String body) {
        JSONObject envelope;
        try {
            envelope = new JSONObject(CipherUtil.decrypt(body.trim(), KEY).trim());
        } catch (Exception e) {
            return Util.obj("code", Backend.BAD_REQUEST, "msg", "The request could not be read");
        }
        return backend.handle(envelope);
    }

    /** Escapes non-ASCII characters, so the text survives CipherUtil's use of the default charset. */
    private static String ascii(String json) {
        StringBuilder sb = new StringBuilder();
        for (char c : json.toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void page(HttpExchange exchange, String message) throws IOException {
        if (message == null) {
            reply(exchange, 404, "text/html", "<html><body><p>Unknown payment.</p></body></html>");
        } else {
            reply(exchange, 200, "text/html", "<html><body><p>" + message + "</p></body></html>");
        }
    }

    /** A zip archive of one text file. */
    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: " + server.apiUrl());
        System.out.println("Demo account: area code 260, phone 0977000001, password 123456");
    }
}
