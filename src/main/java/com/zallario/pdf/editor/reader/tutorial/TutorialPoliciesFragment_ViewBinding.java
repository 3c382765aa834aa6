/*
 * Binds the four views of the policies screen from the given root view into the fragment's fields,
 * and unbind sets them back to null. findRequiredViewAsType throws when an id is missing or has
 * another type, and the message names the field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.zallario.pdf.editor.reader.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class TutorialPoliciesFragment_ViewBinding implements Unbinder {
    private TutorialPoliciesFragment target;

    public TutorialPoliciesFragment_ViewBinding(TutorialPoliciesFragment target, View source) {
        this.target = target;

        target.policiesBackgroundRl = Utils.findRequiredViewAsType(source, R.id.policies_background_layout, "field 'policiesBackgroundRl'", RelativeLayout.class);
        target.policiesIconIv = Utils.findRequiredViewAsType(source, R.id.policies_icon, "field 'policiesIconIv'", ImageView.class);
        target.policiesAgreeButtonLl = Utils.findRequiredViewAsType(source, R.id.policies_agree_button, "field 'policiesAgreeButtonLl'", LinearLayout.class);
        target.policiesLearnMoreTv = Utils.findRequiredViewAsType(source, R.id.policies_learn_more, "field 'policiesLearnMoreTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TutorialPoliciesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.policiesBackgroundRl = null;
        target.policiesIconIv = null;
        target.policiesAgreeButtonLl = null;
        target.policiesLearnMoreTv = null;
    }
}
