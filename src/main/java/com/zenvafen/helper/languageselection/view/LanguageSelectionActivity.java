package com.zenvafen.helper.languageselection.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.ExtendedLocale;

/**
 * Hosts the language selection. A caller starts it for a result with createIntent and gets back
 * RESULT_OK with the chosen pair in EXTRA_FROM and EXTRA_TO ("auto" or a code such as "en" or
 * "zh_TW"), RESULT_CANCELED when the user leaves, or RESULT_GO_PREMIUM when a free user picked a
 * premium language: the caller then opens its premium panel.
 */
public class LanguageSelectionActivity extends AppCompatActivity {

    public static final String EXTRA_LANGUAGES = "language_selection_languages";
    public static final String EXTRA_PREMIUM_LANGUAGES = "language_selection_premium_languages";
    public static final String EXTRA_PREMIUM_USER = "language_selection_premium_user";
    public static final String EXTRA_FROM = "language_selection_from";
    public static final String EXTRA_TO = "language_selection_to";

    public static final int RESULT_GO_PREMIUM = RESULT_FIRST_USER;

    private static final String FRAGMENT_TAG = "LANGUAGE_SELECTION_FRAGMENT";

    private Toolbar toolbar;
    private LanguageSelectionFragment fragment;

    /**
     * languages are language tags ("en", "pt-BR"); premiumLanguages, those of them only a premium
     * user may choose. from and to may be null: auto-detect and the device's language then.
     */
    public static Intent createIntent(Context context, String[] languages, String[] premiumLanguages, boolean premiumUser,
                                      String from, String to) {
        return new Intent(context, LanguageSelectionActivity.class)
                .putExtra(EXTRA_LANGUAGES, languages)
                .putExtra(EXTRA_PREMIUM_LANGUAGES, premiumLanguages)
                .putExtra(EXTRA_PREMIUM_USER, premiumUser)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_TO, to);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_activity_language_selection);
        toolbar = findViewById(R.id.helper_language_selection_toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        findViewById(R.id.helper_language_selection_textView_done).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.helper_language_selection_textView_search).setOnClickListener(new SearchClickListener(this));

        fragment = (LanguageSelectionFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = LanguageSelectionFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.helper_language_selection_container, fragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    Toolbar getToolbar() {
        return toolbar;
    }

    void onBackClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    void onDoneClick(View view) {
        fragment.finishSelection();
    }

    void onSearchClick(View view) {
        fragment.toggleSearch();
    }

    void finishLanguageSelection(ExtendedLocale from, ExtendedLocale to) {
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_FROM, from.getLanguageCode())
                .putExtra(EXTRA_TO, to != null ? to.getLanguageCode() : null));
        finish();
    }

    void goPremium() {
        setResult(RESULT_GO_PREMIUM);
        finish();
    }
}
