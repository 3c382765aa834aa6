/*
 * Defines the MVP contract for the settings screen: the presenter receives user actions through
 * Presenter and drives the screen only through View. View also answers queries such as the
 * installed version and whether write permission is granted. Permission and billing are split
 * across both sides: the view performs the request and the presenter receives the outcome.
 */
package com.zallario.pdf.editor.reader.settings.vp;

import android.app.Activity;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.solovyev.android.checkout.Sku;

public interface SettingsContract {

    interface View extends MvpView {
        void showMoreApp();
        void launchApp(String appName);
        void showAppIsLatestVersion();
        void showUpdateApp();
        void showAppSetting();
        void showDenyPermissionAdviceDialog();
        void showSelectDefaultDirectory();
        void showDefaultDirectoryPath(String path);
        void showWebsite();
        void showContactUs();
        void showPrivacyPolicy();
        void showPremiumOneMonth();
        void showPremiumOneYear();
        void showPurchaseSuccess();
        void showPurchaseNotAvailable();
        void goToTutorial();
        void hideNativeAds();

        /**
         * Queries the presenter reads while deciding what to show, such as the installed version
         * compared in onClickedAppVersion.
         */
        int getCurrentAppVersion();
        int getABI();
        void loadBilling();
        void finishLoadingBilling();

        /**
         * The request code passed here comes back through Presenter.onGrantWritePermission so the
         * presenter can match it.
         */
        void requestWriteExternalPermission(int requestCode);
        boolean getGrantedWriteExternalPermission();


        void updatePremiumPrice(Sku skuOneMonth, Sku skuOneYear);
        void updateSubscriptionPrice(Sku skuOneMonth, Sku skuOneYear);

        void purchaseSuccess();
    }

    interface Presenter {
        void start();

        void onClickMoreApps();
        void onClickPdfConverter();
        void onClickCamScanner();
        void onClickVideoConverter();
        void onClickedAppVersion();
        void onClickedGoToAppSetting();
        void onClickDefaultDirectory();
        void onClickSelectDefaultDirectory(String path);
        void onClickWebsite();
        void onClickContactUs();
        void onClickTutorialAgain();
        void onClickPrivacyPolicy();
        void onClickSortBy(Activity activity);
        void onClickOneMonthPremium();
        void onClickOneYearPremium();
        void onSuccessPurchase();

        /**
         * Callbacks the view makes once a permission result or billing loading comes in.
         */
        void onGrantWritePermission(int requestCode);
        void onDeniedPermission();
        void onFinishLoadingBilling();
    }
}
