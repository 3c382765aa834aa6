/*
 * Shared base of the offer panels. It reads the launch extras, takes PanelVMFactory from the
 * Application's component, creates the panel's VM and lets the subclass bind the layout, then
 * starts Checkout through PremiumPanelActivity. A click on an option travels from the view model's
 * optionClicked LiveData to openPurchase. Checkout's outcome comes back through processPurchase or
 * processPurchaseError, which pass it to the view model and show a dialog. mPurchased is the state
 * those callbacks share with the dialog, whose OK button decides the activity result.
 */
package com.priridex.premium.zallario;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioComponent;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.sellevex.premium.launcher.PremiumPanelBuilder;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.util.Event;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.premium.zallario.R;

import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;

import timber.log.Timber;

/**
 * The other-plans and limited-offer panels, built like ActivityLimitReached: launched through a
 * Builder whose extras loadArguments requires, injected through PremiumZallarioDI.Provider, and
 * ended with RESULT_OK only after a purchase.
 */
public abstract class OfferPanelActivity<VM extends PremiumPanelVM> extends PremiumPanelActivity {

    /**
     * Extra keys shared by loadArguments and Builder.prepareIntent; changing a key on one side
     * only makes loadArguments throw.
     */
    private static final String K_REASON = "reason";
    private static final String K_ICON = "icon";
    private static final String K_APP_NAME = "app_name";
    private static final String K_APP_PREFIX = "app_prefix";

    private PremiumPanelReason mPremiumPanelReason;
    /**
     * Drawable and string resource IDs from the extras, used as the dialog's title icon and title.
     */
    private int mAppIcon;
    private int mAppName;
    private String mAppPrefix;
    /**
     * Set by processPurchase and read when the thank-you dialog's OK button picks the activity
     * result.
     */
    private boolean mPurchased = false;

    /**
     * Assigned in onCreate before initializeActivityCheckout, which reads it through
     * getCheckoutBilling and getProductsId.
     */
    private VM panelVM;

    /**
     * Filled by inject() through the component's members injector, before onCreate asks
     * ViewModelProviders for panelVM.
     */
    @Inject
    PanelVMFactory panelVMFactory;

    /**
     * Class handed to ViewModelProviders; PanelVMFactory builds only the view-model classes it
     * names and throws for any other.
     */
    protected abstract Class<VM> getVMClass();

    /**
     * Must call the component's inject overload for the concrete panel so that panelVMFactory is
     * set.
     */
    protected abstract void inject(PremiumZallarioComponent component);

    /**
     * Sets the panel's layout and hands the view model's options and details to its binding.
     */
    protected abstract void bindPanel(VM vm);

    /**
     * All four extras must be present, or this throws before anything is injected or shown; the
     * defaults given to the getters below are therefore never used.
     */
    private void loadArguments() {
        Intent intent = getIntent();
        if (!intent.hasExtra(K_ICON) || !intent.hasExtra(K_APP_NAME) || !intent.hasExtra(K_APP_PREFIX)
                || !intent.hasExtra(K_REASON)) {
            throw new IllegalArgumentException("Debe abrir el panel con su Builder");
        }
        mAppIcon = intent.getIntExtra(K_ICON, 0);
        mAppName = intent.getIntExtra(K_APP_NAME, 0);
        mAppPrefix = intent.getStringExtra(K_APP_PREFIX);
        // The stored int goes back through PremiumPanelReason.getReason; OTHER would only apply if
        // the extra were absent, which the check above rules out.
        mPremiumPanelReason = PremiumPanelReason.getReason(intent.getIntExtra(K_REASON, PremiumPanelReason.OTHER.getValue()));
    }

    /**
     * Null, or an event whose consume() returns false, is ignored. LiveData hands its latest value
     * to each new observer, as after the activity is recreated, so this check decides whether an
     * earlier click opens the purchase again.
     */
    private void onOptionClick(@Nullable Event<String> productId) {
        if (productId == null || !productId.consume()) return;
        openPurchase(productId.getElement());
    }

