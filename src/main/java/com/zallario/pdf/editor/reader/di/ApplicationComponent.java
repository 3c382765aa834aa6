/*
 * Declares the component that joins ApplicationModule, PremiumLaunchersModule, PremiumModule and
 * ViewModelFactoryModule into one @Singleton-scoped graph, so each @Singleton binding is created
 * at most once per component instance. Activities, fragments and dialogs call the inject overload
 * for their own type to have their injectable members filled from that graph, and other code can
 * fetch PremiumZallarioDI directly.
 */
package com.zallario.pdf.editor.reader.di;

import com.zallario.pdf.editor.reader.LoadingActivity;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogSettings;
import com.zallario.pdf.editor.reader.home.android.HomeActivity;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;
import com.zallario.pdf.editor.reader.pdf_preview.DialogDocumentSaved;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zallario.pdf.editor.reader.settings.android.SettingsActivity;
import com.zallario.pdf.editor.reader.settings.android.SettingsFragment;
import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        PremiumLaunchersModule.class,
        PremiumModule.class,
        ViewModelFactoryModule.class
})
public interface ApplicationComponent {
    // Gives code outside the inject targets below access to the same PremiumZallarioDI singleton.
    PremiumZallarioDI getPremiumZallarioDI();

    // Overloads are chosen by the static type of the argument, so passing a subclass fills only
    // the members the declared type knows about.
    void inject(LoadingActivity loadingActivity);

    void inject(CustomDialogBookmarks customDialogBookmarks);
    void inject(CustomDialogSettings customDialogSettings);

    void inject(PdfReaderEditor pdfReaderEditor);

    void inject(HomeActivity homeActivity);
    void inject(SettingsActivity settingsActivity);

    void inject(HomeFragment homeFragment);
    void inject(SettingsFragment settingsFragment);

    void inject(DialogDocumentSaved dialogDocumentSaved);
}
