/*
 * Defines a ContextualToolbar subclass that overrides the controller and click hooks with no-ops.
 * Menu item clicks are ignored, binding a SpecialModeController stores nothing, and
 * isControllerBound always reports false, so the toolbar never acts on a mode controller.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.special_mode.controller.base.SpecialModeController;
import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

public class CustomReadToolbar extends ContextualToolbar {
    public CustomReadToolbar(Context context) {
        super(context);
    }

    public CustomReadToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomReadToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void handleMenuItemClick(@NonNull ContextualToolbarMenuItem contextualToolbarMenuItem) {

    }

    /**
     * Returns false even after bindController, since bindController keeps no reference.
     */
    @Override
    public boolean isControllerBound() {
        return false;
    }

    @Override
    public void unbindController() {

    }

    @Override
    public void bindController(@NonNull SpecialModeController specialModeController) {

    }
}