    /**
     * Not cancelable; with exitOnPositive its OK button ends the panel.
     */
    private void showDialog(@StringRes int message, boolean exitOnPositive) {
        // The title icon and title come from the extras read in loadArguments.
        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.PRIRIDEX)
                .titleIconRes(mAppIcon)
                .title(mAppName)
                .message(message)
                .cancelable(false)
                .positive(R.string.lib_premium_zallario_ok)
                .build(this);
        // Without exitOnPositive the OK button only closes the dialog and the panel stays open, as
        // after a failed purchase.
        if (exitOnPositive) {
            customDialog.setButtonListener(button -> {
                if (CustomDialog.CustomDialogButton.POSITIVE.equals(button)) {
                    // RESULT_OK only when processPurchase ran first; otherwise the caller gets
                    // RESULT_CANCELED.
                    setResult(mPurchased ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
        customDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection, so a panel opened without its Builder fails at once.
        loadArguments();

        Application application = getApplication();
        // The component comes only from the Application; any other Application type stops the
        // panel here.
        if (!(application instanceof PremiumZallarioDI.Provider)) {
            throw new IllegalStateException("La aplicación debe implementar la interfaz PremiumZallarioDI.Provider");
        }
        inject(((PremiumZallarioDI.Provider) application).getPremiumZallarioDI().getPremiumZallarioComponent());
        // After a configuration change ViewModelProviders returns this activity's existing view
        // model, so the factory runs only when none exists yet.
        panelVM = ViewModelProviders.of(this, panelVMFactory).get(getVMClass());

        bindPanel(panelVM);
        // The close button is in the layout that bindPanel sets, so this lookup must follow
        // bindPanel; back press ends the panel with the default RESULT_CANCELED.
        findViewById(R.id.appCompatImageViewClose).setOnClickListener((view) -> onBackPressed());

        // Observed with this activity as lifecycle owner, so clicks reach openPurchase only while
        // it is at least started.
        panelVM.getOptionClicked().observe(this, this::onOptionClick);
        // Needs panelVM set, since Checkout reads billing and product IDs from it.
        initializeActivityCheckout();
        // Runs on every onCreate, recreation included, so the show event is sent again and the
        // analytics sender is replaced.
        panelVM.onCreate(mPremiumPanelReason, mAppPrefix);
    }

    @Override
    public Billing getCheckoutBilling() {
        return panelVM.getCheckoutBilling();
    }

    @Override
    public List<String> getProductsId() {
        return panelVM.getProductsId();
    }

    @Override
    public void processPurchase(@NonNull Purchase purchase) {
        // The view model sends the purchased event and sets the premium flag; mPurchased is set
        // before the dialog can be answered, so OK yields RESULT_OK.
        panelVM.processPurchase(purchase);
        mPurchased = true;
        showDialog(R.string.lib_premium_zallario_purchase_thank, true);
    }

    @Override
    public void processPurchaseError(int responseCode, Exception e) {
        Timber.e(e, "Error al realizar la compra (codigo: " + responseCode + ") [" + getClass().getSimpleName() + "]");
        // A user cancel is only logged; any other code also shows a dialog that leaves the panel
        // open for another try.
        if (responseCode != ResponseCodes.USER_CANCELED) {
            showDialog(R.string.lib_premium_zallario_purchase_not_available, false);
        }
    }

    @Override
    public boolean updateProductsInfo(@Nullable Inventory.Product product) {
        // Returns whether at least one option received its store details.
        return panelVM.updateProducts(product);
    }

    /**
     * Writes the extras every offer panel requires; a panel's own Builder adds its own.
     */
    public abstract static class Builder extends PremiumPanelBuilder {

        private int mAppIcon;
        private int mAppName;
        private String mAppPrefix;
        private PremiumPanelReason mPremiumPanelReason;

        protected Builder(@NonNull Context context) {
            super(context);
        }

        protected Builder(@NonNull AppCompatActivity activity) {
            super(activity);
        }

        protected Builder(@NonNull Fragment fragment) {
            super(fragment);
        }

        public Builder appIcon(@DrawableRes int appIcon) {
            mAppIcon = appIcon;
            return this;
        }

        public Builder appName(@StringRes int appName) {
            mAppName = appName;
            return this;
        }

        public Builder appPrefix(String appPrefix) {
            mAppPrefix = appPrefix;
            return this;
        }

        public Builder premiumPanelReason(PremiumPanelReason reason) {
            mPremiumPanelReason = reason;
            return this;
        }

        /**
         * Writes the four extras loadArguments checks, so each panel Builder must build its intent
         * through this method. premiumPanelReason must have been set, because getValue() is read
         * on it here; an unset icon or name goes out as 0 and still counts as present.
         */
        protected Intent prepareIntent(Context context, Class<? extends OfferPanelActivity<?>> panel) {
            Intent it = new Intent(context, panel);
            it.putExtra(K_REASON, mPremiumPanelReason.getValue());
            it.putExtra(K_ICON, mAppIcon);
            it.putExtra(K_APP_NAME, mAppName);
            it.putExtra(K_APP_PREFIX, mAppPrefix);
            return it;
        }
    }
}
