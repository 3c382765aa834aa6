/*
 * At process start, onCreate first sets the static instance and plants a debug logging tree. It
 * then builds Checkout's Billing, passes it with the app to the Dagger component, creates the
 * policy repository and initialises the launch and premium counters. The getters hand these
 * objects to activities. The source path and the conversion id are plain fields that other code
 * sets and reads.
 */
package com.zallario.pdf.editor.reader;

import android.app.Application;

import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.zallario.pdf.editor.reader.di.ApplicationComponent;
import com.zallario.pdf.editor.reader.di.ApplicationModule;
import com.zallario.pdf.editor.reader.di.DaggerApplicationComponent;
import com.zallario.pdf.editor.reader.util.PremiumCount;
import com.zenvafen.helper.AppLaunchCount;

import org.solovyev.android.checkout.Billing;

import policy.repository.PolicyRepository;
import policy.repository.PolicyRepositoryImpl;
import timber.log.Timber;

/**
 * Builds the app-wide objects once per process: Checkout's Billing, the Dagger component and the
 * policy repository. It also holds the path of the document the user works on.
 */
public class App extends Application implements PremiumZallarioDI.Provider {

    /**
     * The policy server's base URL; the system property of that name points it elsewhere (it must
     * end with "/").
     */
    public static final String POLICY_BASE_URL_KEY = "policy.base.url";

    /**
     * Null until onCreate runs; callers of getInstance rely on Application.onCreate running before
     * any activity is created.
     */
    private static App instance;

    private ApplicationComponent applicationComponent;
    private PolicyRepository policyRepository;
    /**
     * Kept only in memory, so it is null again once the process is recreated.
     */
    private String pathSource;
    /**
     * Stays 0 until set, and is lost with the process like the path.
     */
    private int idConversion;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());

        // Checkout asks this configuration for the public key; here it is read from the string
        // resources each time it is asked.
        Billing billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return getString(R.string.billing_public_key);
            }
        });
        // Billing is built first because the module takes it as a constructor argument.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this, billing))
                .build();
        // When the system property is unset, the string resource gives the base URL.
        policyRepository = PolicyRepositoryImpl.createPolicyRepository(this,
                System.getProperty(POLICY_BASE_URL_KEY, getString(R.string.policy_base_url)));

        // The counters are initialised only after the component and the repository exist.
        AppLaunchCount.init(this);
        PremiumCount.init();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public PremiumZallarioDI getPremiumZallarioDI() {
        // This works only after onCreate, because the component is null until then.
        return applicationComponent.getPremiumZallarioDI();
    }

    public PolicyRepository getPolicyRepository() {
        return policyRepository;
    }

    public String getPathSource() {
        return pathSource;
    }

    public void setPathSource(String pathSource) {
        this.pathSource = pathSource;
    }

    public int getIdConversion() {
        return idConversion;
    }

    public void setIdConversion(int idConversion) {
        this.idConversion = idConversion;
    }
}
