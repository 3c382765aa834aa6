/*
 * Replaces App's dependency component with one built lazily on the first call, from an
 * ApplicationModule that is given PlayBillingBinding.newBilling().
 */
package com.zallario.pdf.editor.reader.settings.android;

import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.di.ApplicationComponent;
import com.zallario.pdf.editor.reader.di.ApplicationModule;
import com.zallario.pdf.editor.reader.di.DaggerApplicationComponent;

import playbilling.PlayBillingBinding;

/** The app with a Billing that takes the store stand-in's unsigned purchases. */
public class PurchaseTestApp extends App {
    private ApplicationComponent component;

    @Override
    public ApplicationComponent getApplicationComponent() {
        // The component is built once and then kept, so every later caller gets the same component
        // and the same billing object.
        if (component == null) {
            component = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this, PlayBillingBinding.newBilling()))
                    .build();
        }
        return component;
    }
}
