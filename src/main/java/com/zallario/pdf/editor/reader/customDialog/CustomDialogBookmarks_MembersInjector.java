/*
 * Supplies CustomDialogBookmarks with its AdsHelperBase. injectMembers takes an instance from the
 * provider on each call and hands it to the static injectAdsHelperBase, which writes the dialog's
 * package-visible field and can also be called directly with a ready value.
 */
package com.zallario.pdf.editor.reader.customDialog;

import com.zallario.pdf.editor.reader.ads.AdsHelperBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDialogBookmarks_MembersInjector implements MembersInjector<CustomDialogBookmarks> {
    private final Provider<AdsHelperBase> adsHelperBaseProvider;

    public CustomDialogBookmarks_MembersInjector(Provider<AdsHelperBase> adsHelperBaseProvider) {
        this.adsHelperBaseProvider = adsHelperBaseProvider;
    }

    public static MembersInjector<CustomDialogBookmarks> create(Provider<AdsHelperBase> adsHelperBaseProvider) {
        return new CustomDialogBookmarks_MembersInjector(adsHelperBaseProvider);
    }

    @Override
    public void injectMembers(CustomDialogBookmarks instance) {
        // get() is called for every injection, so the provider's scope decides whether dialogs
        // share one helper.
        injectAdsHelperBase(instance, adsHelperBaseProvider.get());
    }

    public static void injectAdsHelperBase(CustomDialogBookmarks instance, AdsHelperBase adsHelperBase) {
        instance.adsHelperBase = adsHelperBase;
    }
}
