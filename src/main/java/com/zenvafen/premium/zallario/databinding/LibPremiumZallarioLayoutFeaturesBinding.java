/*
 * A binding with no variables for a five-row features layout. The constructor maps eleven view
 * slots from the root and stores an icon and a text for each row. Row n takes its icon from slot
 * 2n-1 and its text from slot 2n, so row 3 uses slots 5 and 6. Every binding callback is a no-op.
 * A containing binding fills the rows by calling the static bindFeature with a row's icon, text
 * and detail.
 */
package com.zenvafen.premium.zallario.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellevex.premium.visual.PremiumDetailBinding;
import com.sellevex.premium.visual.SizeAwareTextView;

import static com.sellevex.premium.visual.BindingAdaptersKt.setSrcCompat;

/**
 * The features rows included in the limit-reached panel (lib_premium_zallario_layout_features).
 * It has no variables: the panel's binding writes its details into these rows.
 */
public class LibPremiumZallarioLayoutFeaturesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewFeature1, imageViewFeature2, imageViewFeature3, imageViewFeature4, imageViewFeature5;

  @NonNull
  public final SizeAwareTextView textViewFeature1, textViewFeature2, textViewFeature3, textViewFeature4, textViewFeature5;

  public LibPremiumZallarioLayoutFeaturesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the ten tagged views sit at 1 to 10, and slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private LibPremiumZallarioLayoutFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing observable is registered here.
    super(bindingComponent, root, 0);
    imageViewFeature1 = (ImageView) bindings[1];
    textViewFeature1 = (SizeAwareTextView) bindings[2];
    imageViewFeature2 = (ImageView) bindings[3];
    textViewFeature2 = (SizeAwareTextView) bindings[4];
    imageViewFeature3 = (ImageView) bindings[5];
    textViewFeature3 = (SizeAwareTextView) bindings[6];
    imageViewFeature4 = (ImageView) bindings[7];
    textViewFeature4 = (SizeAwareTextView) bindings[8];
    imageViewFeature5 = (ImageView) bindings[9];
    textViewFeature5 = (SizeAwareTextView) bindings[10];
    // Tags the root with this binding so that a later lookup from the root view finds it.
    setRootTag(root);
  }

  /**
   * A row shows its detail's icon and text; a null detail leaves the row as it is.
   */
  static void bindFeature(ImageView icon, SizeAwareTextView text, @Nullable PremiumDetailBinding detail) {
    if (detail != null) {
      setSrcCompat(icon, detail.getIcon());
      // The text is read once through get(); nothing here keeps the row in step with later changes
      // to the description.
      text.setText(detail.getDescription().get());
    }
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, so executePendingBindings has no work to run.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because this binding takes no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
