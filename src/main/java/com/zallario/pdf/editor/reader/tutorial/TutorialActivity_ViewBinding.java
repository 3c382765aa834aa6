/*
 * Binds the tutorial activity's close button, pager and indicator by id and clears them again in
 * unbind(); a second unbind() throws because target is already null.
 */
package com.zallario.pdf.editor.reader.tutorial;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zallario.pdf.editor.reader.R;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity target;

    public TutorialActivity_ViewBinding(TutorialActivity target) {
        // Without a source view the lookups search the activity's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.tutorial_close, "field 'closeButton'", AppCompatImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_view_pager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tutorial_indicator, "field 'indicator'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TutorialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeButton = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
