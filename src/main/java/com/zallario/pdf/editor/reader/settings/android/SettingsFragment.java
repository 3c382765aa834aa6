/*
 * Shows the app's settings screen. The base MaterialAboutFragment supplies a card list, and
 * onCreateView places it inside this fragment's own layout next to the premium banners, the
 * social-link buttons and the version label. The fragment is the view half of SettingsPresenter:
 * card and button clicks go to the presenter, and the presenter answers by calling the show...,
 * update... and request... methods here. Those methods either open dialogs, screens and intents
 * directly or pass the event to the host activity through OnSettingFragmentInteractionListener.
 * The price fields are shared state: the two price-update methods write them and call
 * createCardList, and getMaterialAboutList reads them when it builds the premium card.
 */
package com.zallario.pdf.editor.reader.settings.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.codekidlabs.storagechooser.StorageChooser;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.MoreAppActivity;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.settings.vp.SettingsContract;
import com.zallario.pdf.editor.reader.settings.vp.SettingsPresenter;
import com.zallario.pdf.editor.reader.tutorial.TutorialActivity;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.util.Utils;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.Helper;
import com.zenvafen.helper.materialabout.MaterialAboutFragment;
import com.zenvafen.helper.materialabout.items.MaterialAboutActionItem;
import com.zenvafen.helper.materialabout.model.MaterialAboutCard;
import com.zenvafen.helper.materialabout.model.MaterialAboutList;

import javax.inject.Inject;

import org.solovyev.android.checkout.Sku;

public class SettingsFragment extends MaterialAboutFragment<SettingsContract.View, SettingsPresenter> implements SettingsContract.View {

    /**
     * Host activity callbacks, assigned in onAttach by casting the attaching context, so any host
     * must implement OnSettingFragmentInteractionListener. Some callers below check it for null
     * before using it.
     */
    OnSettingFragmentInteractionListener listener;

    public static final String TAG = "SettingFragment";

    /**
     * Targets of the four social-link image buttons wired in onCreateView; each one opens through
     * openExternalUrl.
     */
    private static final String URL_FACEBOOK = "https://facebook.example/company-page/";
    private static final String URL_TWITTER = "https://twitter.example/company";
    private static final String URL_INSTAGRAM = "https://instagram.example/company_apps";
    private static final String URL_LINKEDIN = "https://linkedin.example/company/company-sl";

    /**
     * Premium-card item texts. updatePremiumPrice or updateSubscriptionPrice builds them as a bare
     * title, or as the title plus " - " plus a price or a trial label. They stay null until one of
     * those methods runs.
     */
    private String oneMonthPrice;
    /**
     * True when the monthly SKU reports a non-empty free-trial period; this decides whether the
     * monthly text shows a trial label instead of a price.
     */
    private boolean hasFreeTrial;
    private String oneYearPrice;

    /**
     * These fields are null until onCreate runs the application component's inject.
     * SettingsFragment_MembersInjector writes them directly, so they have to stay non-private.
     */
    @Inject
    PremiumHelper premiumHelper;
    @Inject
    OtherPlansPanelLauncher otherPlansPanelLauncher;
    @Inject
    FileUtil fileUtil;
    @Inject
    PrefUtil prefUtil;

    /**
     * ButterKnife.bind sets these in onCreateView, so they are null before that call.
     * frameLayoutContent receives the card list view made by the base class.
     */
    @BindView(R.id.fragment_setting_frameLayout_content)
    FrameLayout frameLayoutContent;
    @BindView(R.id.fragment_setting_banner_goToPremium)
    View bannerGoToPremium;
    @BindView(R.id.fragment_setting_banner_manageSuscription)
    View bannerManageSuscription;
    @BindView(R.id.fragment_setting_imageButton_facebook)
    AppCompatImageButton imageButtonFacebook;
    @BindView(R.id.fragment_setting_imageButton_twitter)
    AppCompatImageButton imageButtonTwitter;
    @BindView(R.id.fragment_setting_imageButton_instagram)
    AppCompatImageButton imageButtonInstagram;
    @BindView(R.id.fragment_setting_imageButton_linkedin)
    AppCompatImageButton imageButtonLinkedin;
    @BindView(R.id.fragment_setting_textView_version)
    AppCompatTextView appCompatTextViewVersion;

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; if no app does, startActivity
     * throws ActivityNotFoundException.
     */
    private void openExternalUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public SettingsPresenter createPresenter() {
        // Passes the injected helpers to the presenter, so injection has to have run before this
        // is called.
        return new SettingsPresenter(premiumHelper, fileUtil, prefUtil);
    }

