/*
 * Fills the two injected fields of CustomDialogSettings from providers. injectMembers takes one
 * instance from each provider per call and assigns it directly, which works because the fields are
 * package-private and this class is in the same package. The static inject methods let a caller
 * set one field with an instance it already holds, and create wraps the two providers in a new
 * injector.
 */
package com.zallario.pdf.editor.reader.customDialog;

import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.util.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDialogSettings_MembersInjector implements MembersInjector<CustomDialogSettings> {
  private final Provider<PrefUtil> prefUtilProvider;

  private final Provider<AdsHelperBase> adsHelperBaseProvider;

  public CustomDialogSettings_MembersInjector(Provider<PrefUtil> prefUtilProvider,
                                              Provider<AdsHelperBase> adsHelperBaseProvider) {
    this.prefUtilProvider = prefUtilProvider;
    this.adsHelperBaseProvider = adsHelperBaseProvider;
  }

  public static MembersInjector<CustomDialogSettings> create(Provider<PrefUtil> prefUtilProvider,
      Provider<AdsHelperBase> adsHelperBaseProvider) {
    return new CustomDialogSettings_MembersInjector(prefUtilProvider, adsHelperBaseProvider);
  }

  @Override
  public void injectMembers(CustomDialogSettings instance) {
    injectPrefUtil(instance, prefUtilProvider.get());
    injectAdsHelperBase(instance, adsHelperBaseProvider.get());
  }

  public static void injectPrefUtil(CustomDialogSettings instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }

  public static void injectAdsHelperBase(CustomDialogSettings instance, AdsHelperBase adsHelperBase) {
    instance.adsHelperBase = adsHelperBase;
  }
}
