package stubs.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the analytics server behind https://analytics.example/account/event: an HTTPS
 * server on 127.0.0.1:443 that keeps each posted event and answers {"result":1,"ts":..} for an
 * event it could read (JSON with an "event"), {"result":0,"ts":..} otherwise, ts in epoch ms.
 * The hosts file beside this module points analytics.example here, and server.p12, its
 * self-signed key, is the clients' trust store.
 */
public class AnalyticsServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<String> events = new CopyOnWriteArrayList<>();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = AnalyticsServer.class.getResourceAsStream("/server.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/account/event", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean read = isEvent(body);
            if (read) events.add(body);
            byte[] reply = ("{\"result\":" + (read ? 1 : 0) + ",\"ts\":"
                    + System.currentTimeMillis() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The bodies of the events received so far. */
    public static List<String> events() {
        return events;
    }

    private static boolean isEvent(String body) {
        try {
            return new JSONObject(body).has("event");
        } catch (Exception e) {
            return false;
        }
    }
}
