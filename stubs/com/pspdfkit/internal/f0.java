/* Stand-in for the PSPDFKit SDK (not served): SDK-internal services: licence, schedulers, page render cache. */
package com.pspdfkit.internal;

import com.pspdfkit.document.PdfDocument;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class f0 {
    private f0() {
    }

    /** The licence. */
    public static License j() {
        return new License();
    }

    /** The schedulers. */
    public static Schedulers2 q() {
        return new Schedulers2();
    }

    /** The page render cache. */
    public static RenderCache g() {
        return new RenderCache();
    }

    public static final class License {
        /** Whether the licence holds digital signatures: it never does here. */
        public boolean d() {
            return false;
        }
    }

    public static final class Schedulers2 {
        public Scheduler a() {
            return Schedulers.computation();
        }

        public Scheduler b() {
            return Schedulers.io();
        }
    }

    public static final class RenderCache {
        /** Drops the cached renders of a page: pages are not cached here. */
        public Completable a(PdfDocument document, int pageIndex) {
            return Completable.complete();
        }
    }
}
