// Stand-in for the app's web service (not served): a small local HTTP server that answers from a data folder.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves, under /diversity:
 * GET /service/ads/<version> -> dataDir/ads.json;
 * GET /service/app_link/<event> -> dataDir/<event>.json (the event is recorded; 404 without a file);
 * GET /images/banner/<file> -> dataDir/banner/<file>.
 * "{base}" in JSON replies becomes base(), so sample data can point at this server.
 */
public class WebServiceStub {
    private final HttpServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private WebServiceStub(File dataDir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/diversity/service/ads/", ex -> sendJson(ex, new File(dataDir, "ads.json")));
        server.createContext("/diversity/service/app_link/", ex -> {
            String event = last(ex);
            events.add(event);
            sendJson(ex, new File(dataDir, event + ".json"));
        });
        server.createContext("/diversity/images/banner/",
                ex -> send(ex, new File(new File(dataDir, "banner"), last(ex)), "image/png", false));
        server.start();
    }

    public static WebServiceStub start(File dataDir) throws IOException {
        return new WebServiceStub(dataDir, 0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app_link events received so far, in order. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String last(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private void sendJson(HttpExchange ex, File file) throws IOException {
        send(ex, file, "application/json", true);
    }

    private void send(HttpExchange ex, File file, String type, boolean json) throws IOException {
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (json) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: WebServiceStub <dataDir> [port]; prints base(). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(new WebServiceStub(new File(args[0]), port).base());
    }
}
