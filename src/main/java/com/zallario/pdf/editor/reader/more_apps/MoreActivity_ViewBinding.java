/*
 * Assigns MoreActivity's two annotated view fields by id from the window's decor view, and clears
 * them in unbind. The lookups are required, so a layout missing either id fails at bind time
 * instead of leaving a null field.
 */
package com.zallario.pdf.editor.reader.more_apps;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallario.pdf.editor.reader.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.download_button, "field 'downloadButton'", Button.class);
    target.noThanks = Utils.findRequiredViewAsType(source, R.id.no_thanks, "field 'noThanks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind call is rejected, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadButton = null;
    target.noThanks = null;
  }
}
