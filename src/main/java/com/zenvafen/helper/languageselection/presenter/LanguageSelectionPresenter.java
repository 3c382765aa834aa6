/*
 * Each public entry point wraps a value in a Single and subscribes with a small consumer that is
 * handed this presenter. The package-private on… methods take the emitted values, update the
 * shared fields fromLocale, toLocale, selectingFrom and recentVisible, and push results to the
 * view through ifViewAttached, so nothing reaches a detached view. start must run first: it fills
 * fromLocale, which swapLanguages and languageClicked read. Every subscription goes into one
 * CompositeDisposable that destroy clears.
 */
package com.zenvafen.helper.languageselection.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.zenvafen.helper.languageselection.view.LanguageSelectionView;
import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import timber.log.Timber;

/**
 * Chooses a source ("from") and a target ("to") language among the given ExtendedLocale items, the
 * first of which is the auto-detect one (a source only). Languages that require premium open the
 * premium gate for a free user. The last chosen languages are kept as recent languages in the
 * given preferences. Every stream here emits on the caller's thread.
 */
public class LanguageSelectionPresenter extends MvpBasePresenter<LanguageSelectionView> {

    /**
     * Preference key whose value is a comma-joined list of language codes, newest first, for
     * example "fr,de,en".
     */
    private static final String RECENT_LANGUAGES = "language_selection_recent";
    private static final int MAX_RECENT_LANGUAGES = 5;

    private final List<ExtendedLocale> languages;
    private final SharedPreferences preferences;
    private final boolean premiumUser;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The codes from start are kept only so that onStartLanguages can resolve them once the
     * language list is emitted.
     */
    private String fromCode;
    private String toCode;
    private ExtendedLocale fromLocale;
    private ExtendedLocale toLocale;
    /**
     * Picks which list sideLanguages returns: true for the full list with auto-detect, false for
     * the list without it.
     */
    private boolean selectingFrom = true;
    /**
     * Tracks whether the recent list is shown, so that recentLanguagesClicked can toggle it.
     */
    private boolean recentVisible;

    public LanguageSelectionPresenter(List<ExtendedLocale> languages, SharedPreferences preferences, boolean premiumUser) {
        this.languages = languages;
        this.preferences = preferences;
        this.premiumUser = premiumUser;
    }

    public ExtendedLocale getFromLocale() {
        return fromLocale;
    }

    public ExtendedLocale getToLocale() {
        return toLocale;
    }

    //region start

    /**
     * A missing or unknown source is auto-detect; a missing or unknown target is the device's
     * language (or the first language, when the device's isn't offered).
     */
    public void start(String fromCode, String toCode) {
        // The codes are stored before subscribing because the subscription emits at once and
        // onStartLanguages reads them.
        this.fromCode = fromCode;
        this.toCode = toCode;
        disposables.add(Single.just(languages).subscribe(new StartLanguageListConsumer(this), LanguagesErrorConsumer.INSTANCE));
    }

    void onStartLanguages(List list) {
        ExtendedLocale from = find(fromCode);
        // An unknown or empty source code falls back to item 0, the auto-detect entry.
        fromLocale = from != null ? from : (ExtendedLocale) list.get(0);
        // toLocale may stay null here; showStartLocales then fills it from the device's language.
        toLocale = find(toCode);
        ifViewAttached(new ShowStartLocalesViewAction(this));
        // recentLanguages() builds a fresh fromCallable, so these two subscriptions each read the
        // preferences separately.
        disposables.add(recentLanguages().subscribe(new StartRecentLanguagesConsumer(this), RecentLanguagesErrorConsumer.INSTANCE));
        disposables.add(recentLanguages().map(List::size).subscribe(new StartRecentCountConsumer(this), StartRecentCountErrorConsumer.INSTANCE));
        disposables.add(Single.just(sideLanguages()).subscribe(new StartSideLanguagesConsumer(this), LanguagesErrorConsumer.INSTANCE));
    }

    void showStartLocales(LanguageSelectionView view) {
        view.showFromLocale(fromLocale);
        if (toLocale != null) {
            view.showToLocale(toLocale);
        } else {
            // LocaleObserver is disposable, so adding it here lets destroy cancel a pending device
            // lookup.
            disposables.add(Single.fromCallable(this::deviceLocale).subscribeWith(new LocaleObserver()));
        }
        showSelectingFrom(selectingFrom, view);
    }

