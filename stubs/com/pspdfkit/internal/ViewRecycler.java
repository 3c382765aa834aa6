/* Stand-in for the PSPDFKit SDK (not served): collects annotation views to recycle and runs an action when done. */
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

public class ViewRecycler {
    private final List<AnnotationView> views = new ArrayList<>();

    public void add(AnnotationView view) {
        views.add(view);
    }

    /** Views keep no resources here, so the action runs at once. */
    public void runWhenDone(Action action) throws Exception {
        views.clear();
        action.run();
    }
}
