/*
 * Sets DialogDocumentSaved's prefUtil field from a Dagger Provider. Each injectMembers call asks
 * the provider for an instance and passes it to the static injectPrefUtil, which writes the
 * package-visible field directly. create is a factory equivalent to the constructor.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import com.zallario.pdf.editor.reader.util.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogDocumentSaved_MembersInjector implements MembersInjector<DialogDocumentSaved> {
  private final Provider<PrefUtil> prefUtilProvider;

  public DialogDocumentSaved_MembersInjector(Provider<PrefUtil> prefUtilProvider) {
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<DialogDocumentSaved> create(Provider<PrefUtil> prefUtilProvider) {
    return new DialogDocumentSaved_MembersInjector(prefUtilProvider);
  }

  @Override
  public void injectMembers(DialogDocumentSaved instance) {
    injectPrefUtil(instance, prefUtilProvider.get());
  }

  public static void injectPrefUtil(DialogDocumentSaved instance, PrefUtil prefUtil) {
    instance.prefUtil = prefUtil;
  }
}