    void showSelectingFrom(boolean selectingFrom, LanguageSelectionView view) {
        view.showSelectingFrom(selectingFrom);
    }

    void onStartRecent(List list) {
        ifViewAttached(new ShowRecentListViewAction(list));
    }

    void onStartCount(Integer count) {
        // Example: zero stored recent languages gives false and hides the section; one or more
        // gives true.
        recentVisible = count > 0;
        ifViewAttached(new RecentLanguagesVisibilityViewAction(this, recentVisible));
    }

    void showRecentLanguagesVisible(boolean visible, LanguageSelectionView view) {
        if (visible) {
            ShowRecentLanguagesViewAction.INSTANCE.run(view);
        } else {
            HideRecentLanguagesAction.INSTANCE.run(view);
        }
    }

    void onStartLanguageList(List list) {
        ifViewAttached(new ShowStartLanguagesViewAction(list));
    }

    //endregion

    //region from and to sides

    public void fromLanguageClicked() {
        // The emitted true becomes the new selectingFrom; toLanguageClicked emits false the same
        // way.
        disposables.add(Single.just(true).subscribe(new FromLanguageFlagConsumer(this), FromLanguageClickErrorConsumer.INSTANCE));
    }

    void onFromLanguageClicked(Boolean selectingFrom) {
        // This must be set first: showFromLanguage and the count below both go through
        // sideLanguages, which reads the flag.
        this.selectingFrom = selectingFrom;
        ifViewAttached(new ShowFromLanguagesViewAction(this));
        ifViewAttached(new ShowFromLocaleViewAction(this, fromLocale));
        // The progress shown by showFromLanguage is hidden again in onFromLanguageCount, after the
        // count arrives.
        disposables.add(Single.just(sideLanguages().size()).subscribe(new FromLanguageCountConsumer(this), FromLanguageCountErrorConsumer.INSTANCE));
    }

    void showFromLanguage(LanguageSelectionView view) {
        view.showProgress();
        view.showSelectingFrom(true);
        view.showLanguages(sideLanguages());
    }

    void onFromLanguageCount(Integer count) {
        ifViewAttached(view -> view.showLanguageCount(count));
        ifViewAttached(new HideProgressViewAction(this));
    }

    void hideProgress(LanguageSelectionView view) {
        view.hideProgress();
    }

    void showFromLocale(ExtendedLocale locale, LanguageSelectionView view) {
        view.showFromLocale(locale);
    }

    public void toLanguageClicked() {
        disposables.add(Single.just(false).subscribe(new ToLanguageFlagConsumer(this), ToLanguageClickErrorConsumer.INSTANCE));
    }

    void onToLanguageClicked(Boolean selectingFrom) {
        this.selectingFrom = selectingFrom;
        ifViewAttached(new ShowToLanguagesViewAction(this));
        ifViewAttached(new ReloadRecentListViewAction(this));
        // The target can still be null if the device lookup hasn't finished, so nothing is shown
        // for it then.
        if (toLocale != null) {
            ifViewAttached(new ShowToLocaleViewAction(this, toLocale));
        }
        disposables.add(Single.just(sideLanguages().size()).subscribe(new ToLanguageCountConsumer(this), ToLanguageCountErrorConsumer.INSTANCE));
    }

    void showToLanguage(LanguageSelectionView view) {
        view.showProgress();
        view.showSelectingFrom(false);
        view.showLanguages(sideLanguages());
    }

    void showRecentSelected(LanguageSelectionView view) {
        view.showRecentList(readRecentLanguages());
    }

    void onToLanguageCount(Integer count) {
        ifViewAttached(view -> view.showLanguageCount(count));
        ifViewAttached(new HideProgressViewAction(this));
    }

    void showToLocale(ExtendedLocale locale, LanguageSelectionView view) {
        view.showToLocale(locale);
    }

    //endregion

    //region selection

    /**
     * Auto-detect can't be a target, and a premium language needs a premium user. Choosing the
     * other side's language swaps the pair. A chosen source moves on to the target; a chosen
     * target finishes the selection.
     */
    public void languageClicked(ExtendedLocale selected) {
        // The checks run in order: the auto-detect check only applies on the target side, then the
        // premium check, and only a language passing both is selected.
        if (!selectingFrom && selected.isAuto()) {
            ifViewAttached(CantSelectAutoViewAction.INSTANCE);
        } else if (selected.isPremiumRequired() && !premiumUser) {
            ifViewAttached(GoPremiumViewAction.INSTANCE);
        } else {
            // The current pair is captured now, so onSelectedLocales compares against the locales
            // as they were at the click.
            disposables.add(Single.just(selected).subscribe(new SelectedLocaleConsumer(this, fromLocale, toLocale), LanguageSelectionErrorConsumer.INSTANCE));
        }
    }

