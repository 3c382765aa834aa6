/*
 * Stand-in for the two Google services the billing API client calls, which can't be reached here,
 * on 127.0.0.1: the OAuth2 token endpoint (POST <base>token, grant_type=refresh_token) and the Play
 * Developer API's purchases.subscriptions.get
 * (GET <base>androidpublisher/v3/applications/{package}/purchases/subscriptions/{id}/tokens/{token}).
 * It knows no client and no purchase until a test adds them: unknown credentials get 401
 * invalid_client, an unknown or revoked access token 401, an unknown purchase 404, anything else 404.
 */
package playapi.server;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.StubHttpServer;

public class PlayApiServer extends StubHttpServer {
    private static final Pattern SUBSCRIPTION = Pattern.compile(
            "/androidpublisher/v3/applications/([^/]+)/purchases/subscriptions/([^/]+)/tokens/([^/]+)");

    private final Set<String> clients = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, String> subscriptions = new HashMap<>();
    private int issued;

    public PlayApiServer(int port) throws IOException {
        super(port);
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

    @Override
    protected void handle(Request request) {
        request.reply(404, "{\"error\":{\"code\":404,\"message\":\"Not found\"}}");
        if ("POST".equals(request.method) && request.path.equals("/token")) {
            String client = request.field("client_id") + "\n" + request.field("client_secret") + "\n" + request.field("refresh_token");
            if ("refresh_token".equals(request.field("grant_type")) && clients.contains(client)) {
                String token = "access-" + (++issued);
                accessTokens.add(token);
                request.reply(200, "{\"access_token\":\"" + token + "\",\"expires_in\":3599,\"token_type\":\"Bearer\"}");
            } else {
                request.reply(401, "{\"error\":\"invalid_client\",\"error_description\":\"The OAuth client was not found.\"}");
            }
        } else if ("GET".equals(request.method)) {
            Matcher matcher = SUBSCRIPTION.matcher(request.path);
            if (matcher.matches()) {
                String token = request.field("access_token");
                String resource = subscriptions.get(matcher.group(1) + "/" + matcher.group(2) + "/" + matcher.group(3));
                if (token == null || !accessTokens.contains(token)) {
                    request.reply(401, "{\"error\":{\"code\":401,\"message\":\"Invalid Credentials\"}}");
                } else if (resource != null) {
                    request.reply(200, resource);
                }
            }
        }
    }
}
