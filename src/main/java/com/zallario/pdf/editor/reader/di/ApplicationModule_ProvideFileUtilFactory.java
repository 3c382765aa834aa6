/*
 * Lets the graph obtain FileUtil from ApplicationModule. get() asks the module for it and throws
 * NullPointerException if none is returned, and the static proxy calls the module with no check.
 */
package com.zallario.pdf.editor.reader.di;

import com.zallario.pdf.editor.reader.util.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFileUtilFactory implements Factory<FileUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFileUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FileUtil get() {
    // provideFileUtil builds a new FileUtil around the module's App on each call, so repeated
    // get() calls give distinct objects.
    return Preconditions.checkNotNull(
        module.provideFileUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileUtil> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFileUtilFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideFileUtil()}. */
  public static FileUtil proxyProvideFileUtil(ApplicationModule instance) {
    return instance.provideFileUtil();
  }
}
