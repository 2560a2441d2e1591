package host;

import com.quanorix.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the hot-update server, on 127.0.0.1: asked with the app's id, key and channel it
 * answers the SDK jar's file name; asked with that file name it serves the jar.
 */
public class HotUpdateServer {

    private final HttpServer mServer;

    public HotUpdateServer(File jar) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/hot-update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.contains(Constants.filenameKey + "=" + jar.getName())) {
                send(exchange, Files.readAllBytes(jar.toPath()));
            } else if (query != null && query.contains(Constants.appIdKey + "=")) {
                send(exchange, ("{\"" + Constants.filenameKey + "\":\"" + jar.getName() + "\"}")
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/hot-update";
    }

    public void stop() {
        mServer.stop(0);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
