/*
 * Shows a list of ExtendedLocale rows in a RecyclerView. setLanguages replaces the held list and
 * redraws it, onCreateViewHolder inflates one row, and onBindViewHolder fills that row's three
 * views from the locale at its position and wires the row's tap to the listener.
 */
package com.zenvafen.helper.languageselection.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a language list: flag, name and, for a premium language, a premium mark. A tap hands
 * the row's language to the listener.
 */
class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    interface LanguageClickListener {
        void onLanguageClicked(ExtendedLocale locale);
    }

    /**
     * The adapter's own copy: setLanguages copies the caller's items in, so later changes to the
     * caller's list show only after the next setLanguages.
     */
    private final List<ExtendedLocale> languages = new ArrayList<>();
    private final LanguageClickListener listener;

    LanguageAdapter(LanguageClickListener listener) {
        this.listener = listener;
    }

    void setLanguages(List<ExtendedLocale> languages) {
        this.languages.clear();
        this.languages.addAll(languages);
        // Redraws every row; an empty list leaves zero rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to resolve layout params.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.helper_item_language_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        ExtendedLocale locale = languages.get(position);
        holder.flag.setImageResource(locale.getFlagId());
        holder.name.setText(locale.getDisplayLanguage());
        holder.premium.setVisibility(locale.isPremiumRequired() ? View.VISIBLE : View.GONE);
        // The lambda captures the locale bound at this position, and each rebind of a recycled
        // holder replaces the listener, so a tap reports that row's current language.
        holder.itemView.setOnClickListener(view -> listener.onLanguageClicked(locale));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView premium;

        LanguageViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not search the view tree again.
            flag = itemView.findViewById(R.id.helper_language_selection_item_flag);
            name = itemView.findViewById(R.id.helper_language_selection_item_name);
            premium = itemView.findViewById(R.id.helper_language_selection_item_premium);
        }
    }
}