    @Override
    public void finishLoadingBilling() {
        // Skipped when no host has been attached yet.
        if (listener != null) listener.onFinishedLoadingBilling();
    }

    @Override
    public int getABI() {
        String[] abi;
        // From API 22 on (strictly above LOLLIPOP) the ordered SUPPORTED_ABIS array is used; older
        // builds fall back to the two legacy single-ABI fields.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            abi = Build.SUPPORTED_ABIS;
        } else {
            abi = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        // 0 = arm, 1 = x86, -1 = unknown
        if (abi.length > 0) {
            // Only the first, preferred ABI counts. {"arm64-v8a", "armeabi-v7a"} gives 0,
            // {"x86_64", "x86"} gives 1, and a first entry such as "mips" gives -1.
            if (abi[0].startsWith("arm")) {
                return 0;
            } else if (abi[0].startsWith("x86")) {
                return 1;
            }
        }

        return -1;
    }

    @Override
    public int getCurrentAppVersion() {
        return Helper.getAppVersionCode(getContext());
    }

    @Override
    public boolean getGrantedWriteExternalPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is currently granted for the host activity's app.
        return ContextCompat.checkSelfPermission(getActivity() , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The card order is general, tutorial, premium, more apps, about. The premium card appears
     * only for non-premium users.
     */
    @Override
    protected MaterialAboutList getMaterialAboutList(final Context c) {

        // A single color, taken from colorPrimary, is shared by every card title below.
        int accentColor = ContextCompat.getColor(getContext() , R.color.colorPrimary);

        //General
        MaterialAboutCard.Builder generalBuilder = new MaterialAboutCard.Builder();
        generalBuilder.title(getString(R.string.general));
        generalBuilder.titleColor(accentColor);
        // First item of the first card: showDefaultDirectoryPath writes the chosen path there.
        generalBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.default_folder))
                .subText(fileUtil.getConvertedFilePath().getAbsolutePath())
                .icon(R.drawable.ic_folder_settings)
                .setOnClickAction(() -> presenter.onClickDefaultDirectory())
                .build());
        // Sorting is handled by this fragment's own onClickSortBy, not by the presenter.
        generalBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.sort_by))
                .icon(R.drawable.ic_sort)
                .setOnClickAction(SettingsFragment.this::onClickSortBy)
                .build());

        //Premium
        MaterialAboutCard.Builder premiumBuilder = new MaterialAboutCard.Builder();
        premiumBuilder.title(getString(R.string.premium));
        premiumBuilder.titleColor(accentColor);

        // The item texts come from oneMonthPrice and oneYearPrice, so this card shows whatever the
        // last price update produced.
        premiumBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(oneMonthPrice)
                .subText(getString(R.string.subscription_1_month_summary))
                .icon(R.drawable.icon_premium_one_month)
                .setOnClickAction(() -> presenter.onClickOneMonthPremium())
                .build());
        premiumBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(oneYearPrice)
                .subText(R.string.subscription_1_year_summary)
                .icon(R.drawable.icon_premium_one_year)
                .setOnClickAction(() -> presenter.onClickOneYearPremium())
                .build());

        //Tutorial
        MaterialAboutCard.Builder tutorialBuilder = new MaterialAboutCard.Builder();
        tutorialBuilder.title(getString(R.string.tutorial_card_title));
        tutorialBuilder.titleColor(accentColor);

        tutorialBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.tutorial_card_option))
                .icon(R.drawable.ic_tutorial)
                .setOnClickAction(() -> presenter.onClickTutorialAgain())
                .build());

        //More Apps
        MaterialAboutCard.Builder moreAppsBuilder = new MaterialAboutCard.Builder();
        moreAppsBuilder.title(getString(R.string.more_apps));
        moreAppsBuilder.titleColor(accentColor);

        moreAppsBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.pdf_converter))
                .icon(R.drawable.pdf_converter_icon)
                .setOnClickAction(() -> presenter.onClickPdfConverter())
                .build());

        moreAppsBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.camera_scanner))
                .icon(R.drawable.ic_cam_scanner)
                .setOnClickAction(() -> presenter.onClickCamScanner())
                .build());

        moreAppsBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.more_apps))
                .icon(R.drawable.icon_play_store)
                .setOnClickAction(() -> presenter.onClickMoreApps())
                .build());

        //About
        MaterialAboutCard.Builder aboutBuilder = new MaterialAboutCard.Builder();
        aboutBuilder.title(getString(R.string.about));
        aboutBuilder.titleColor(accentColor);

        // Sharing goes straight to Utils with the host activity; every other About item goes
        // through the presenter.
        aboutBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(R.string.share_this_app)
                .icon(R.drawable.ic_share_blue)
                .setOnClickAction(() -> Utils.shareApp(SettingsFragment.this.getActivity()))
                .build());
        aboutBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.website))
                .icon(R.drawable.zallario_icon)
                .setOnClickAction(() -> presenter.onClickWebsite())
                .build());
        aboutBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.privacy_policy))
                .icon(R.drawable.ic_security_green_48dp)
                .setOnClickAction(() -> presenter.onClickPrivacyPolicy())
                .build());
        aboutBuilder.addItem(new MaterialAboutActionItem.Builder()
                .text(getString(R.string.contact_us))
                .icon(R.drawable.ic_email_orange_48dp)
                .setOnClickAction(() -> presenter.onClickContactUs())
                .build());

        // The premium card is built either way but is added only for non-premium users. In both
        // lists the general card stays at index 0, and showDefaultDirectoryPath depends on that.
        if (premiumHelper.isUserPremium())
            return new MaterialAboutList(generalBuilder.build(), tutorialBuilder.build(), moreAppsBuilder.build(),
                    aboutBuilder.build());

        return new MaterialAboutList(generalBuilder.build(), tutorialBuilder.build(),premiumBuilder.build(), moreAppsBuilder.build(),
                aboutBuilder.build());

    }

    @Override
    public void goToTutorial() {
        TutorialActivity.start(getActivity() , false);
    }

    @Override
    public void hideNativeAds() {
        // Forwarded to the host activity; the positive button of the purchase-success dialog
        // reaches this.
        listener.hideNativeAds();
    }

    @Override
    public void launchApp(String packageName) {
        Helper.launchAppOrPlayStore(getActivity() , packageName);
    }


    @Override
    public void loadBilling() {
        // Passes the presenter's billing request on to the host activity.
        listener.onLoadedBilling();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement
        // OnSettingFragmentInteractionListener.
        listener = (OnSettingFragmentInteractionListener) context;
    }

    /**
     * Sort order is stored as a position in the dialog's radio group, not as a view id. The stored
     * code picks the child to pre-check, and on OK the checked child's position is saved back.
     * With three buttons and the middle one chosen, 1 is saved, and the next time the dialog opens
     * child 1 is pre-checked.
     */
    public void onClickSortBy()
    {
        View view = View.inflate(getContext(), R.layout.sort_by_dialog, null);
        RadioGroup rg = view.findViewById(R.id.sort_group);
        // The stored code must be a valid child index, because getChildAt returns null for any
        // other value.
        rg.check(rg.getChildAt(prefUtil.getSortCode(getContext())).getId());

        new MaterialDialog.Builder(getContext())
                .title(R.string.sort_by)
                .customView(view, true)
                .positiveText(R.string.ok)
                .onPositive((dialog, action) -> {
                    // Maps the checked id back to its position, so the saved value matches the
                    // index read when the dialog opens.
                    int radioButtonID = rg.getCheckedRadioButtonId();
                    View radioButton = view.findViewById(radioButtonID);
                    int index = rg.indexOfChild(radioButton);
                    prefUtil.setSortCode(getContext(), index);
                    Toast.makeText(getContext(), getString(R.string.preferences_changed),
                            Toast.LENGTH_SHORT).show();
                })
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection comes before super.onCreate, so the injected helpers are already set during
        // the base class's creation steps.
        App.getInstance().getApplicationComponent().inject(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Binding must come before every use of the @BindView fields below.
        ButterKnife.bind(this ,view);

        // MAL Library:
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The base class builds the card list view in the line above. When that view exists,
        // nested scrolling is turned off on its RecyclerView.
        if (layout != null) {
            layout.findViewById(R.id.mal_recyclerview).setNestedScrollingEnabled(false);
        }

        //Click for panel premium
        bannerGoToPremium.setOnClickListener(v ->
            premiumHelper.openPremiumActivity(
                    otherPlansPanelLauncher
                            .newBuilder()
                            .panelPremiumReason(PremiumPanelReason.SETTINGS)
                            .build(this, null)
            )
        );

        // The card list goes inside this fragment's layout, and that outer layout, not the base
        // view, is what this method returns.
        frameLayoutContent.addView(layout);

        imageButtonFacebook.setOnClickListener(v -> openExternalUrl(URL_FACEBOOK));

        imageButtonTwitter.setOnClickListener(v -> openExternalUrl(URL_TWITTER));

        imageButtonInstagram.setOnClickListener(v -> openExternalUrl(URL_INSTAGRAM));

        imageButtonLinkedin.setOnClickListener(v -> openExternalUrl(URL_LINKEDIN));

        // A tap on the version label is handed to the presenter.
        appCompatTextViewVersion.setOnClickListener(v -> presenter.onClickedAppVersion());

        // The label uses the setting_version format with the app name and versionName. If the
        // package lookup fails, the exception is only printed and the label keeps its layout text.
        if (getContext() != null){
            try {
                if (getContext().getPackageManager() != null){
                    PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(
                            getContext().getPackageName(), 0);
                    appCompatTextViewVersion.setText(
                            getString(
                                    R.string.setting_version,getResources().getString(R.string.app_name),
                                    pInfo.versionName));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was cancelled, so neither presenter path runs.
        if (grantResults.length == 0) return;

        // Only one permission is requested at a time, so the first result decides. The requestCode
        // goes back to the presenter so it can tell which request this answers.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            presenter.onGrantWritePermission(requestCode);
        else {
            presenter.onDeniedPermission();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the banners and the cards depend on premium status, so they are refreshed every
        // time the screen comes back to the foreground.
        showFirstPremiumCard();
        createCardList();

    }

    @Override
    public void purchaseSuccess() {
        presenter.onSuccessPurchase();
    }

    @Override
    public void requestWriteExternalPermission(int requestCode) {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        else requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }

    @Override
    public void showAppIsLatestVersion() {
        if (listener != null) listener.showAppIsLatestVersion();
    }

    @Override
    public void showAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI for this app makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's
        // own details page, where denied permissions can be granted.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName() , null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showContactUs() {
        Helper.launchContactUsZallario(getActivity() , getString(R.string.app_name));
    }

    @Override
    public void showDefaultDirectoryPath(String path)
    {
        // Card 0, item 0 is the default-folder item in both lists that
        // getMaterialAboutList(Context) can return. The item is changed in place, and
        // createCardList is then called to redraw the cards.
        MaterialAboutList mal = getMaterialAboutList();
        MaterialAboutActionItem item = (MaterialAboutActionItem) mal.getCards().get(0).getItems().get(0);
        item.setSubText(path);
        Log.d("Item", item.getSubText().toString());
        createCardList();
    }

    @Override
    public void showDenyPermissionAdviceDialog() {

        CustomDialog.Builder builder = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.icon_launcher)
                .message(R.string.deny_permission_advice)
                .positive(R.string.go_to_app_setting)
                .negative(R.string.close)
                .cancelable(false);

        CustomDialog dialog = builder.build(getContext());
        // Only POSITIVE acts, by asking the presenter to open the app settings; the negative
        // button gets no handling here.
        dialog.setButtonListener(button -> {

            switch (button){
                case POSITIVE:
                    presenter.onClickedGoToAppSetting();
                    break;
            }

        });

        dialog.show(getFragmentManager());

    }

    /**
     * Exactly one of the two banners is visible: manage-subscription for premium users,
     * go-to-premium for everyone else.
     */
    protected void showFirstPremiumCard() {

        if (premiumHelper.isUserPremium()) {

            bannerGoToPremium.setVisibility(View.GONE);
            bannerManageSuscription.setVisibility(View.VISIBLE);

        }else{

            bannerGoToPremium.setVisibility(View.VISIBLE);
            bannerManageSuscription.setVisibility(View.GONE);

        }
    }

    @Override
    public void showMoreApp() {
        MoreAppActivity.startMoreAppActivity(getActivity());
    }

    @Override
    public void showPremiumOneMonth() {

        if (listener != null) listener.onClickedOneMonthPremium();
    }

    @Override
    public void showPremiumOneYear() {
        if (listener != null) listener.onClickedOneYearPremium();
    }

    @Override
    public void showPrivacyPolicy() {
        Helper.launchZallaRioPrivacyPolicy(getActivity());
    }

    @Override
    public void showPurchaseNotAvailable() {
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.app_name))
                .content(R.string.purchase_not_available)
                .positiveText(R.string.ok)
            .build().show();
    }

    @Override
    public void showPurchaseSuccess() {

        CustomDialog.Builder builder = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.icon_launcher)
                .message(R.string.purchase_thank)
                .positive(R.string.ok)
                .cancelable(false);

        CustomDialog dialog = builder.build(getContext());
        // Confirming the thank-you dialog is what hides the native ads.
        dialog.setButtonListener(button -> {

            switch (button){
                case POSITIVE:
                    hideNativeAds();
                    break;
            }

        });

        dialog.show(getFragmentManager());

    }

    @Override
    public void showSelectDefaultDirectory()
    {
        //choose a directory
        StorageChooser chooser = new StorageChooser.Builder()
                .withActivity(getActivity())
                .withFragmentManager(getActivity().getSupportFragmentManager())
                .allowAddFolder(true)
                .allowCustomPath(true)
                .setType("dir")
                .build();

        // The chosen directory path is logged and then handed to the presenter.
        chooser.setOnSelectListener(s -> {
            Log.d("PathChooser", s);
            presenter.onClickSelectDefaultDirectory(s);
        });

        chooser.show();
    }

    @Override
    public void showUpdateApp()
    {
        if (listener != null) listener.showAppUpdate();
    }

    @Override
    public void showWebsite() {
        Helper.launchZallaRioWebsite(getActivity());
    }

    /**
     * Builds the premium-card texts from the two SKUs. When both exist, the monthly text shows the
     * free_trial label if the monthly freeTrialPeriod is non-empty, and otherwise its price; for
     * example, a price of 4.99 with no trial gives the title plus " - 4.99". If either SKU is
     * null, both texts fall back to their plain titles. createCardList then rebuilds the cards.
     */
    @Override
    public void updatePremiumPrice(Sku oneMonth, Sku oneYear) {

        if (oneMonth != null && oneYear != null){

            hasFreeTrial = oneMonth.freeTrialPeriod.length() > 0;

            if (hasFreeTrial){

                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - "
                        + getString(R.string.free_trial);

            }else {

                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - "
                        + oneMonth.price;

            }

            oneYearPrice = getString(R.string.subscription_1_year_title) + " - "
                    + oneYear.price;
        }else {

            oneMonthPrice = getString(R.string.subscription_1_month_title);
            oneYearPrice = getString(R.string.subscription_1_year_title);
        }

        createCardList();
    }

    /**
     * Same logic as updatePremiumPrice, except that a monthly trial is labelled with
     * start_free_trial instead of free_trial.
     */
    @Override
    public void updateSubscriptionPrice(Sku oneMonth, Sku oneYear) {

        if (oneMonth != null && oneYear != null){

            hasFreeTrial = oneMonth.freeTrialPeriod.length() > 0;

            if (hasFreeTrial){

                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - "
                        + getString(R.string.start_free_trial);

            }else {

                oneMonthPrice = getString(R.string.subscription_1_month_title) + " - "
                        + oneMonth.price;

            }

            oneYearPrice = getString(R.string.subscription_1_year_title) + " - "
                    + oneYear.price;
        }else {

            oneMonthPrice = getString(R.string.subscription_1_month_title);
            oneYearPrice = getString(R.string.subscription_1_year_title);
        }

        createCardList();
    }

    /**
     * Callbacks the host activity provides; the fragment forwards billing, purchase, ad and update
     * events here instead of handling them itself.
     */
    public interface OnSettingFragmentInteractionListener {
        void hideNativeAds();
        void onClickedOneMonthPremium();
        void onClickedOneYearPremium();
        void onFinishedLoadingBilling();
        void onLoadedBilling();
        void showAppUpdate();
        void showAppIsLatestVersion();
    }
}
