/*
 * Binds three views of a fact card holder by id under a root view, and releases them again. The
 * constructor fills the holder's fields at once. unbind must come after it and only once: the
 * first call clears the stored holder, so a second call throws.
 */
package com.zenvafen.helper.curiosity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvafen.helper.R;

/**
 * Wires the fact holder's card, share button and fact text to the views found by id under source,
 * and nulls them again in unbind.
 */
public class CuriosityViewHolder_ViewBinding implements Unbinder {
  private CuriosityViewHolder target;

  @UiThread
  public CuriosityViewHolder_ViewBinding(CuriosityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing under source or the view there has another
    // type, so a layout change fails here rather than later.
    target.cardViewBackground = Utils.findRequiredViewAsType(source, R.id.cardViewBackground, "field 'cardViewBackground'", CardView.class);
    target.imageButtonShare = Utils.findRequiredViewAsType(source, R.id.imageButtonShare, "field 'imageButtonShare'", FrameLayout.class);
    target.textViewFact = Utils.findRequiredViewAsType(source, R.id.textViewFact, "field 'textViewFact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuriosityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before its fields, so a repeated unbind hits the check above
    // instead of working on a holder it no longer owns.
    this.target = null;

    target.cardViewBackground = null;
    target.imageButtonShare = null;
    target.textViewFact = null;
  }
}
