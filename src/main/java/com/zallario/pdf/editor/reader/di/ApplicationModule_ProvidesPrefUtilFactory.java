/*
 * Supplies PrefUtil by reading a Context from its provider and passing it to
 * ApplicationModule.providesPrefUtil, which builds a new PrefUtil around it. get() throws
 * NullPointerException with the given message if the module returns null, while the static proxy
 * takes a Context directly and skips the check.
 */
package com.zallario.pdf.editor.reader.di;

import android.content.Context;

import com.zallario.pdf.editor.reader.util.PrefUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesPrefUtilFactory
    implements Factory<PrefUtil> {
  private final ApplicationModule module;

  /**
   * The module's Context binding returns its App object; this provider is read once per get()
   * call.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesPrefUtilFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefUtil get() {
    return Preconditions.checkNotNull(
        module.providesPrefUtil(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefUtil> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesPrefUtilFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#providesPrefUtil(Context)}. */
  public static PrefUtil proxyProvidesPrefUtil(
      ApplicationModule instance, Context context) {
    return instance.providesPrefUtil(context);
  }
}