    void onSelectedLocales(ExtendedLocale from, ExtendedLocale to, ExtendedLocale selected) {
        // On the source side the language to compare with is the target, and on the target side it
        // is the source.
        ExtendedLocale other = selectingFrom ? to : from;
        // Example: the pair is en→de and the user picks de as source. Codes match, so the pair is
        // swapped to de→en instead of becoming de→de. Nothing is added to the recent list in that
        // case.
        if (other != null && other.getLanguageCode().equals(selected.getLanguageCode())) {
            swapLanguages();
            return;
        }
        // Auto-detect is never stored as a recent language.
        if (!selected.isAuto()) {
            addRecentLanguage(selected);
            disposables.add(recentLanguages().subscribe(new SelectedRecentLanguagesConsumer(this), SelectedRecentLanguagesErrorConsumer.INSTANCE));
        }
        if (selectingFrom) {
            fromLocale = selected;
            ifViewAttached(new ShowFromLocaleViewAction(this, fromLocale));
            // Only the view switches to the target side here; the selectingFrom field keeps true
            // until toLanguageClicked emits false.
            ifViewAttached(new ShowSelectingFromViewAction(this, false));
        } else {
            toLocale = selected;
            ifViewAttached(new ShowToLocaleViewAction(this, toLocale));
            finishSelection();
        }
    }

    void onSelectedRecentLanguages(List list) {
        ifViewAttached(new ShowSelectedRecentListViewAction(list));
    }

    public void finishSelection() {
        ifViewAttached(FinishLanguageSelectionViewAction.INSTANCE);
    }

    //endregion

    //region swap

    /**
     * Auto-detect can't become the target, so a pair from auto-detect isn't swapped.
     */
    public void swapLanguages() {
        // A null target also ends here, with the same view message.
        if (fromLocale.isAuto() || toLocale == null) {
            ifViewAttached(CantSelectAutoViewAction.INSTANCE);
            return;
        }
        ifViewAttached(new ShowSwapProgressViewAction(this));
        ifViewAttached(new ShowSwapAnimationViewAction(this));
        // The emitted toLocale arrives in onSwapLocales as newFrom, while the captured fromLocale
        // arrives as from.
        disposables.add(Single.just(toLocale).subscribe(new SwapLocalesConsumer(this, fromLocale, toLocale), SwapErrorConsumer.INSTANCE));
    }

    void showSwapProgress(LanguageSelectionView view) {
        view.showProgress();
    }

    void showSwapAnimation(LanguageSelectionView view) {
        PlaySwapAnimationAction.INSTANCE.run(view);
    }

    void onSwapLocales(ExtendedLocale from, ExtendedLocale to, ExtendedLocale newFrom) {
        // Example: en→de becomes de→en, the old target moving to the source and the old source to
        // the target.
        fromLocale = newFrom;
        toLocale = from;
        ifViewAttached(new ShowSwappedLanguagesViewAction(this));
        disposables.add(Single.just(sideLanguages()).subscribe(new SwappedLanguagesListConsumer(this), SwappedLanguagesListErrorConsumer.INSTANCE));
        // The progress shown in swapLanguages is hidden in onSwappedLanguagesCount once this count
        // arrives.
        disposables.add(Single.just(sideLanguages().size()).subscribe(new SwappedLanguagesCountConsumer(this), SwappedLanguagesCountErrorConsumer.INSTANCE));
        disposables.add(recentLanguages().subscribe(new SwappedRecentLanguagesConsumer(this), SwappedRecentLanguagesErrorConsumer.INSTANCE));
    }

    void showSwappedLanguages(LanguageSelectionView view) {
        view.showFromLocale(fromLocale);
        view.showToLocale(toLocale);
    }

    void onSwappedLanguagesList(List list) {
        ifViewAttached(new ShowSwappedListViewAction(list));
    }

    void onSwappedLanguagesCount(Integer count) {
        ifViewAttached(view -> view.showLanguageCount(count));
        ifViewAttached(new HideProgressViewAction(this));
    }

    void onSwappedRecentLanguages(List list) {
        ifViewAttached(new ShowSwappedRecentListViewAction(list));
    }

    //endregion

    //region recent languages and search

