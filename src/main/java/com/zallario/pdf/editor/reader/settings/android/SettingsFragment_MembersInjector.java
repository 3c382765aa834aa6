/*
 * Dagger members injector for SettingsFragment. It holds one Provider per injected field, and
 * injectMembers takes a value from each one and writes it straight into the fragment's non-private
 * fields.
 */
package com.zallario.pdf.editor.reader.settings.android;

import com.sellevex.premium.PremiumHelper;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  /**
   * The providers are fixed at construction. get() is called again on every injectMembers call, so
   * the scope bound to each provider decides whether instances are shared.
   */
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<PrefUtil> prefUtilProvider;

  public SettingsFragment_MembersInjector(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<PrefUtil> prefUtilProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.otherPlansPanelLauncherProvider = otherPlansPanelLauncherProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.prefUtilProvider = prefUtilProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<OtherPlansPanelLauncher> otherPlansPanelLauncherProvider,
      Provider<FileUtil> fileUtilProvider,
      Provider<PrefUtil> prefUtilProvider) {
    return new SettingsFragment_MembersInjector(
        premiumHelperProvider,
        otherPlansPanelLauncherProvider,
        fileUtilProvider,
        prefUtilProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The fields are set in declaration order; each assignment is independent of the others, so
    // the order does not change the result.
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectOtherPlansPanelLauncher(instance, otherPlansPanelLauncherProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectPrefUtil(instance, prefUtilProvider.get());
  }

  /**
   * These static setters let a single field be assigned without the other providers. They work
   * because the fragment's fields are package-private and this class is in the same package.
   */
  public static void injectPremiumHelper(
      SettingsFragment instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectOtherPlansPanelLauncher(
      SettingsFragment instance, OtherPlansPanelLauncher otherPlansPanelLauncher) {
    instance.otherPlansPanelLauncher = otherPlansPanelLauncher;
  }

  public static void injectFileUtil(
      SettingsFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectPrefUtil(
      SettingsFragment instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }
}
