/*
 * Handles the settings screen's actions as a Mosby presenter: each handler that calls the view
 * first checks isViewAttached(), so calls arriving after the view detaches are dropped silently.
 * It keeps the selected output directory in memory, starting from FileUtil's converted-file path
 * and replacing it when the user picks a new one. Write permission is a round trip: the presenter
 * asks the view to request it, and the view reports back through onGrantWritePermission or
 * onDeniedPermission. The sort order is stored through PrefUtil, and premium status through
 * PremiumHelper.
 */
package com.zallario.pdf.editor.reader.settings.vp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.premium.PremiumHelper;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;

public class SettingsPresenter extends MvpBasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    /**
     * Matched in onGrantWritePermission, so a grant reported with any other code does not reopen
     * the directory chooser.
     */
    private final int REQUEST_WRITE_PERMISSION_CODE = 0;

    private PremiumHelper premiumHelper;
    private FileUtil fileUtil;
    private String directory;
    private PrefUtil prefUtil;

    public SettingsPresenter(PremiumHelper premiumHelper, FileUtil fileUtil, PrefUtil prefUtil) {
        this.premiumHelper = premiumHelper;
        this.fileUtil = fileUtil;
        this.prefUtil = prefUtil;
        // Read once here; later changes go only through setDirectory.
        this.directory = fileUtil.getConvertedFilePath().getAbsolutePath();
    }

    public String getDirectory() {
        return directory;
    }

    @Override
    public void onClickCamScanner() {
        if (isViewAttached()) {
            getView().launchApp("com.zenvafen.scannerdocument");
        }
    }

    @Override
    public void onClickContactUs() {
        if (isViewAttached()) {
            getView().showContactUs();
        }
    }

    @Override
    public void onClickDefaultDirectory() {
        if (isViewAttached()) {
            // When permission is missing the chooser is not shown yet; a grant reported with code
            // 0 re-enters this method, which then takes the first branch.
            if (getView().getGrantedWriteExternalPermission()) {
                getView().showSelectDefaultDirectory();
            } else {
                getView().requestWriteExternalPermission(REQUEST_WRITE_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onClickMoreApps() {
        if (isViewAttached()) {
            getView().showMoreApp();
        }
    }

    @Override
    public void onClickOneMonthPremium() {
        if (isViewAttached()) {
            getView().showPremiumOneMonth();
        }
    }

    @Override
    public void onClickOneYearPremium() {
        if (isViewAttached()) {
            getView().showPremiumOneYear();
        }
    }

    @Override
    public void onClickPdfConverter() {
        if (isViewAttached()) {
            getView().launchApp("com.zenvafen.pdfconverter");
        }
    }

    @Override
    public void onClickPrivacyPolicy() {
        if (isViewAttached()) {
            getView().showPrivacyPolicy();
        }
    }

    @Override
    public void onClickSelectDefaultDirectory(String path) {
        // The string returned by saveConvertedFilePath, not the raw path argument, becomes both
        // the stored directory and the shown path, and it is stored even while no view is
        // attached.
        String inDir = fileUtil.saveConvertedFilePath(path);

        setDirectory(inDir);
        Log.d("PathDirectoy", directory);
        if (isViewAttached()) {
            getView().showDefaultDirectoryPath(inDir);
        }
    }

    @Override
    public void onClickSortBy(Activity activity) {
        // Unlike the other handlers this needs no attached view, because it works only from the
        // passed activity.
        View ordenMenu = View.inflate(activity.getBaseContext(), R.layout.sort_by_dialog, null);
        RadioGroup rg = ordenMenu.findViewById(R.id.sort_group);

        //Cogemos preferencia
        prefUtil.getSortCode(activity.getBaseContext());

        // The saved sort code is a radio button id: it is checked here and written back from
        // getCheckedRadioButtonId, so the dialog opens with the last choice selected.
        rg.check(prefUtil.getSortCode(activity.getBaseContext()));

        new MaterialDialog.Builder(activity.getBaseContext())
                .title(R.string.sort_by)
                .customView(ordenMenu, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, which)-> {
                    // Only OK saves; Cancel dismisses the dialog and leaves the stored code as it
                    // was.
                    prefUtil.setSortCode(activity.getBaseContext(), rg.getCheckedRadioButtonId());
                    Toast.makeText(activity.getBaseContext(), activity.getBaseContext().getString(R.string.preferences_changed), Toast.LENGTH_SHORT).show();
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void onClickTutorialAgain() {
        if (isViewAttached()) {
            getView().goToTutorial();
        }
    }

    @Override
    public void onClickVideoConverter() {
        if (isViewAttached()) {
            getView().launchApp("com.zenvafen.videoconverter");
        }
    }

    @Override
    public void onClickWebsite() {
        if (isViewAttached()) {
            getView().showWebsite();
        }
    }

    @Override
    public void onClickedAppVersion() {
        if (isViewAttached()) {
            // Nothing is shown until the app config is ready, so a tap before then has no visible
            // effect.
            if (prefUtil.isAppConfigReady()) {
                int currentVersionCode = prefUtil.getAppConfig().getAppVersion();
                int updatedVersionCode = getView().getABI() == 1 ?
                        prefUtil.getAppConfig().getAppVersion() : currentVersionCode;

                // Example: installed version 41 against a config version of 42 offers the update;
                // an installed version of 42 or higher reports the app as current.
                if (getView().getCurrentAppVersion() < updatedVersionCode) {
                    getView().showUpdateApp();
                } else {
                    getView().showAppIsLatestVersion();
                }
            }
        }
    }

    @Override
    public void onClickedGoToAppSetting() {
        if (isViewAttached()) {
            getView().showAppSetting();
        }
    }

    @Override
    public void onDeniedPermission() {
        if (isViewAttached()) {
            getView().showDenyPermissionAdviceDialog();
        }
    }

    @Override
    public void onFinishLoadingBilling() {
        if (isViewAttached()) {
            getView().finishLoadingBilling();
        }
    }

    @Override
    public void onGrantWritePermission(int requestCode) {
        if (isViewAttached() && requestCode == REQUEST_WRITE_PERMISSION_CODE) {
            onClickDefaultDirectory();
        }
    }

    @Override
    public void onSuccessPurchase() {
        // The premium flag is saved before the view check, so a purchase completed while the
        // screen is detached still counts.
        premiumHelper.setUserPremium(true);

        if (isViewAttached()) {
            // The dialog's OK hides the ads and restarts the home screen.
            getView().showPurchaseSuccess();
        }
    }

    public void setDirectory(String newDir) {
        this.directory = newDir;
    }

    @Override
    public void start() {
        if (isViewAttached()) {
            getView().loadBilling();
        }
    }
}
