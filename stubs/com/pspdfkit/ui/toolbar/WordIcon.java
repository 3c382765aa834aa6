/* Stand-in for the PSPDFKit SDK (not served): the placeholder art of a toolbar button, one solid
 * rounded shape with the button's word on it, so that the buttons can be told apart. */
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.R;

class WordIcon extends Drawable {
    private static final int WIDTH_DP = 40;
    private static final int HEIGHT_DP = 24;

    private final String word;
    private final float density;
    private final Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    WordIcon(Context context, String word) {
        this.word = word;
        density = context.getResources().getDisplayMetrics().density;
        shape.setColor(context.getColor(R.color.pspdf__item_normal));
        text.setColor(context.getColor(R.color.pspdf__item_text));
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** The shape fills the bounds; the word is as large as fits in it, at most 11dp. */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRoundRect(new RectF(bounds), 4 * density, 4 * density, shape);
        text.setTextSize(11 * density);
        float room = bounds.width() - 4 * density;
        if (text.measureText(word) > room) {
            text.setTextSize(text.getTextSize() * room / text.measureText(word));
        }
        float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2;
        canvas.drawText(word, bounds.exactCenterX(), baseline, text);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(WIDTH_DP * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(HEIGHT_DP * density);
    }

    @Override
    public void setAlpha(int alpha) {
        shape.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shape.setColorFilter(colorFilter);
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
