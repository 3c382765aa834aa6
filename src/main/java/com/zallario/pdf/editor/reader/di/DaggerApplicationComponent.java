/*
 * Wires the app's object graph. The builder collects the module instances, initialize turns each
 * module binding into a cached provider, and the inject methods push those cached objects into
 * activities, fragments and dialogs. Every provider is wrapped by DoubleCheck, so each binding is
 * created once per component, lazily on its first get(), and every screen injected by the same
 * component shares those instances. Providers are chained, so one get() can first build a whole
 * dependency chain; for example the first BillingApiClient request also creates GoogleCredentials.
 * A component must be obtained through builder() with an ApplicationModule set before inject or
 * getPremiumZallarioDI can be called.
 */
package com.zallario.pdf.editor.reader.di;

import android.content.Context;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.data.reminder.SubscriptionReminderRepository;
import com.sellevex.premium.visual.DetailedConstants;
import com.sellevex.premium.visual.PremiumDetails;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zallario.pdf.editor.reader.LoadingActivity;
import com.zallario.pdf.editor.reader.LoadingActivity_MembersInjector;
import com.zallario.pdf.editor.reader.ads.AdsHelper;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.config.AppConfigServiceRxWrapper;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks_MembersInjector;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogSettings;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogSettings_MembersInjector;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.home.android.HomeActivity_MembersInjector;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;
import com.zallario.pdf.editor.reader.home.android.HomeFragment_MembersInjector;
import com.zallario.pdf.editor.reader.pdf_preview.DialogDocumentSaved;
import com.zallario.pdf.editor.reader.pdf_preview.DialogDocumentSaved_MembersInjector;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor_MembersInjector;
import com.zallario.pdf.editor.reader.settings.android.SettingsActivity;
import com.zallario.pdf.editor.reader.settings.android.SettingsActivity_MembersInjector;
import com.zallario.pdf.editor.reader.settings.android.SettingsFragment;
import com.zallario.pdf.editor.reader.settings.android.SettingsFragment_MembersInjector;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.viewmodels.home.HomeActivityVMFactory;
import com.priridex.premium.zallario.PanelVMFactory;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;
import com.priridex.premium.zallario.limitedOffer.LimitedOfferPanelLauncher;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.billing.billingapi.BillingApiClient;
import com.zenvafen.billing.googleaccountapi.GoogleCredentials;
import com.zenvafen.helper.config.AppConfigManager;
import com.zenvafen.helper.config.AppConfigService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.solovyev.android.checkout.Billing;

