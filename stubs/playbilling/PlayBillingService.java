/*
 * Stand-in for the Google Play billing service (IInAppBillingService, API 3) that Checkout binds.
 * It answers as the store does for a user who has paid nothing: billing is supported, the products
 * asked for are described from a data file (stubs/playbilling/products.json unless another file is
 * given) with their prices, there are no purchases, and every purchase is refused with
 * BILLING_UNAVAILABLE. Only recordPurchase, called by a test, adds a purchase.
 */
package playbilling;

import android.content.ComponentName;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers from a product list read once at construction and from a purchase list that only
 * recordPurchase fills. No other call changes either.
 */
public class PlayBillingService extends IInAppBillingService.Stub {
    public static final File DEFAULT_PRODUCTS_FILE = new File("stubs/playbilling/products.json");
    /** The component the store's service has on a device; a binding test routes it here. */
    public static final ComponentName COMPONENT =
            new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");

    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ITEM_NOT_OWNED = 8;

    private final JSONArray products;
    private final List<JSONObject> purchases = new ArrayList<>();

    public PlayBillingService(File productsFile) throws IOException, JSONException {
        products = new JSONArray(new String(Files.readAllBytes(productsFile.toPath()), StandardCharsets.UTF_8));
    }

    /** For tests only: the user has bought sku (a subscription) with this purchase token. */
    public synchronized void recordPurchase(String packageName, String sku, String purchaseToken) throws JSONException {
        purchases.add(new JSONObject()
                .put("orderId", "GPA.0000-" + purchases.size())
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", purchaseToken)
                .put("autoRenewing", true));
    }

    /**
     * Every apiVersion and type counts as supported, whereas the store's service returns an error
     * code for ones it does not support.
     */
    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return OK;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        List<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (asked != null && asked.contains(product.optString("productId")) && type.equals(product.optString("type"))) {
                details.add(product.toString());
            }
        }
        Bundle result = response(OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    /**
     * continuationToken is ignored and every signature is empty, whereas the store pages long
     * lists and signs each purchase.
     */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        if ("subs".equals(type)) {
            for (JSONObject purchase : purchases) {
                skus.add(purchase.optString("productId"));
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle result = response(OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    /**
     * Gives the current purchases, whereas the store's history also lists expired and consumed
     * ones.
     */
    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return response(BILLING_UNAVAILABLE);
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return BILLING_UNAVAILABLE;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
