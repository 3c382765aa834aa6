/*
 * Sets HomePresenter's injected appRating field from a Dagger Provider. Each injectMembers call
 * takes one value from the provider's get() and assigns it through injectAppRating, which writes
 * the package-visible field directly.
 */
package com.zallario.pdf.editor.reader.home.vp;

import com.zenvafen.helper.AppRating;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<AppRating> appRatingProvider;

  public HomePresenter_MembersInjector(Provider<AppRating> appRatingProvider) {
    this.appRatingProvider = appRatingProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<AppRating> appRatingProvider) {
    return new HomePresenter_MembersInjector(appRatingProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectAppRating(instance, appRatingProvider.get());
  }

  public static void injectAppRating(HomePresenter instance, AppRating appRating) {
    instance.appRating = appRating;
  }
}
