/*
 * Checks BillingApiClientImpl against a local Play API server. A subscription detail is fetched
 * with an access token obtained from the refresh token. The token is cached across calls and
 * refreshed once after a 401. Unknown purchases and unknown credentials fail. setUp registers one
 * OAuth client and one subscription under token-1, and getIssuedTokenCount shows how many access
 * tokens the server has handed out.
 */
package com.zenvafen.billing.billingapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvafen.billing.googleaccountapi.GoogleAccountApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.billing.model.SubscriptionDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import playapi.server.PlayApiServer;

public class BillingApiClientImplTest {
    private static final String PACKAGE = "com.zallario.pdf.editor.reader";
    /**
     * The times arrive as JSON strings, and the test reads the expiry back as a long, so the
     * client must parse numbers sent as strings.
     */
    private static final String RESOURCE = "{\"kind\":\"androidpublisher#subscriptionPurchase\",\"startTimeMillis\":\"1000\","
            + "\"expiryTimeMillis\":\"4102444800000\",\"autoRenewing\":false,\"paymentState\":1}";

    private PlayApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new PlayApiServer(0);
        BillingApiClientImpl.setBaseUrl(server.getBaseUrl());
        GoogleAccountApiClient.setBaseUrl(server.getBaseUrl());
        server.addClient("client", "secret", "refresh");
        server.addSubscription(PACKAGE, "premium_one_year_v22", "token-1", RESOURCE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void detailIsFetchedWithARefreshedTokenAndRefreshedAgainAfterA401() {
        BillingApiClient client = new BillingApiClientImpl(new GoogleCredentials("client", "secret", "refresh"));

        SubscriptionDetail detail = client.getSubscriptionDetail(PACKAGE, "premium_one_year_v22", "token-1").blockingGet();
        assertEquals("premium_one_year_v22", detail.getId());
        assertEquals(4102444800000L, detail.getExpiryTimeMillis());
        assertFalse(detail.getAutoRenewing());
        // The resource has no resume time, and the detail reports it as not paused.
        assertFalse(detail.isPaused());

        client.getSubscriptionDetail(PACKAGE, "premium_one_year_v22", "token-1").blockingGet();
        assertEquals("the cached token is reused", 1, server.getIssuedTokenCount());

        // With the server's tokens revoked, the cached token gets a 401. The count rising to
        // exactly 2 shows a single refresh followed by a retry.
        server.revokeAccessTokens();
        client.getSubscriptionDetail(PACKAGE, "premium_one_year_v22", "token-1").blockingGet();
        assertEquals("a 401 refreshes once and retries", 2, server.getIssuedTokenCount());
    }

    @Test
    public void unknownPurchaseAndPlaceholderCredentialsFail() {
        BillingApiClient client = new BillingApiClientImpl(new GoogleCredentials("client", "secret", "refresh"));
        // The server has no subscription for other-token, so the fetch fails after a token has
        // already been issued.
        assertFails(client, "other-token");

        // the app's own credentials are placeholders: the token endpoint refuses them
        BillingApiClient placeholders = new BillingApiClientImpl(
                new GoogleCredentials("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "YOUR_REFRESH_TOKEN"));
        assertFails(placeholders, "token-1");
        // One token in total: the other-token call got it, and the placeholder client was refused
        // before any token was issued.
        assertEquals("only the known client got a token", 1, server.getIssuedTokenCount());
    }

    private static void assertFails(BillingApiClient client, String token) {
        try {
            client.getSubscriptionDetail(PACKAGE, "premium_one_year_v22", token).blockingGet();
            fail("expected an error");
        } catch (RuntimeException expected) {
            // Only checks that the message contains "40", as in a 400, 401 or 404 status.
            assertTrue(expected.getMessage(), expected.getMessage().contains("40"));
        }
    }
}
