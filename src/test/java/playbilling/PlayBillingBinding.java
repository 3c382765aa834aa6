/*
 * Connects Robolectric's bindService for PlayBillingService.COMPONENT to a local
 * PlayBillingService loaded from its default products file, and builds a Checkout Billing that
 * accepts every purchase unverified. bind has to run before Checkout binds, because the shadow
 * looks up the registered component when bindService is called.
 */
package playbilling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.PurchaseVerifier;

/** Routes Checkout's bind of the store's billing service to the stand-in. */
public final class PlayBillingBinding {
    private PlayBillingBinding() {
    }

    public static PlayBillingService bind() throws Exception {
        PlayBillingService service = new PlayBillingService(PlayBillingService.DEFAULT_PRODUCTS_FILE);
        Application application = RuntimeEnvironment.getApplication();
        // Registered on the application's shadow, so any bindService call through the application
        // for this component receives this service.
        shadowOf(application).setComponentNameAndServiceForBindService(PlayBillingService.COMPONENT, service);
        return service;
    }

    /** A Billing whose purchases need no signature: the stand-in signs none. */
    public static Billing newBilling() {
        return new Billing(RuntimeEnvironment.getApplication(), new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                // Any fixed string works here, because the verifier below never checks signatures
                // with it.
                return "test";
            }

            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                // Passes the purchases on to onSuccess exactly as received.
                return (purchases, listener) -> listener.onSuccess(purchases);
            }
        });
    }
}
