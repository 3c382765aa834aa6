/*
 * Holds the panels' scope annotation; the private constructor keeps the class from being
 * instantiated.
 */
package com.priridex.premium.zallario.dependencyInjection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

public final class Scopes {

    private Scopes() {
    }

    /**
     * One instance per PremiumZallarioDI component.
     */
    @Scope
    @Retention(RetentionPolicy.RUNTIME)
    public @interface PremiumZallario {
    }
}
