/*
 * Builds the selectable languages from its arguments, creates the presenter once and attaches it
 * to each new view, and forwards taps, search text and radio changes to it. In the other
 * direction, the presenter drives the screen through the LanguageSelectionView methods at the end
 * of this class. Radio changes go through an Rx pipeline that pairs each checked id with the side
 * last recorded, so only a real change of side reaches the presenter. Subscriptions live in one
 * CompositeDisposable that is cleared whenever the view is destroyed.
 */
package com.zenvafen.helper.languageselection.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.helper.R;
import com.zenvafen.helper.languageselection.presenter.LanguageSelectionPresenter;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The language selection screen: the from/to pair as two radio buttons (the checked one is the
 * side being chosen), a swap button, the recent languages, a search field and the language list.
 * Its arguments are LanguageSelectionActivity's extras. It is the view of its Mosby presenter (as
 * MaterialAboutFragment is: Mosby's own MvpFragment needs the pre-AndroidX support library),
 * attached while the fragment's view exists.
 */
public class LanguageSelectionFragment extends Fragment implements LanguageSelectionView {

    /**
     * Name of the private SharedPreferences file handed to the presenter.
     */
    private static final String PREFERENCES = "language_selection";

    private RadioGroup radioGroupSides;
    private RadioButton radioButtonFrom;
    private RadioButton radioButtonTo;
    private TextView textViewSwap;
    private TextView textViewRecent;
    private RecyclerView recyclerViewRecent;
    private EditText editTextSearch;
    private View searchBar;
    private TextView textViewCount;
    private TextView textViewMessage;
    private ProgressBar progressBar;
    private LanguageAdapter languageAdapter;
    private LanguageAdapter recentAdapter;

    private LanguageSelectionPresenter presenter;

