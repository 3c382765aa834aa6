/* Stand-in for the PSPDFKit SDK (not served): the SDK's background executor. */
package com.pspdfkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerProvider {
    private static final Executor EXECUTOR = new Executor();

    private SchedulerProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static final class Executor {
        public Scheduler getScheduler() {
            return Schedulers.io();
        }
    }
}
