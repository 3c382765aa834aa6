package com.priridex.premium.zallario;

import android.app.Application;

import com.priridex.premium.zallario.dependencyInjection.PremiumZallarioDI;

/** The panels' host application: a test hands it the PremiumZallarioDI the app would build. */
public class PanelTestApp extends Application implements PremiumZallarioDI.Provider {
    PremiumZallarioDI premiumZallarioDI;

    @Override
    public PremiumZallarioDI getPremiumZallarioDI() {
        return premiumZallarioDI;
    }
}
