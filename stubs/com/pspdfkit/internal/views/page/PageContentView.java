/* Stand-in for the PSPDFKit SDK (not served): a layer of a page view, its children filling it. */
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.ViewGroup;

public abstract class PageContentView extends ViewGroup {
    public PageContentView(Context context) {
        super(context);
    }

    public abstract void recycle();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
