package com.priridex.premium.zallario.otherPlans;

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
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioOtherPlansPanelBinding;

import java.util.List;

import javax.inject.Inject;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;

import timber.log.Timber;

/**
 * The premium panel with every plan: weekly, monthly, yearly and yearly with a free trial. Built
 * like ActivityLimitReached: launched through Builder, RESULT_OK only after a purchase.
 */
public class ActivityOtherPlans extends PremiumPanelActivity {

    private static final String K_REASON = "reason";
    private static final String K_ICON = "icon";
    private static final String K_APP_NAME = "app_name";
    private static final String K_APP_PREFIX = "app_prefix";

    private PremiumPanelReason mPremiumPanelReason;
    private int mAppIcon;
    private int mAppName;
    private String mAppPrefix;
    private boolean mPurchased = false;

    private OtherPlansVM otherPlansVM;

    @Inject
    PanelVMFactory panelVMFactory;

    private void loadArguments() {
        Intent intent = getIntent();
        if (!intent.hasExtra(K_ICON) || !intent.hasExtra(K_APP_NAME) || !intent.hasExtra(K_APP_PREFIX)
                || !intent.hasExtra(K_REASON)) {
            throw new IllegalArgumentException("Debe abrir el panel con su Builder");
        }
        mAppIcon = intent.getIntExtra(K_ICON, 0);
        mAppName = intent.getIntExtra(K_APP_NAME, 0);
        mAppPrefix = intent.getStringExtra(K_APP_PREFIX);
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
        otherPlansVM = ViewModelProviders.of(this, panelVMFactory).get(OtherPlansVM.class);

        LibPremiumZallarioOtherPlansPanelBinding binding = DataBindingUtil.setContentView(this, R.layout.lib_premium_zallario_other_plans_panel);
        binding.setOptionWeek(otherPlansVM.getOptionWeek());
        binding.setOptionMonth(otherPlansVM.getOptionMonth());
        binding.setOptionYear(otherPlansVM.getOptionYear());
        binding.setOptionYearTrial(otherPlansVM.getOptionYearTrial());
        binding.setDetail1(otherPlansVM.getDetail1());
        binding.setDetail2(otherPlansVM.getDetail2());
        binding.setDetail3(otherPlansVM.getDetail3());
        binding.setDetail4(otherPlansVM.getDetail4());
        binding.setDetail5(otherPlansVM.getDetail5());
        binding.appCompatImageViewClose.setOnClickListener((view) -> onBackPressed());

        otherPlansVM.getOptionClicked().observe(this, this::onOptionClick);
        initializeActivityCheckout();
        otherPlansVM.onCreate(mPremiumPanelReason, mAppPrefix);
    }

    @Override
    public Billing getCheckoutBilling() {
        return otherPlansVM.getCheckoutBilling();
    }

    @Override
    public List<String> getProductsId() {
        return otherPlansVM.getProductsId();
    }

    @Override
    public void processPurchase(@NonNull Purchase purchase) {
        otherPlansVM.processPurchase(purchase);
        mPurchased = true;
        showDialog(R.string.lib_premium_zallario_purchase_thank, true);
    }

    @Override
    public void processPurchaseError(int responseCode, Exception e) {
        Timber.e(e, "Error al realizar la compra (codigo: " + responseCode + ") [ActivityOtherPlans]");
        if (responseCode != ResponseCodes.USER_CANCELED) {
            showDialog(R.string.lib_premium_zallario_purchase_not_available, false);
        }
    }

    @Override
    public boolean updateProductsInfo(@Nullable Inventory.Product product) {
        return otherPlansVM.updateProducts(product);
    }

    public static class Builder extends PremiumPanelBuilder {

        private int mAppIcon;
        private int mAppName;
        private String mAppPrefix;
        private PremiumPanelReason mPremiumPanelReason;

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

        @Override
        protected Intent prepareIntent(Context context) {
            Intent it = new Intent(context, ActivityOtherPlans.class);
            it.putExtra(K_REASON, mPremiumPanelReason.getValue());
            it.putExtra(K_ICON, mAppIcon);
            it.putExtra(K_APP_NAME, mAppName);
            it.putExtra(K_APP_PREFIX, mAppPrefix);
            return it;
        }
    }
}
