/*
 * Shows a premium offer panel when a usage limit is hit. The nested Builder writes the panel's
 * arguments as Intent extras, and onCreate reads them back through loadArguments. onCreate then
 * injects the view-model factory from the Application, binds the layout to LimitReachedVM's option
 * and details, and starts a per-second countdown whose ticks feed CountDownBinding. Purchase
 * callbacks from the superclass go to the view model. A success sets mPurchased and shows a
 * thank-you dialog whose OK button finishes with RESULT_OK; any other exit through exitPanel gives
 * RESULT_CANCELED, and errors other than a user cancel show a purchase-unavailable dialog.
 */
package com.priridex.premium.zallario.limitReached;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.sellevex.premium.launcher.PremiumPanelBuilder;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.util.Event;
import com.sellevex.premium.visual.SizeAwareTextView;
import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.PremiumPanelActivity;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.premium.zallario.R;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLimitReachedPanelBinding;

import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

import timber.log.Timber;

public class ActivityLimitReached extends PremiumPanelActivity {

    public static final int REQUEST_NEW_CONVERSION = 0;
    public static final int REQUEST_NEW_SCAN = 1;

    /**
     * Extra keys shared by Builder.prepareIntent, which writes them, and loadArguments, which
     * reads them; changing a key on one side only makes loadArguments throw.
     */
    private static final String K_REASON = "reason";

    private static final String K_ICON = "icon";
    private static final String K_APP_NAME = "app_name";
    private static final String K_APP_PREFIX = "app_prefix";

    private static final String K_PRIMARY_DESCRIPTION = "primary_description";
    private static final String K_COUNT_DOWN = "count_down";

    private PremiumPanelReason mPremiumPanelReason;

    /**
     * Resource ids for the title icon and title string, used by both dialogs.
     */
    private int mAppIcon;
    private int mAppName;
    private String mAppPrefix;
    private String mPrimaryDescription;

    /**
     * Remaining time in milliseconds, passed to CountDownTimer as its total duration.
     */
    private long mCountDown;

    /**
     * Set only in processPurchase; exitPanel turns it into the activity result.
     */
    private boolean mPurchased = false;

    private LibPremiumZallarioLimitReachedPanelBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * Created in onCreate before initCountDown starts the timer, so onTick never sees it null.
     */
    private CountDownBinding mCountDownBinding;

    private LimitReachedVM limitReachedVM;

    @Inject
    PanelVMFactory panelVMFactory;

    private void exitPanel() {
        if (mPurchased)
            setResult(Activity.RESULT_OK);
        else
            setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void initCountDown(long time) {
        // The second argument is the tick interval in milliseconds. onTick receives the remaining
        // milliseconds, truncated to whole seconds, so 90500 ms shows 90. onFinish does nothing,
        // so the last ticked value stays on screen.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownBinding.updateCountDown(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    private void loadArguments() {

        // Every extra is required, and a missing key throws IllegalArgumentException from onCreate
        // before injection or layout work. Only the key's presence is checked, not its value, so a
        // key written with 0 or null passes.
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Debe instanciar la actividad con alguno de sus métodos 'launchXXX'");
        }

        if (!intent.hasExtra(K_ICON)) {
            throw new IllegalArgumentException("Debe indicar el icono de la aplicación");
        }
        mAppIcon = intent.getIntExtra(K_ICON, 0);

        if (!intent.hasExtra(K_APP_NAME)) {
            throw new IllegalArgumentException("Debe indicar el nombre de la aplicación");
        }
        mAppName = intent.getIntExtra(K_APP_NAME, 0);

        if (!intent.hasExtra(K_APP_PREFIX)) {
            throw new IllegalArgumentException("Debe indicar el prefijo de aplicación para notificar los eventos");
        }
        mAppPrefix = intent.getStringExtra(K_APP_PREFIX);

        if (!intent.hasExtra(K_REASON)) {
            throw new IllegalArgumentException("Debe indicar la razón por la que se abrió este panel");
        }
        // The stored int is mapped back through PremiumPanelReason.getReason; OTHER's value is
        // used only as the read default.
        mPremiumPanelReason = PremiumPanelReason.getReason(intent.getIntExtra(K_REASON, PremiumPanelReason.OTHER.getValue()));

        if (!intent.hasExtra(K_PRIMARY_DESCRIPTION)) {
            throw new IllegalArgumentException("Debe indicar la descripción principal");
        }
        mPrimaryDescription = intent.getStringExtra(K_PRIMARY_DESCRIPTION);

        if (!intent.hasExtra(K_COUNT_DOWN)) {
            throw new IllegalArgumentException("Debe indicar la cantidad de tiempo restante");
        }
        mCountDown = intent.getLongExtra(K_COUNT_DOWN, 0);
    }

