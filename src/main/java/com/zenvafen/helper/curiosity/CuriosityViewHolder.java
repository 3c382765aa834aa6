/*
 * Shows one Curiosity as a card row in a RecyclerView: the constructor binds the card, share
 * button and text view through ButterKnife, and bind fills the text with the fact in italics
 * between curly quotes and routes share-button presses to a ShareCuriosityListener supplied by the
 * owner.
 */
package com.zenvafen.helper.curiosity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CuriosityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cardViewBackground)
    CardView cardViewBackground;
    @BindView(R.id.imageButtonShare)
    FrameLayout imageButtonShare;
    /**
     * Supplied once at construction; it must be non-null by the time the share button is pressed,
     * since the click handler calls it directly.
     */
    private ShareCuriosityListener listener;
    @BindView(R.id.textViewFact)
    TextView textViewFact;

    public interface ShareCuriosityListener {
        void onShareCuriosity(Curiosity curiosity);
    }

    public CuriosityViewHolder(View itemView, ShareCuriosityListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(final Context context, final Curiosity curiosity) {
        // Clicks on the card itself are consumed without any action
        this.cardViewBackground.setOnClickListener(view -> { });
        // The lambda captures the Curiosity of this bind call; rebinding a recycled holder
        // replaces the listener, so a press always shares the entry bound last.
        this.imageButtonShare.setOnClickListener(view -> this.listener.onShareCuriosity(curiosity));
        SpannableString leftQuotation = new SpannableString("“");
        leftQuotation.setSpan(new StyleSpan(Typeface.ITALIC), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        String factText = context.getString(curiosity.getFactResId());
        SpannableString sentence = new SpannableString(factText);
        sentence.setSpan(new StyleSpan(Typeface.ITALIC), 0, factText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString rightQuotation = new SpannableString("”");
        rightQuotation.setSpan(new StyleSpan(Typeface.ITALIC), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // TextUtils.concat keeps each part's spans, so a fact "abc" becomes the five-character
        // text “abc” with every character italic.
        this.textViewFact.setText(TextUtils.concat(leftQuotation, sentence, rightQuotation));
    }
}