    /**
     * Shows the recent languages when hidden and there are any, hides them otherwise.
     */
    public void recentLanguagesClicked() {
        disposables.add(recentLanguages().subscribe(new RecentLanguagesListConsumer(this), RecentLanguagesErrorConsumer.INSTANCE));
    }

    void onRecentLanguagesList(List list) {
        // Truth table: shown gives false; hidden with a non-empty list gives true; hidden with an
        // empty list stays false.
        recentVisible = !recentVisible && !list.isEmpty();
        ifViewAttached(new RecentLanguagesVisibilityViewAction(this, recentVisible));
        if (recentVisible) {
            ifViewAttached(new ShowRecentListViewAction(list));
        }
    }

    /**
     * Filters the side's languages by their names in the device's language; an empty query shows
     * them all again.
     */
    public void search(String query) {
        // query must be non-null. Example: "  GER " becomes "ger", which matches a display name
        // such as "German" anywhere in the lowercased name.
        String text = query.trim().toLowerCase(Locale.getDefault());
        if (text.isEmpty()) {
            disposables.add(Single.just(sideLanguages()).subscribe(new LanguageListConsumer(this), LanguagesErrorConsumer.INSTANCE));
            return;
        }
        // Matches keep the order of sideLanguages, so the auto-detect entry can match only on the
        // source side.
        disposables.add(Observable.fromIterable(sideLanguages())
                .filter(locale -> locale.getDisplayLanguage().toLowerCase(Locale.getDefault()).contains(text))
                .toList()
                .subscribe(new SearchedLanguagesConsumer(this), LanguagesErrorConsumer.INSTANCE));
    }

    static void onLanguageListReceived(LanguageSelectionPresenter presenter, List list) {
        presenter.ifViewAttached(new ShowLanguagesViewAction(list));
    }

    void showSearchedLanguages(List list) {
        // No match at all asks the user for a localized name instead of showing an empty list.
        if (list.isEmpty()) {
            ifViewAttached(AskForLocalizedLanguageViewAction.INSTANCE);
        } else {
            ifViewAttached(new ShowLanguagesViewAction(list));
        }
    }

    //endregion

    public void showBackButtonTooltip(Toolbar toolbar) {
        ifViewAttached(new BackButtonTooltipViewAction(this, toolbar));
    }

    void displayBackButtonTooltip(Toolbar toolbar, LanguageSelectionView view) {
        view.showBackButtonTooltip(toolbar);
    }

    @Override
    public void destroy() {
        // clear disposes every pending subscription but leaves the container usable, and it runs
        // before the base class tears down.
        disposables.clear();
        super.destroy();
    }

    //region view pushers

    static void showLanguages(List list, LanguageSelectionView view) {
        // The count shown is always the size of the list just shown, so a search result updates
        // both together.
        view.showLanguages(list);
        view.showLanguageCount(list.size());
    }

    static void showStartLanguages(List list, LanguageSelectionView view) {
        view.showLanguages(list);
        view.showLanguageCount(list.size());
    }

    static void showSelectedRecentList(List list, LanguageSelectionView view) {
        view.showRecentList(list);
    }

    static void showSwappedRecentList(List list, LanguageSelectionView view) {
        view.showRecentList(list);
    }

    static void showSwappedList(List list, LanguageSelectionView view) {
        view.showLanguages(list);
    }

    static void showRecentList(List list, LanguageSelectionView view) {
        view.showRecentList(list);
    }

    //endregion

    //region error sinks

    static void onStartRecentCountError(Throwable throwable) {
        // Error sinks only log; none of them updates the view.
        Timber.e(throwable, "Recent languages count failed");
    }

    static void onLanguagesError(Throwable throwable) {
        Timber.e(throwable, "Languages failed");
    }

    static void onFromLanguageClickError(Throwable throwable) {
        Timber.e(throwable, "From language click failed");
    }

    static void onFromLanguageCountError(Throwable throwable) {
        Timber.e(throwable, "From languages failed");
    }

    static void onToLanguageCountError(Throwable throwable) {
        Timber.e(throwable, "To languages failed");
    }

    static void onToLanguageClickError(Throwable throwable) {
        Timber.e(throwable, "To language click failed");
    }

    static void onSelectedRecentLanguagesError(Throwable throwable) {
        Timber.e(throwable, "Recent languages after a selection failed");
    }

    static void onLanguageSelectionError(Throwable throwable) {
        Timber.e(throwable, "Language selection failed");
    }

