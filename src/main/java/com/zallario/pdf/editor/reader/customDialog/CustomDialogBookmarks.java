/*
 * Shows a non-cancelable dialog that lists the open PDF's bookmarks, lets the user bookmark the
 * current page, and can show a native ad at the bottom. A static show() stores the activity,
 * document and PDF fragment in static fields. onCreate then reads the ad flags from the arguments
 * and injects the ads helper, and onCreateView wires up the list, the two buttons and the ad. The
 * list view and the empty message are also static, so refreshList can switch between them without
 * an instance, but only after onCreateView has run with a document.
 */
package com.zallario.pdf.editor.reader.customDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.LoadingAdListener;
import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.mediacion.mopub.MoPubNativeAdDelegate;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.MoPubAdsHelper;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.pdf_preview.BookmarksAdapter;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfFragment;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class CustomDialogBookmarks extends DialogFragment {
    /**
     * These fields are shared by every instance: each call to the full show() overwrites them, and
     * the no-argument show() reuses whatever the previous call left.
     */
    private static PdfFragment pdfFragment;
    private static Activity activity;
    private static PdfDocument pdfDocument;
    private static Bundle params;
    private static RecyclerView recyclerBookmarks;
    private static TextView noBookmarksMessage;

    @BindView(R.id.cancel_button)
    LinearLayout cancel;
    @BindView(R.id.add_new_bookmark_button)
    LinearLayout addBookmark;

    private boolean showAd;
    private String adId;
    @BindView(R.id.native_ad_layout)
    RelativeLayout nativeAdLayout;
    /**
     * One retry after a delay of 10 * 1000 = 10 000 ms, used for both retry settings of both ad
     * delegates.
     */
    private int ADS_ERROR_RETRY = 1;
    private long ADS_ERROR_RETRY_DELAY = 10 * 1000L;
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    @Inject
    AdsHelperBase adsHelperBase;

    public CustomDialogBookmarks() {

    }

    /**
     * Precondition: onCreateView must already have stored both views and set the adapter; before
     * that, recyclerBookmarks has no adapter to count.
     */
    public static void refreshList () {
        // Show the list when it has bookmarks, otherwise the empty message
        if (recyclerBookmarks.getAdapter().getItemCount() == 0) {
            recyclerBookmarks.setVisibility(View.GONE);
            noBookmarksMessage.setVisibility(View.VISIBLE);
        } else {
            recyclerBookmarks.setVisibility(View.VISIBLE);
            noBookmarksMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Passes an empty Bundle, so onCreate reads SHOW_AD as false and AD_ID as null and no ad is
     * shown. The document, fragment and activity are those stored by an earlier call.
     */
    public static void show(FragmentManager fm) {
        show(fm, new Bundle(), activity, pdfDocument, pdfFragment);
    }

    public static void show(FragmentManager fm, Bundle bundle, Activity activity, PdfDocument pdfDocument, PdfFragment pdfFragment) {
        String TAG = "CUSTOM_DIALOG_BOOKMARKS";
        CustomDialogBookmarks customDialogBookmarks = new CustomDialogBookmarks();
        CustomDialogBookmarks.params = bundle;
        customDialogBookmarks.setArguments(bundle);
        // The fragment transaction commits asynchronously, so the static fields assigned below are
        // already set when onCreateView runs.
        customDialogBookmarks.show(fm, TAG);
        CustomDialogBookmarks.activity = activity;
        CustomDialogBookmarks.pdfDocument = pdfDocument;
        CustomDialogBookmarks.pdfFragment = pdfFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            showAd = extras.getBoolean("SHOW_AD");
            adId = extras.getString("AD_ID");
        }
        // Fills adsHelperBase, which onCreateView needs; the fragment lifecycle always calls
        // onCreate before onCreateView.
        App.getInstance().getApplicationComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        // Back presses and taps outside cannot close the dialog, so the cancel button or a
        // programmatic dismiss is the only way out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_bookmarks, container, false);
        ButterKnife.bind(this, view);
        recyclerBookmarks = view.findViewById(R.id.recycler_bookmarks);
        noBookmarksMessage = view.findViewById(R.id.no_bookmarks_message);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        // With no document the dialog closes at once, and neither the adapter nor the add-bookmark
        // button is ever set up.
        if(pdfDocument == null) {
            dismissAllowingStateLoss();
            return view;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        BookmarksAdapter adapter = new BookmarksAdapter(activity.getBaseContext(), this, pdfDocument, pdfFragment);
        recyclerBookmarks.setLayoutManager(layoutManager);
        recyclerBookmarks.setAdapter(adapter);
        refreshList();

        addBookmark.setOnClickListener(v -> {
                                    // If searchPage reports the current page as already
                                    // bookmarked, only a toast is shown and nothing is added.
                                    if (adapter.searchPage(pdfFragment.getPageIndex()))
                                        Toast.makeText(activity.getBaseContext(), activity.getBaseContext().getString(R.string.bookmark_already_saved), Toast.LENGTH_SHORT).show();
                                    else {
                                        try {
                                            int pageIndex = pdfFragment.getPageIndex();
                                            // The name gets the page number shown to the user (index + 1).
                                            String pageName = activity.getBaseContext().getResources().getString(R.string.bookmark_page, pageIndex + 1);
                                            Bookmark bookmark = new Bookmark(pageName,pageIndex);
                                            pdfDocument.getBookmarkProvider().addBookmark(bookmark);
                                            adapter.update(pdfDocument.getBookmarkProvider().getBookmarks());
                                            // Persists the new bookmark. An IOException jumps to
                                            // the catch after the bookmark has been added and the
                                            // adapter updated, so the success toast is skipped.
                                            pdfDocument.saveIfModified();
                                            // Only the change from zero to one bookmark switches
                                            // the empty message to the list, so refreshList runs
                                            // just in that case.
                                            if (pdfDocument.getBookmarkProvider().getBookmarks().size() == 1) {
                                                refreshList();
                                            }
                                            Toast.makeText(activity.getBaseContext(), activity.getBaseContext().getString(R.string.bookmark_correctly_saved), Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
        );

        // The ad needs both the SHOW_AD flag and a non-empty AD_ID from the arguments; otherwise
        // its layout is hidden.
        if (showAd && !TextUtils.isEmpty(adId)) {
            nativeAdLayout.setVisibility(View.VISIBLE);

            NativeAdMediationDelegate.Builder nativeAdDelegateBuilder = new NativeAdMediationDelegate.Builder(true);

            NativeAdDelegate nativeAdDelegate = adsHelperBase.getAdsHelper().getNativeAdDelegate(nativeAdLayout, NativeAdType.SMALL, adId, false);

            // The helper's delegate is added before the bottom-place delegate, and each one gets
            // one retry after 10 000 ms for both retry settings.
            nativeAdDelegateBuilder = nativeAdDelegateBuilder.addDelegate(nativeAdDelegate, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY);
            final MoPubNativeAdDelegate moPubNativeDelegate = MoPubAdsHelper
                    .createMoPubNativeAdDelegate(nativeAdLayout, MoPubAdsHelper.NativePlace.BOTTOM);
            nativeAdMediationDelegateBottom = nativeAdDelegateBuilder.addDelegate(moPubNativeDelegate, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY, ADS_ERROR_RETRY, ADS_ERROR_RETRY_DELAY).build();

            // onCreate must run before loadAd; the listener below only logs whether loading failed
            // or succeeded.
            nativeAdMediationDelegateBottom.onCreate(requireContext());

            nativeAdMediationDelegateBottom.loadAd(new LoadingAdListener<NativeAdDelegate>() {
                @Override
                public void onAdLoadFailed(NativeAdDelegate nativeAdDelegate, AdLoadError adLoadError) {
                    Timber.e("Error (%s) al cargar el NativeAd mediante: %s", adLoadError, nativeAdDelegate);
                }
                @Override
                public void onAdLoaded(NativeAdDelegate nativeAdDelegate) {
                    Timber.d("NativeAd cargado correctamente por: %s", nativeAdDelegate);
                }
            });

        } else
            nativeAdLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDetach() {
        // This is null when no ad was set up, for example when showAd was false or the document
        // was missing.
        if (nativeAdMediationDelegateBottom != null)
            nativeAdMediationDelegateBottom.onDestroy();
        super.onDetach();
    }
}
