/*
 * Subclasses supply billing, product IDs and result handlers. initializeActivityCheckout creates
 * the ActivityCheckout and registers one purchase flow, whose success and error go to
 * processPurchase and processPurchaseError. It then loads the subscription inventory into
 * updateProductsInfo. openPurchase starts a purchase on that flow, and onActivityResult and
 * onDestroy pass the activity's lifecycle on to Checkout.
 */
package com.priridex.premium.zallario;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

/**
 * The Checkout side of a premium panel: it loads the panel's subscription products, runs the
 * purchase flow and reports the outcome to the panel.
 */
public abstract class PremiumPanelActivity extends AppCompatActivity {

    /**
     * Null until initializeActivityCheckout runs; openPurchase dereferences it, so it must not be
     * called earlier, while the lifecycle methods check for null.
     */
    private ActivityCheckout mCheckout;

    public abstract Billing getCheckoutBilling();

    public abstract List<String> getProductsId();

    public abstract void processPurchase(@NonNull Purchase purchase);

    /**
     * responseCode is one of Checkout's ResponseCodes.
     */
    public abstract void processPurchaseError(int responseCode, Exception e);

    public abstract boolean updateProductsInfo(@Nullable Inventory.Product product);

    /**
     * Calls getCheckoutBilling and getProductsId at once, so the subclass must be able to answer
     * both. The purchase flow is created here, before any purchase, so openPurchase can hand it to
     * requests.purchase.
     */
    protected void initializeActivityCheckout() {
        mCheckout = Checkout.forActivity(this, getCheckoutBilling());
        mCheckout.start();
        mCheckout.createPurchaseFlow(new EmptyRequestListener<Purchase>() {
            @Override
            public void onSuccess(@NonNull Purchase purchase) {
                processPurchase(purchase);
            }

            @Override
            public void onError(int response, @NonNull Exception e) {
                processPurchaseError(response, e);
            }
        });
        // Only subscription SKUs are requested, and only the subscription product, possibly null,
        // is handed to updateProductsInfo.
        mCheckout.loadInventory(Inventory.Request.create()
                        .loadSkus(ProductTypes.SUBSCRIPTION, getProductsId()),
                products -> updateProductsInfo(products.get(ProductTypes.SUBSCRIPTION)));
    }

    /**
     * whenReady defers the request until billing is ready, so a call made soon after
     * initialization still goes through; the null argument is the purchase payload.
     */
    public void openPurchase(String productId) {
        mCheckout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(@NonNull BillingRequests requests) {
                requests.purchase(ProductTypes.SUBSCRIPTION, productId, null, mCheckout.getPurchaseFlow());
            }
        });
    }

    /**
     * Forwards the result so Checkout's purchase flow can finish and call onSuccess or onError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCheckout != null) {
            mCheckout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy; null when initializeActivityCheckout never ran.
        if (mCheckout != null) {
            mCheckout.stop();
        }
        super.onDestroy();
    }
}