/**
 * Implements ApplicationComponent by holding one cached provider per binding; these fields are
 * assigned only in initialize and are only read afterwards.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AdsHelper<UnifiedNativeAd>> provideAdsHelperProvider;

  private Provider<AdsHelperBase> providesAdsHelperBaseProvider;

  private Provider<FileUtil> provideFileUtilProvider;

  private Provider<PrefUtil> providesPrefUtilProvider;

  private Provider<AppConfigManager> providesAppConfigManagerProvider;

  private Provider<BillingApiClient> provideBillingApiClientProvider;

  private Provider<Billing> provideBillingProvider;

  private Provider<SubscriptionReminderRepository> providesSubscriptionsReminderProvider;

  private Provider<PremiumHelper> providesPremiumHelperProvider;

  private Provider<HomeActivityVMFactory> provideHomeActivityVMFactoryProvider;

  private Provider<GoogleCredentials> provideGoogleCredentialsProvider;

  private Provider<AppConfigService> provideAppConfigServiceProvider;

  private Provider<AppConfigServiceRxWrapper> providesAppConfigServiceRxWrapperProvider;

  private Provider<OtherPlansPanelLauncher> provideOtherPlansLauncherBuilderProvider;

  private Provider<LimitedOfferPanelLauncher> provideLimitedOfferLauncherBuilderProvider;

  private Provider<LimitReachedPanelLauncher> provideLimitReachedLauncherBuilderProvider;

  private Provider<DetailedConstants> providesDetailedConstantsProvider;

  /**
   * Three providers of the same PremiumDetails type are told apart only by field and by argument
   * position in initialize; swapping two of them still compiles but hands the wrong details to
   * their consumers.
   */
  private Provider<PremiumDetails> provideLimitedOfferDetailsProvider;

  private Provider<PremiumDetails> provideOtherPlansDetailsProvider;

  private Provider<PremiumDetails> provideLimitReachedDetailsProvider;

  private Provider<PanelVMFactory> providePanelVMFactoryProvider;

  private Provider<PremiumZallarioDI> providePremiumZallarioDIProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked or defaulted every
   * module that initialize reads.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each create call captures the provider objects it is
   * given at that moment, so a provider must be assigned before any later line passes it on, or
   * that factory would hold null. For example provideContextProvider is set before the
   * subscription reminder, PrefUtil and two launcher factories receive it. No binding object is
   * constructed here; only the provider chain is set up.
   */
  private void initialize(final Builder builder) {
    this.provideGoogleCredentialsProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleCredentialsFactory.create(builder.applicationModule));
    this.provideBillingApiClientProvider = DoubleCheck.provider(ApplicationModule_ProvideBillingApiClientFactory.create(builder.applicationModule, provideGoogleCredentialsProvider));
    this.provideBillingProvider = DoubleCheck.provider(ApplicationModule_ProvideBillingFactory.create(builder.applicationModule));
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.providesSubscriptionsReminderProvider = DoubleCheck.provider(PremiumModule_ProvidesSubscriptionsReminderFactory.create(builder.premiumModule, provideContextProvider));
    // PremiumHelper takes no injected dependencies here, yet this one cached provider feeds the
    // home and panel view-model factories and six injection targets, so they all share a single
    // instance.
    this.providesPremiumHelperProvider = DoubleCheck.provider(PremiumModule_ProvidesPremiumHelperFactory.create(builder.premiumModule));
    this.providesPrefUtilProvider = DoubleCheck.provider(ApplicationModule_ProvidesPrefUtilFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAppConfigServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideAppConfigServiceFactory.create(builder.applicationModule));
    this.providesAppConfigManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppConfigManagerFactory.create(builder.applicationModule, providesPrefUtilProvider));
    // The Rx wrapper depends on both the config service and the config manager, and the manager
    // depends on PrefUtil, so the first wrapper request can create PrefUtil, the manager and the
    // service before the wrapper itself.
    this.providesAppConfigServiceRxWrapperProvider = DoubleCheck.provider(ApplicationModule_ProvidesAppConfigServiceRxWrapperFactory.create(builder.applicationModule, provideAppConfigServiceProvider, providesAppConfigManagerProvider));
    this.provideOtherPlansLauncherBuilderProvider = DoubleCheck.provider(PremiumLaunchersModule_ProvideOtherPlansLauncherBuilderFactory.create(builder.premiumLaunchersModule));
    this.provideLimitedOfferLauncherBuilderProvider = DoubleCheck.provider(PremiumLaunchersModule_ProvideLimitedOfferLauncherBuilderFactory.create(builder.premiumLaunchersModule, provideContextProvider));
    this.provideLimitReachedLauncherBuilderProvider = DoubleCheck.provider(PremiumLaunchersModule_ProvideLimitReachedLauncherBuilderFactory.create(builder.premiumLaunchersModule, provideContextProvider));
    this.provideFileUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideFileUtilFactory.create(builder.applicationModule));
    this.provideHomeActivityVMFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_ProvideHomeActivityVMFactoryFactory.create(builder.viewModelFactoryModule, providesPremiumHelperProvider, providesSubscriptionsReminderProvider));
    this.provideAdsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideAdsHelperFactory.create(builder.applicationModule));
    // AdsHelperBase is derived from the cached native-ad AdsHelper, which nothing else in this
    // component requests directly; injection targets only ever receive the base.
    this.providesAdsHelperBaseProvider = DoubleCheck.provider(ApplicationModule_ProvidesAdsHelperBaseFactory.create(builder.applicationModule, provideAdsHelperProvider));
    this.providesDetailedConstantsProvider = DoubleCheck.provider(PremiumModule_ProvidesDetailedConstantsFactory.create(builder.premiumModule));
    this.provideLimitedOfferDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideLimitedOfferDetailsFactory.create(builder.premiumModule));
    this.provideOtherPlansDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideOtherPlansDetailsFactory.create(builder.premiumModule));
    this.provideLimitReachedDetailsProvider = DoubleCheck.provider(PremiumModule_ProvideLimitReachedDetailsFactory.create(builder.premiumModule));
    // The three details providers are passed as limited offer, other plans, limit reached, and the
    // next line passes the same three in the same order, so both consumers draw on the same cached
    // details objects.
    this.providePanelVMFactoryProvider = DoubleCheck.provider(PremiumModule_ProvidePanelVMFactoryFactory.create(builder.premiumModule, providesPremiumHelperProvider, provideBillingProvider, providesDetailedConstantsProvider, provideLimitedOfferDetailsProvider, provideOtherPlansDetailsProvider, provideLimitReachedDetailsProvider));
    // PremiumZallarioDI is handed the same cached provider objects used to build the panel
    // view-model factory, not fresh ones.
    this.providePremiumZallarioDIProvider = DoubleCheck.provider(ApplicationModule_ProvidePremiumZallarioDIFactory.create(builder.applicationModule, providePanelVMFactoryProvider, providesDetailedConstantsProvider, provideLimitedOfferDetailsProvider, provideOtherPlansDetailsProvider, provideLimitReachedDetailsProvider));
  }

  /**
   * Each private inject helper calls the matching MembersInjector setters with values from the
   * cached providers and returns the instance it was given; the public inject methods ignore that
   * return value.
   */
  private CustomDialogBookmarks injectCustomDialogBookmarks(CustomDialogBookmarks instance) {
    CustomDialogBookmarks_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    return instance;
  }

  private CustomDialogSettings injectCustomDialogSettings(CustomDialogSettings instance) {
    CustomDialogSettings_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    CustomDialogSettings_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    return instance;
  }

  private DialogDocumentSaved injectDialogDocumentSaved(DialogDocumentSaved instance) {
    DialogDocumentSaved_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    return instance;
  }

  /**
   * HomeActivity receives nine dependencies. The first HomeActivity injection may construct
   * PremiumHelper, the three panel launchers, Billing, FileUtil, the home view-model factory
   * (which also pulls the subscription reminder repository and Context), PrefUtil and the ads
   * helpers; later injections reuse every one of them.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    HomeActivity_MembersInjector.injectOtherPlansPanelLauncher(instance, provideOtherPlansLauncherBuilderProvider.get());
    HomeActivity_MembersInjector.injectLimitedOfferPanelLauncher(instance, provideLimitedOfferLauncherBuilderProvider.get());
    HomeActivity_MembersInjector.injectLimitReachedPanelLauncher(instance, provideLimitReachedLauncherBuilderProvider.get());
    HomeActivity_MembersInjector.injectMBilling(instance, provideBillingProvider.get());
    HomeActivity_MembersInjector.injectFileUtil(instance, provideFileUtilProvider.get());
    HomeActivity_MembersInjector.injectHomeActivityVMFactory(instance, provideHomeActivityVMFactoryProvider.get());
    HomeActivity_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    HomeActivity_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    HomeFragment_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    HomeFragment_MembersInjector.injectOtherPlansPanelLauncher(instance, provideOtherPlansLauncherBuilderProvider.get());
    HomeFragment_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    return instance;
  }

  /**
   * LoadingActivity is the only target given the billing API client and the config Rx wrapper, so
   * injecting a LoadingActivity is the only path that builds GoogleCredentials, BillingApiClient,
   * AppConfigService, AppConfigManager and the wrapper.
   */
  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    LoadingActivity_MembersInjector.injectMBillingApiClient(instance, provideBillingApiClientProvider.get());
    LoadingActivity_MembersInjector.injectMBilling(instance, provideBillingProvider.get());
    LoadingActivity_MembersInjector.injectMSubscriptionReminderRepository(instance, providesSubscriptionsReminderProvider.get());
    LoadingActivity_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    LoadingActivity_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    LoadingActivity_MembersInjector.injectAppConfigServiceRxWrapper(instance, providesAppConfigServiceRxWrapperProvider.get());
    return instance;
  }

  private PdfReaderEditor injectPdfReaderEditor(PdfReaderEditor instance) {
    PdfReaderEditor_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    PdfReaderEditor_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    PdfReaderEditor_MembersInjector.injectLimitReachedPanelLauncher(instance, provideLimitReachedLauncherBuilderProvider.get());
    PdfReaderEditor_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    SettingsActivity_MembersInjector.injectMBilling(instance, provideBillingProvider.get());
    SettingsActivity_MembersInjector.injectAdsHelperBase(instance, providesAdsHelperBaseProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPremiumHelper(instance, providesPremiumHelperProvider.get());
    SettingsFragment_MembersInjector.injectOtherPlansPanelLauncher(instance, provideOtherPlansLauncherBuilderProvider.get());
    SettingsFragment_MembersInjector.injectFileUtil(instance, provideFileUtilProvider.get());
    SettingsFragment_MembersInjector.injectPrefUtil(instance, providesPrefUtilProvider.get());
    return instance;
  }

  @Override
  public PremiumZallarioDI getPremiumZallarioDI() {
    // The first call builds PremiumZallarioDI; later calls on the same component return that same
    // cached instance, while a separately built component keeps its own.
    return providePremiumZallarioDIProvider.get();
  }

  @Override
  public void inject(LoadingActivity loadingActivity) {
    // The public entry points only delegate to the private helpers. Java picks the overload from
    // the argument's static type, so an object passed through a variable of a supertype needs a
    // matching overload to compile.
    injectLoadingActivity(loadingActivity);
  }

  @Override
  public void inject(CustomDialogBookmarks customDialogBookmarks) {
    injectCustomDialogBookmarks(customDialogBookmarks);
  }

  @Override
  public void inject(CustomDialogSettings customDialogSettings) {
    injectCustomDialogSettings(customDialogSettings);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(DialogDocumentSaved dialogDocumentSaved) {
    injectDialogDocumentSaved(dialogDocumentSaved);
  }

  @Override
  public void inject(PdfReaderEditor pdfReaderEditor) {
    injectPdfReaderEditor(pdfReaderEditor);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * Collects the four modules before construction; only ApplicationModule has no default, and the
   * other three are created with their no-argument constructors when left unset.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private PremiumLaunchersModule premiumLaunchersModule;

    private PremiumModule premiumModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Fails fast with an IllegalStateException naming the module class, because
      // ApplicationModule supplies the Context and the other application bindings that initialize
      // wires up.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (premiumModule == null) {
        this.premiumModule = new PremiumModule();
      }
      if (premiumLaunchersModule == null) {
        this.premiumLaunchersModule = new PremiumLaunchersModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      // Every call creates a separate component with its own DoubleCheck caches, so two builds
      // give two independent sets of cached providers, even though they share the module objects
      // held by this builder.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Setters reject null at once through checkNotNull, which throws NullPointerException;
      // passing null therefore cannot fall back to the default, and the setter must be left
      // uncalled instead.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder premiumLaunchersModule(PremiumLaunchersModule premiumLaunchersModule) {
      this.premiumLaunchersModule = Preconditions.checkNotNull(premiumLaunchersModule);
      return this;
    }

    public Builder premiumModule(PremiumModule premiumModule) {
      this.premiumModule = Preconditions.checkNotNull(premiumModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }
  }
}
