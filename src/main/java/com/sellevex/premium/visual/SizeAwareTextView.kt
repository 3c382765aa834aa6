/*
 * A text view that reports its text size after each draw in which the size changed, plus a Binder
 * that links several such views. When one bound view's size changes, the Binder pushes that size,
 * in pixels, to the others. bind installs one shared listener on every registered view that is
 * still alive, so views must be added before bind is called. unbind removes the listener from
 * them.
 */
package com.sellevex.premium.visual

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import java.lang.ref.WeakReference

class SizeAwareTextView: AppCompatTextView {

    interface OnTextSizeChangedListener {
        fun onTextSizeChanged(view: SizeAwareTextView, textSize: Float)
    }

    class Binder {

        private val textViews = mutableListOf<WeakReference<SizeAwareTextView>>()

        fun add(textView: SizeAwareTextView): Binder {
            textViews.add(WeakReference(textView))
            return this
        }

        fun remove(textView: SizeAwareTextView) = apply {
            textViews.removeAll {
                // A cleared reference yields null and so also matches, so removing one view also
                // prunes any views already garbage-collected.
                it.get()?.equals(textView) ?: true
            }
        }

        fun clear(): Binder {
            textViews.clear()
            return this
        }

        fun bind(): Binder {
            // The snapshot means views added after bind are neither notified nor given the
            // listener until bind is called again.
            val boundViews = textViews.toSet()
            // Propagates a size change of one bound view to the other bound views
            val commonListener = object : OnTextSizeChangedListener {
                override fun onTextSizeChanged(view: SizeAwareTextView, textSize: Float) {
                    boundViews.forEach {
                        val other = it.get()
                        // The size comparison ends the echo: the resized view redraws and reports
                        // the same size, which every other view then already has.
                        if (other != null && other != view && other.textSize != textSize) {
                            other.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        }
                    }
                }
            }
            textViews.forEach { it.get()?.onTextSizeChangedListener = commonListener }
            return this
        }

        fun unbind(): Binder {
            textViews.forEach { it.get()?.onTextSizeChangedListener = null }
            return this
        }

    }

    /**
     * Starting at 0 means the first draw with a nonzero size always notifies the listener.
     */
    private var lastTextSize: Float = 0.0f

    var onTextSizeChangedListener: OnTextSizeChangedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lastTextSize != textSize) {
            lastTextSize = textSize
            onTextSizeChangedListener?.onTextSizeChanged(this, lastTextSize)
        }
    }

}
