/* Stand-in for the PSPDFKit SDK (not served): holds the main toolbar and shows one contextual toolbar below it. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ToolbarCoordinatorLayout extends LinearLayout {
    public interface OnContextualToolbarLifecycleListener {
        void onPrepareContextualToolbar(ContextualToolbar toolbar);

        void onDisplayContextualToolbar(ContextualToolbar toolbar);

        void onRemoveContextualToolbar(ContextualToolbar toolbar);
    }

    private OnContextualToolbarLifecycleListener lifecycleListener;
    private ContextualToolbar displayedToolbar;

    public ToolbarCoordinatorLayout(Context context) {
        this(context, null);
    }

    public ToolbarCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnContextualToolbarLifecycleListener(OnContextualToolbarLifecycleListener listener) {
        lifecycleListener = listener;
    }

    /**
     * Prepares, adds and announces the toolbar, after removing the one shown before. The toolbar
     * already shown (or being prepared) is left as it is.
     */
    public void displayContextualToolbar(ContextualToolbar toolbar, boolean animate) {
        if (toolbar == displayedToolbar) {
            return;
        }
        removeContextualToolbar(false);
        displayedToolbar = toolbar;
        if (lifecycleListener != null) {
            lifecycleListener.onPrepareContextualToolbar(toolbar);
        }
        if (displayedToolbar != toolbar) {
            return;
        }
        attachContextualToolbar();
        if (lifecycleListener != null) {
            lifecycleListener.onDisplayContextualToolbar(toolbar);
        }
    }

    public void removeContextualToolbar(boolean animate) {
        ContextualToolbar toolbar = displayedToolbar;
        if (toolbar == null) {
            return;
        }
        displayedToolbar = null;
        removeView(toolbar);
        if (lifecycleListener != null) {
            lifecycleListener.onRemoveContextualToolbar(toolbar);
        }
    }

    /** Puts the displayed toolbar into this layout, when it is not in it yet. */
    public void attachContextualToolbar() {
        if (displayedToolbar == null || displayedToolbar.getParent() == this) {
            return;
        }
        if (displayedToolbar.getParent() != null) {
            ((ViewGroup) displayedToolbar.getParent()).removeView(displayedToolbar);
        }
        addView(displayedToolbar);
    }

    public ContextualToolbar getCurrentlyDisplayedContextualToolbar() {
        return displayedToolbar;
    }
}
