/*
 * Stand-in for the two Google services the billing API client calls, which can't be reached here,
 * on 127.0.0.1: the OAuth2 token endpoint (POST <base>token, grant_type=refresh_token) and the Play
 * Developer API's purchases.subscriptions.get
 * (GET <base>androidpublisher/v3/applications/{package}/purchases/subscriptions/{id}/tokens/{token}).
 * It knows no client and no purchase until a test adds them: unknown credentials get 401
 * invalid_client, an unknown or revoked access token 401, an unknown purchase 404, anything else 404.
 */
package playapi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayApiServer {
    private static final Pattern SUBSCRIPTION = Pattern.compile(
            "/androidpublisher/v3/applications/([^/]+)/purchases/subscriptions/([^/]+)/tokens/([^/]+)");

    private final HttpServer server;
    private final Set<String> clients = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, String> subscriptions = new HashMap<>();
    private int issued;

    public PlayApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** A client whose refresh token the token endpoint accepts. */
    public synchronized void addClient(String clientId, String clientSecret, String refreshToken) {
        clients.add(clientId + "\n" + clientSecret + "\n" + refreshToken);
    }

    /** A subscription purchase and the SubscriptionPurchase JSON the API returns for it. */
    public synchronized void addSubscription(String packageName, String subscriptionId, String purchaseToken, String resourceJson) {
        subscriptions.put(packageName + "/" + subscriptionId + "/" + purchaseToken, resourceJson);
    }

    /** Every access token issued so far stops being accepted, as when they expire. */
    public synchronized void revokeAccessTokens() {
        accessTokens.clear();
    }

    /** How many access tokens the token endpoint has issued. */
    public synchronized int getIssuedTokenCount() {
        return issued;
    }

    /** The base URL for both clients; it ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        String body = "{\"error\":{\"code\":404,\"message\":\"Not found\"}}";
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/token")) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String client = form.get("client_id") + "\n" + form.get("client_secret") + "\n" + form.get("refresh_token");
            if ("refresh_token".equals(form.get("grant_type")) && clients.contains(client)) {
                String token = "access-" + (++issued);
                accessTokens.add(token);
                status = 200;
                body = "{\"access_token\":\"" + token + "\",\"expires_in\":3599,\"token_type\":\"Bearer\"}";
            } else {
                status = 401;
                body = "{\"error\":\"invalid_client\",\"error_description\":\"The OAuth client was not found.\"}";
            }
        } else if ("GET".equals(exchange.getRequestMethod())) {
            Matcher matcher = SUBSCRIPTION.matcher(path);
            if (matcher.matches()) {
                String token = parse(exchange.getRequestURI().getRawQuery()).get("access_token");
                String resource = subscriptions.get(matcher.group(1) + "/" + matcher.group(2) + "/" + matcher.group(3));
                if (token == null || !accessTokens.contains(token)) {
                    status = 401;
                    body = "{\"error\":{\"code\":401,\"message\":\"Invalid Credentials\"}}";
                } else if (resource != null) {
                    status = 200;
                    body = resource;
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
