package com.priridex.premium.zallario.limitedOffer;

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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.PremiumPanelActivity;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.sellevex.premium.launcher.PremiumPanelBuilder;
import com.sellevex.premium.model.PremiumPanelReason;
import com.sellevex.premium.util.Event;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.premium.zallario.R;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLimitedOfferPanelBinding;

import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;

import timber.log.Timber;

/**
 * The limited-offer panel: the yearly plan with a free trial at its offer price, under the primary
 * description. Built like ActivityLimitReached: launched through Builder, RESULT_OK only after a
 * purchase.
 */
public class ActivityLimitedOffer extends PremiumPanelActivity {

    private static final String K_REASON = "reason";
    private static final String K_ICON = "icon";
    private static final String K_APP_NAME = "app_name";
    private static final String K_APP_PREFIX = "app_prefix";
    private static final String K_PRIMARY_DESCRIPTION = "primary_description";

    private PremiumPanelReason mPremiumPanelReason;
    private int mAppIcon;
    private int mAppName;
    private String mAppPrefix;
    private String mPrimaryDescription;
    private boolean mPurchased = false;

    private LimitedOfferVM limitedOfferVM;

    @Inject
    PanelVMFactory panelVMFactory;

    private void loadArguments() {
        Intent intent = getIntent();
        if (!intent.hasExtra(K_ICON) || !intent.hasExtra(K_APP_NAME) || !intent.hasExtra(K_APP_PREFIX)
                || !intent.hasExtra(K_REASON) || !intent.hasExtra(K_PRIMARY_DESCRIPTION)) {
            throw new IllegalArgumentException("Debe abrir el panel con su Builder");
        }
        mAppIcon = intent.getIntExtra(K_ICON, 0);
        mAppName = intent.getIntExtra(K_APP_NAME, 0);
        mAppPrefix = intent.getStringExtra(K_APP_PREFIX);
        mPrimaryDescription = intent.getStringExtra(K_PRIMARY_DESCRIPTION);
        mPremiumPanelReason = PremiumPanelReason.getReason(intent.getIntExtra(K_REASON, PremiumPanelReason.OTHER.getValue()));
    }

    private void onOptionClick(@Nullable Event<String> productId) {
        if (productId == null || !productId.consume()) return;
        openPurchase(productId.getElement());
    }

    private void showDialog(@StringRes int message, boolean exitOnPositive) {
        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.PRIRIDEX)
                .titleIconRes(mAppIcon)
                .title(mAppName)
                .message(message)
                .cancelable(false)
                .positive(R.string.lib_premium_zallario_ok)
                .build(this);
        if (exitOnPositive) {
            customDialog.setButtonListener(button -> {
                if (CustomDialog.CustomDialogButton.POSITIVE.equals(button)) {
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
        loadArguments();

        Application application = getApplication();
        if (!(application instanceof PremiumZallarioDI.Provider)) {
            throw new IllegalStateException("La aplicación debe implementar la interfaz PremiumZallarioDI.Provider");
        }
        ((PremiumZallarioDI.Provider) application).getPremiumZallarioDI().getPremiumZallarioComponent().inject(this);
        limitedOfferVM = ViewModelProviders.of(this, panelVMFactory).get(LimitedOfferVM.class);

        LibPremiumZallarioLimitedOfferPanelBinding binding = DataBindingUtil.setContentView(this, R.layout.lib_premium_zallario_limited_offer_panel);
        binding.setOption(limitedOfferVM.getOption());
        binding.textViewPrimaryDescription.setText(mPrimaryDescription);
        binding.setDetail1(limitedOfferVM.getDetail1());
        binding.setDetail2(limitedOfferVM.getDetail2());
        binding.setDetail3(limitedOfferVM.getDetail3());
        binding.setDetail4(limitedOfferVM.getDetail4());
        binding.setDetail5(limitedOfferVM.getDetail5());
        binding.appCompatImageViewClose.setOnClickListener((view) -> onBackPressed());

        limitedOfferVM.getOptionClicked().observe(this, this::onOptionClick);
        initializeActivityCheckout();
        limitedOfferVM.onCreate(mPremiumPanelReason, mAppPrefix);
    }

    @Override
    public Billing getCheckoutBilling() {
        return limitedOfferVM.getCheckoutBilling();
    }

    @Override
    public List<String> getProductsId() {
        return limitedOfferVM.getProductsId();
    }

    @Override
    public void processPurchase(@NonNull Purchase purchase) {
        limitedOfferVM.processPurchase(purchase);
        mPurchased = true;
        showDialog(R.string.lib_premium_zallario_purchase_thank, true);
    }

    @Override
    public void processPurchaseError(int responseCode, Exception e) {
        Timber.e(e, "Error al realizar la compra (codigo: " + responseCode + ") [ActivityLimitedOffer]");
        if (responseCode != ResponseCodes.USER_CANCELED) {
            showDialog(R.string.lib_premium_zallario_purchase_not_available, false);
        }
    }

    @Override
    public boolean updateProductsInfo(@Nullable Inventory.Product product) {
        return limitedOfferVM.updateProducts(product);
    }

    public static class Builder extends PremiumPanelBuilder {

        private int mAppIcon;
        private int mAppName;
        private String mAppPrefix;
        private PremiumPanelReason mPremiumPanelReason;
        private String mPrimaryDescription;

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

        @Override
        protected Intent prepareIntent(Context context) {
            Intent it = new Intent(context, ActivityLimitedOffer.class);
            it.putExtra(K_REASON, mPremiumPanelReason.getValue());
            it.putExtra(K_ICON, mAppIcon);
            it.putExtra(K_APP_NAME, mAppName);
            it.putExtra(K_APP_PREFIX, mAppPrefix);
            it.putExtra(K_PRIMARY_DESCRIPTION, mPrimaryDescription);
            return it;
        }
    }
}