    /**
     * LiveData can redeliver its last value to a new observer, for example after rotation.
     * openPurchase runs only when the event is non-null and consume() returns true.
     */
    private void onOptionClick(@Nullable Event<String> productId) {
        if (productId == null || !productId.consume()) return;
        openPurchase(productId.getElement());
    }

    private void showPurchaseUnavailable() {
        // The dialog is non-cancelable and no button listener is set, so the panel itself stays
        // open after the dialog.
        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.PRIRIDEX)
                .titleIconRes(mAppIcon)
                .title(mAppName)
                .message(R.string.lib_premium_zallario_purchase_not_available)
                .cancelable(false)
                .positive(R.string.lib_premium_zallario_ok)
                .build(this);

        customDialog.show(getSupportFragmentManager());
    }

    @Override
    public Billing getCheckoutBilling() {
        // Both overrides hand the superclass what the view model supplies: the billing instance
        // and the product id list.
        return limitReachedVM.getCheckoutBilling();
    }

    @Override
    public List<String> getProductsId() {
        return limitReachedVM.getProductsId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments load first, so a bad Intent fails before any injection or layout work.
        loadArguments();

        Application application = getApplication();
        // The Application must implement PremiumZallarioDI.Provider, otherwise the panel cannot be
        // injected.
        if (!(application instanceof PremiumZallarioDI.Provider)) {
            throw new IllegalStateException("La aplicación debe implementar la interfaz PremiumPriridexDI.Provider");
        }
        PremiumZallarioDI di = ((PremiumZallarioDI.Provider) application).getPremiumZallarioDI();
        // Injection must precede the ViewModelProviders call, because panelVMFactory stays null
        // until inject runs.
        di.getPremiumZallarioComponent().inject(this);

        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes and is the same instance the observer below uses.
        limitReachedVM = ViewModelProviders.of(this, panelVMFactory).get(LimitReachedVM.class);

        binding = DataBindingUtil.setContentView(this, R.layout.lib_premium_zallario_limit_reached_panel);
        binding.setOption(limitReachedVM.getYearTrialOption());
        binding.setDetail1(limitReachedVM.getDetail1());
        binding.setDetail2(limitReachedVM.getDetail2());
        binding.setDetail3(limitReachedVM.getDetail3());
        binding.setDetail4(limitReachedVM.getDetail4());
        binding.setDetail5(limitReachedVM.getDetail5());
        // The countdown binding is created here, before initCountDown starts delivering ticks into
        // it.
        mCountDownBinding = new CountDownBinding();
        binding.setCountDown(mCountDownBinding);
        binding.textViewPrimaryDescription.setText(mPrimaryDescription);
        // The close icon routes through onBackPressed rather than calling exitPanel directly.
        binding.appCompatImageViewClose.setOnClickListener((view) -> onBackPressed());
        // LinkMovementMethod makes links inside these two texts clickable.
        binding.textViewTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        SizeAwareTextView.Binder binderFeatures = new SizeAwareTextView.Binder();
        binderFeatures.add(binding.layoutFeatures.textViewFeature1)
                .add(binding.layoutFeatures.textViewFeature2)
                .add(binding.layoutFeatures.textViewFeature3)
                .add(binding.layoutFeatures.textViewFeature4)
                .add(binding.layoutFeatures.textViewFeature5)
                .bind();
        SizeAwareTextView.Binder binderTimer = new SizeAwareTextView.Binder();
        binderTimer.add(binding.layoutTimer.textViewHours)
                .add(binding.layoutTimer.textViewHoursSeparator)
                .add(binding.layoutTimer.textViewMinutes)
                .add(binding.layoutTimer.textViewMinutesSeparator)
                .add(binding.layoutTimer.textViewSeconds)
                .bind();


        // The observer is tied to this activity's lifecycle, and clicks arrive as Event values
        // handled by onOptionClick.
        limitReachedVM.getOptionClicked().observe(this, this::onOptionClick);

        // Checkout is initialized before the countdown starts and before the view model's onCreate
        // receives the reason and the app prefix.
        initializeActivityCheckout();
        initCountDown(mCountDown);

        limitReachedVM.onCreate(mPremiumPanelReason, mAppPrefix);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the binding after the activity is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void processPurchase(@NonNull Purchase purchase) {
        limitReachedVM.processPurchase(purchase);
        // mPurchased is set before the dialog appears, so the dialog's OK button makes exitPanel
        // report RESULT_OK.
        mPurchased = true;
        showPurchaseThank();
    }

    @Override
    public void processPurchaseError(int responseCode, Exception e) {
        Timber.e(e, "Error al realizar la compra (codigo: " + responseCode + ") [ActivityLimitedOffer]");
        // Every code is logged first. USER_CANCELED then returns quietly, while OK and every other
        // code fall through to the unavailable dialog.
        switch (responseCode) {
            case org.solovyev.android.checkout.ResponseCodes.USER_CANCELED:
                return;
            case org.solovyev.android.checkout.ResponseCodes.OK:
            default:
                showPurchaseUnavailable();
                break;
        }
    }

    public void showPurchaseThank() {
        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.PRIRIDEX)
                .titleIconRes(mAppIcon)
                .title(mAppName)
                .message(R.string.lib_premium_zallario_purchase_thank)
                .cancelable(false)
                .positive(R.string.lib_premium_zallario_ok)
                .build(this);

        // Only the positive button exits. exitPanel then returns RESULT_OK, because
        // processPurchase set mPurchased first.
        customDialog.setButtonListener(button -> {
            if (CustomDialog.CustomDialogButton.POSITIVE.equals(button)) {
                exitPanel();
            }
        });
        customDialog.show(getSupportFragmentManager());
    }

    @Override
    public boolean updateProductsInfo(@Nullable Inventory.Product product) {
        // The view model's result is returned unchanged to the superclass.
        return limitReachedVM.updateProducts(product);
    }

    /**
     * Collects the panel arguments; prepareIntent copies each one into an extra under the key that
     * loadArguments expects.
     */
    public static class Builder extends PremiumPanelBuilder {

        private int mFlags;
        private int mAppIcon;
        private int mAppName;
        private String mAppPrefix;
        private PremiumPanelReason mPremiumPanelReason;
        private String mPrimaryDescription;
        private long mCountDown;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull AppCompatActivity activity) {
            super(activity);
        }

        public Builder(@NonNull Fragment fragment) {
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

        /**
         * The flags are added to the Intent on top of any already set, not replacing them.
         */
        public Builder flags(int val) {
            mFlags = val;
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

        public Builder primaryDescription(String primaryDescription) {
            mPrimaryDescription = primaryDescription;
            return this;
        }

        /**
         * Milliseconds, so 3600000 gives a one-hour countdown whose first tick shows about 3599 or
         * 3600 seconds.
         */
        public Builder countDown(long time) {
            mCountDown = time;
            return this;
        }

        @Override
        protected Intent prepareIntent(Context context) {
            Intent it = new Intent(context, ActivityLimitReached.class);
            // premiumPanelReason must be set before this runs, because getValue is called on it.
            // Unset int fields are still written as 0 and unset strings as null, so loadArguments'
            // presence checks pass for them.
            it.putExtra(K_REASON, mPremiumPanelReason.getValue());
            it.putExtra(K_ICON, mAppIcon);
            it.putExtra(K_APP_NAME, mAppName);
            it.putExtra(K_APP_PREFIX, mAppPrefix);
            it.putExtra(K_PRIMARY_DESCRIPTION, mPrimaryDescription);
            it.putExtra(K_COUNT_DOWN, mCountDown);
            it.addFlags(mFlags);
            return it;
        }
    }
}
