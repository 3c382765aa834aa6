package com.zallario.pdf.editor.reader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.tutorial.TutorialActivity;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.loading.LoadingVMFactory;
import com.zallario.pdf.editor.reader.viewmodels.loading.LoadingViewModel;
import com.zenvafen.billing.billingapi.BillingApiClient;

import javax.inject.Inject;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;

import policy.repository.PolicyRepository;

/**
 * Launcher: syncs billing and the app config, makes the user agree to the current policy (through
 * the initial tutorial) and then opens the home screen with any PDF the app was started with.
 */
public class LoadingActivity extends AppCompatActivity implements PolicyRepository.PolicyListener {

    public static final String POLICY_VERSION_ASSET = "policy_version.json";

    @Inject
    BillingApiClient mBillingApiClient;
    @Inject
    Billing mBilling;
    @Inject
    SubscriptionReminderRepository mSubscriptionReminderRepository;
    @Inject
    PremiumHelper premiumHelper;
    @Inject
    PrefUtil prefUtil;
    @Inject
    AppConfigServiceRxWrapper appConfigServiceRxWrapper;

    private ActivityCheckout checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        App.getInstance().getApplicationComponent().inject(this);

        LoadingVMFactory factory = new LoadingVMFactory(premiumHelper, prefUtil, appConfigServiceRxWrapper,
                mBillingApiClient, mSubscriptionReminderRepository);
        LoadingViewModel viewModel = new ViewModelProvider(this, factory).get(LoadingViewModel.class);
        viewModel.getStatus().observe(this, step -> {
            if (step == LoadingViewModel.Step.COMPLETED) {
                App.getInstance().getPolicyRepository().updatePolicyVersion(POLICY_VERSION_ASSET, this);
            }
        });

        checkout = Checkout.forActivity(this, mBilling);
        checkout.start();
        viewModel.init(checkout);
    }

    @Override
    public void onAgreementUpdated(boolean hasAgreed) {
        if (hasAgreed) {
            goHome();
        } else {
            showPolicyTutorial();
        }
    }

    @Override
    public void onError() {
        // The agreement could not be checked: it is asked for again.
        showPolicyTutorial();
    }

    private void showPolicyTutorial() {
        TutorialActivity.start(this, getString(R.string.policy_agreement_url), getString(R.string.policy_url),
                R.color.colorPrimary, R.mipmap.icon_launcher, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TutorialActivity.REQUEST_POLICY_CODE) {
            // Leaving the tutorial without agreeing leaves the app.
            if (resultCode == TutorialActivity.RESULT_AGREE) {
                goHome();
            } else {
                finish();
            }
        }
    }

    private void goHome() {
        Intent intent = getIntent();
        Uri incomingUri = intent.getData();
        if (incomingUri == null && Intent.ACTION_SEND.equals(intent.getAction())) {
            incomingUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        HomeActivity.start(this, incomingUri);
        finish();
    }

    @Override
    protected void onDestroy() {
        checkout.stop();
        super.onDestroy();
    }
}