    /**
     * Receives each checked radio id. A PublishSubject only passes on ids checked after
     * subscribing.
     */
    private final PublishSubject<Integer> checkedIds = PublishSubject.create();
    /**
     * Records whether the to side is the one checked. The default of false gives withLatestFrom a
     * value, so the very first check is not dropped.
     */
    private final BehaviorSubject<Boolean> showToLanguageButton = BehaviorSubject.createDefault(false);
    /**
     * Cleared, not disposed, in onDestroyView, so it can take new subscriptions when the view is
     * created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static LanguageSelectionFragment newInstance(Bundle arguments) {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private LanguageSelectionPresenter createPresenter() {
        // EXTRA_PREMIUM_USER defaults to false when the extra is absent.
        Bundle arguments = requireArguments();
        return new LanguageSelectionPresenter(languages(arguments),
                requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
                arguments.getBoolean(LanguageSelectionActivity.EXTRA_PREMIUM_USER));
    }

    /**
     * Auto-detect first, then the caller's languages, each named in the device's language.
     */
    private List<ExtendedLocale> languages(Bundle arguments) {
        List<ExtendedLocale> languages = new ArrayList<>();
        ExtendedLocale auto = new ExtendedLocale();
        auto.setAuto(true);
        auto.setDisplayLanguage(getString(R.string.helper_language_selection_auto));
        auto.setFlagId(R.drawable.helper_language_selection_auto);
        // Auto-detect always sits at index 0, ahead of every caller language.
        languages.add(auto);
        String[] premiumCodes = arguments.getStringArray(LanguageSelectionActivity.EXTRA_PREMIUM_LANGUAGES);
        // With no premium array, no language requires premium.
        List<String> premium = premiumCodes != null ? Arrays.asList(premiumCodes) : new ArrayList<>();
        for (String code : arguments.getStringArray(LanguageSelectionActivity.EXTRA_LANGUAGES)) {
            // Underscores become hyphens so forLanguageTag can parse the code, e.g. "zh_TW"
            // becomes the tag "zh-TW".
            Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
            String name = locale.getDisplayName();
            ExtendedLocale language = new ExtendedLocale();
            language.setLocale(locale);
            // Only the first letter is upper-cased, in the device locale. With an English device,
            // "zh_TW" shows as "Chinese (Taiwan)".
            language.setDisplayLanguage(name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1));
            language.setFlagId(R.drawable.helper_language_selection_flag);
            // Matches the raw code as given, so a premium entry must be spelled exactly like its
            // entry in EXTRA_LANGUAGES.
            language.setPremiumRequired(premium.contains(code));
            languages.add(language);
        }
        return languages;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helper_fragment_language_selection, container, false);
        radioGroupSides = view.findViewById(R.id.helper_language_selection_radioGroup_sides);
        radioButtonFrom = view.findViewById(R.id.helper_language_selection_radioButton_from);
        radioButtonTo = view.findViewById(R.id.helper_language_selection_radioButton_to);
        textViewSwap = view.findViewById(R.id.helper_language_selection_textView_swap);
        textViewRecent = view.findViewById(R.id.helper_language_selection_textView_recent);
        recyclerViewRecent = view.findViewById(R.id.helper_language_selection_recyclerView_recent);
        searchBar = view.findViewById(R.id.helper_language_selection_linearLayout_search);
        editTextSearch = view.findViewById(R.id.helper_language_selection_editText_search);
        textViewCount = view.findViewById(R.id.helper_language_selection_textView_count);
        textViewMessage = view.findViewById(R.id.helper_language_selection_textView_message);
        progressBar = view.findViewById(R.id.helper_language_selection_progressBar);

        // Both lambdas read the presenter field at tap time, so they use the presenter that
        // onViewCreated sets after this method.
        languageAdapter = new LanguageAdapter(locale -> presenter.languageClicked(locale));
        recentAdapter = new LanguageAdapter(locale -> presenter.languageClicked(locale));
        RecyclerView recyclerViewLanguages = view.findViewById(R.id.helper_language_selection_recyclerView_languages);
        recyclerViewLanguages.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewLanguages.setAdapter(languageAdapter);
        recyclerViewRecent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewRecent.setAdapter(recentAdapter);

        textViewSwap.setOnClickListener(new SwapClickListener(this));
        textViewRecent.setOnClickListener(new RecentLanguagesClickListener(this));
        view.findViewById(R.id.helper_language_selection_textView_clearSearch).setOnClickListener(new ClearSearchClickListener(this));
        // Also fires for check() calls made in code, such as showSelectingFrom, so these re-enter
        // the pipeline below.
        radioGroupSides.setOnCheckedChangeListener((group, checkedId) -> checkedIds.onNext(checkedId));
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the empty text set by onClearSearchClick, so
                // clearing the field runs search("").
                presenter.search(s.toString());
            }
        });
        // withLatestFrom pairs each checked id with the latest recorded side. It emits nothing if
        // that subject has no value, which its default prevents. The pipeline is rebuilt on each
        // onCreateView.
        disposables.add(checkedIds.withLatestFrom(showToLanguageButton, PairCreatingBiFunction.INSTANCE)
                .subscribe(new PairResultConsumer(this), ErrorLoggingConsumer.INSTANCE));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created once per fragment instance and kept across view recreation;
        // only onDestroy destroys it.
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Attaches after onCreateView, so the adapters and views exist before the presenter can
        // push to this view.
        presenter.attachView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RxJava 2 rejects null items, so a missing saved state is replaced with Bundle.EMPTY.
        disposables.add(Observable.just(savedInstanceState != null ? savedInstanceState : Bundle.EMPTY)
                .subscribe(new ActivityCreatedConsumer(this), ErrorLoggingConsumer.INSTANCE));
    }

    void onActivityCreatedAction(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // Either code may be null; the activity treats null as auto-detect for from and the
        // device's language for to.
        presenter.start(arguments.getString(LanguageSelectionActivity.EXTRA_FROM), arguments.getString(LanguageSelectionActivity.EXTRA_TO));
        // The cast requires the host to be a LanguageSelectionActivity.
        presenter.showBackButtonTooltip(((LanguageSelectionActivity) requireActivity()).getToolbar());
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are dropped before the view is detached; the presenter itself is kept
        // until onDestroy.
        disposables.clear();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when the fragment was destroyed without ever creating its view.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    static void handleError(Throwable error) {
        Timber.e(error, "Language selection failed");
    }

    void onSwapClick(View view) {
        presenter.swapLanguages();
    }

    void onRecentLanguagesClick(View view) {
        presenter.recentLanguagesClicked();
    }

    void onClearSearchClick(View view) {
        // Goes through the TextWatcher, which passes the empty query to the presenter.
        editTextSearch.setText("");
    }

    /**
     * The checked side and whether the target was the side shown before: only a change of side
     * reaches the presenter.
     */
    void handlePair(Pair<Integer, Boolean> pair) {
        // Example: the user taps to while the recorded side is false. toChecked is true and
        // differs from false, so true is recorded and toLanguageClicked runs. A later check() of
        // to with true recorded returns here.
        boolean toChecked = pair.first == R.id.helper_language_selection_radioButton_to;
        if (toChecked == pair.second) {
            return;
        }
        // Recorded before the presenter is called, so a check() the presenter triggers in turn is
        // compared against the new side.
        showToLanguageButton.onNext(toChecked);
        if (toChecked) {
            presenter.toLanguageClicked();
        } else {
            presenter.fromLanguageClicked();
        }
    }

    void playSwapAnimationWithEnd(Runnable endAction) {
        // The swap icon turns 180 degrees in 300 ms while the radio pair fades to 0.3 in 150 ms;
        // endAction runs when the fade ends.
        textViewSwap.animate().rotationBy(180f).setDuration(300).start();
        radioGroupSides.animate().alpha(0.3f).setDuration(150).withEndAction(endAction).start();
    }

    void playSwapAnimationAction() {
        // Brings the radio pair back to full opacity after the fade.
        radioGroupSides.animate().alpha(1f).setDuration(150).start();
    }

    void showToLanguageAction() {
        // check() fires the checked-change listener, so this feeds checkedIds like a tap.
        radioGroupSides.check(R.id.helper_language_selection_radioButton_to);
    }

    /** Called by the activity's done button. */
    void finishSelection() {
        presenter.finishSelection();
    }

    /** Called by the activity's search button. */
    void toggleSearch() {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        searchBar.setVisibility(searchBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    //region LanguageSelectionView

    @Override
    public void showLanguages(List<ExtendedLocale> languages) {
        // Hides the message that askForLocalizedLanguage shows.
        textViewMessage.setVisibility(View.GONE);
        languageAdapter.setLanguages(languages);
    }

    @Override
    public void showLanguageCount(int count) {
        // count is both the plural quantity and the format argument.
        textViewCount.setText(getResources().getQuantityString(R.plurals.helper_language_selection_count, count, count));
    }

    @Override
    public void showRecentList(List<ExtendedLocale> languages) {
        recentAdapter.setLanguages(languages);
    }

    @Override
    public void showRecentLanguages() {
        recyclerViewRecent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecentLanguages() {
        recyclerViewRecent.setVisibility(View.GONE);
    }

    @Override
    public void showFromLocale(ExtendedLocale locale) {
        radioButtonFrom.setText(locale.getDisplayLanguage());
    }

    @Override
    public void showToLocale(ExtendedLocale locale) {
        radioButtonTo.setText(locale.getDisplayLanguage());
    }

    /**
     * The target is checked after the current tap is done, so the list changes under a finished
     * touch.
     */
    @Override
    public void showSelectingFrom(boolean selectingFrom) {
        if (selectingFrom) {
            // The from side is checked at once; the listener fires synchronously.
            radioGroupSides.check(R.id.helper_language_selection_radioButton_from);
        } else {
            radioGroupSides.post(new ShowToLanguageRunnable(this));
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void playSwapAnimation() {
        // Posted, so the animation starts after the current message on the UI thread has finished.
        textViewSwap.post(new PlaySwapAnimationEndRunnable(this, new PlaySwapAnimationRunnable(this)));
    }

    @Override
    public void showBackButtonTooltip(Toolbar toolbar) {
        // Sets the description that accessibility services read for the navigation button.
        toolbar.setNavigationContentDescription(R.string.helper_language_selection_back_tooltip);
    }

    @Override
    public void askForLocalizedLanguage() {
        // Empties the list before showing the message, which names the device's language.
        languageAdapter.setLanguages(new ArrayList<>());
        textViewMessage.setText(getString(R.string.helper_language_selection_ask_localized, Locale.getDefault().getDisplayLanguage()));
        textViewMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void youCantSelectAuto() {
        // A short toast; the selection itself is left unchanged.
        Toast.makeText(requireContext(), R.string.helper_language_selection_cant_select_auto, Toast.LENGTH_SHORT).show();
    }

    /**
     * The activity returns RESULT_GO_PREMIUM with no extras and finishes.
     */
    @Override
    public void goPremium() {
        ((LanguageSelectionActivity) requireActivity()).goPremium();
    }

    /**
     * The from locale must not be null, because the activity reads its code directly; a null to
     * locale gives a null EXTRA_TO.
     */
    @Override
    public void finishLanguageSelection() {
        ((LanguageSelectionActivity) requireActivity()).finishLanguageSelection(presenter.getFromLocale(), presenter.getToLocale());
    }

    //endregion
}