    static void onSwapError(Throwable throwable) {
        Timber.e(throwable, "Swap failed");
    }

    static void onSwappedRecentLanguagesError(Throwable throwable) {
        Timber.e(throwable, "Recent languages after a swap failed");
    }

    static void onSwappedLanguagesCountError(Throwable throwable) {
        Timber.e(throwable, "Swapped languages count failed");
    }

    static void onSwappedLanguagesListError(Throwable throwable) {
        Timber.e(throwable, "Swapped languages failed");
    }

    static void onRecentLanguagesError(Throwable throwable) {
        Timber.e(throwable, "Recent languages failed");
    }

    //endregion

    //region languages

    /**
     * The source side offers auto-detect (the first item); the target side doesn't.
     */
    private List<ExtendedLocale> sideLanguages() {
        // subList is a view over languages, not a copy. Example: with 10 items the source side
        // shows 10 and the target side 9. languages must not be empty, or subList(1, 0) throws.
        return selectingFrom ? languages : languages.subList(1, languages.size());
    }

    /**
     * Codes are matched as ExtendedLocale.getLanguageCode() gives them ("auto", "en", "zh_TW");
     * a tag with a hyphen ("zh-TW") is read as the same locale.
     */
    private ExtendedLocale find(String code) {
        // Null and empty codes both resolve to null, which callers treat as unknown.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // AUTO is compared as is; every other code goes through a language tag. "zh_TW" and
        // "zh-TW" both end up as "zh_TW", and "en" stays "en".
        String languageCode = ExtendedLocale.AUTO.equals(code) ? code : Locale.forLanguageTag(code.replace('_', '-')).toString();
        // A linear scan in which the first match wins; an unknown code returns null.
        for (ExtendedLocale locale : languages) {
            if (locale.getLanguageCode().equals(languageCode)) {
                return locale;
            }
        }
        return null;
    }

    private ExtendedLocale deviceLocale() {
        // getLanguage gives only the language part ("pt" for pt_BR), so entries with a region
        // can't match here.
        ExtendedLocale device = find(Locale.getDefault().getLanguage());
        // Item 1 is the first entry after auto-detect, so this fallback needs at least two
        // languages.
        return device != null ? device : languages.get(1);
    }

    private Single<List<ExtendedLocale>> recentLanguages() {
        return Single.fromCallable(this::readRecentLanguages);
    }

    private List<ExtendedLocale> readRecentLanguages() {
        List<ExtendedLocale> recent = new ArrayList<>();
        // An empty stored value splits into no codes; codes that find no longer resolves are
        // skipped silently.
        for (String code : TextUtils.split(preferences.getString(RECENT_LANGUAGES, ""), ",")) {
            ExtendedLocale locale = find(code);
            if (locale != null) {
                recent.add(locale);
            }
        }
        return recent;
    }

    /**
     * The newest first, each language once, at most MAX_RECENT_LANGUAGES.
     */
    private void addRecentLanguage(ExtendedLocale locale) {
        // Example: stored "de,fr,en" and fr chosen gives "fr,de,en"; with five stored codes and a
        // new one chosen, the oldest is dropped.
        List<String> codes = new ArrayList<>();
        codes.add(locale.getLanguageCode());
        for (ExtendedLocale recent : readRecentLanguages()) {
            if (codes.size() < MAX_RECENT_LANGUAGES && !codes.contains(recent.getLanguageCode())) {
                codes.add(recent.getLanguageCode());
            }
        }
        // apply writes to disk later but updates the in-memory value at once, so the
        // recentLanguages() read right after this call already sees the new code.
        preferences.edit().putString(RECENT_LANGUAGES, TextUtils.join(",", codes)).apply();
    }

    //endregion

    /**
     * Takes the device's language as the target when the caller gave none.
     */
    final class LocaleObserver extends DisposableSingleObserver<ExtendedLocale> {

        static void showLocaleSuccess(ExtendedLocale locale, LanguageSelectionView view) {
            view.showToLocale(locale);
        }

        @Override
        public void onSuccess(ExtendedLocale locale) {
            // This sets the field of the outer presenter, so later swaps and selections use the
            // device language as the target.
            toLocale = locale;
            ifViewAttached(new LocaleSuccessViewAction(locale));
        }

        @Override
        public void onError(Throwable e) {
            // On failure toLocale stays null, so swapLanguages refuses to swap until a target is
            // chosen.
            Timber.e(e, "Device language failed");
        }
    }
}
