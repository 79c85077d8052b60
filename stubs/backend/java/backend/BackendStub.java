package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1.
 * A request for /NAME answers the JSON array in the data folder's NAME.json (a "start" query gives
 * the 20 items from that offset; "random" and "uuid" are ignored), or the data folder's file NAME
 * as it is (the images); anything else gets 404. "${base}" in a data file stands for this
 * server's own URL. The data folder is the backend.data setting, by default stubs/backend/data.
 */
public class BackendStub {

    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Path dataDir;

    /**
     * Starts serving on the given port; 0 takes any free one.
     */
    public BackendStub(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public BackendStub(int port) throws IOException {
        this(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Path json = dataDir.resolve(name + ".json");
        Path file = dataDir.resolve(name);
        byte[] body;
        if (Files.isRegularFile(json)) {
            String text = new String(Files.readAllBytes(json), StandardCharsets.UTF_8).replace("${base}", url());
            String start = queryValue(exchange.getRequestURI().getQuery(), "start");
            if (start != null)
                text = page(text, Integer.parseInt(start));
            body = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (!name.isEmpty() && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryValue(String query, String key) {
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.startsWith(key + "="))
                    return pair.substring(key.length() + 1);
        return null;
    }

    private static String page(String text, int start) {
        JsonArray all = new JsonParser().parse(text).getAsJsonArray();
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, all.size()); i++)
            page.add(all.get(i));
        return page.toString();
    }
}
