/*
 * Builds the dialog shown after a save, with a page preview, the document's name, page count and
 * file size, and actions on the file. newInstance stores the caller's collaborators and document
 * in static fields, which onViewCreated and the click handlers read later, so it must run before
 * the dialog is shown. onCreateView injects PrefUtil and binds the views, onViewCreated fills them
 * and wires the clicks, and onResume sizes the window. Actions hand work back to the home
 * presenter or home view.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.vp.HomeContract;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.pspdfkit.document.PdfDocument;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;

import java.io.File;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Shown after a document is saved. Premium users get convert and manage buttons; others get a
 * native ad and an upgrade card. Every button exit sets `closed` before dismissing, and back or an
 * outside tap removes the fragment, so a late ad callback does nothing.
 */
public class DialogDocumentSaved extends DialogFragment {

    /**
     * These are static, so every instance shares them, and each newInstance call replaces the
     * values stored by the previous one.
     */
    private static Context context;
    private static HomeContract.Presenter homePresenter;
    private static HomeContract.View homeView;
    private static PdfDocument pdfDocument;
    private static PremiumHelper premiumHelper;
    private static OtherPlansPanelLauncher otherPlansPanelLauncher;

    @Inject
    PrefUtil prefUtil;

    /**
     * Every bound view is nullable, so binding leaves a field null instead of throwing when the
     * layout lacks its id.
     */
    @BindView(R.id.close_image_view)
    @Nullable
    ImageView closeImageView;

    @BindView(R.id.document_saved)
    @Nullable
    CardView documentSaved;

    @BindView(R.id.document_preview)
    @Nullable
    ImageView documentPreview;

    @BindView(R.id.document_name)
    @Nullable
    TextView documentName;

    @BindView(R.id.document_pages)
    @Nullable
    TextView documentPages;

    @BindView(R.id.document_size)
    @Nullable
    TextView documentSize;

    @BindView(R.id.preview_button)
    @Nullable
    ImageView imagePreviewFile;

    @BindView(R.id.rename_button)
    @Nullable
    ImageView imageRenameFile;

    @BindView(R.id.share_button)
    @Nullable
    ImageView imageShareFile;

    @BindView(R.id.document_second_buttons)
    @Nullable
    LinearLayout secondButtons;

    @BindView(R.id.convert_button)
    @Nullable
    ImageView imageConvertFile;

    @BindView(R.id.manage_button)
    @Nullable
    ImageView imageManageFile;

    @BindView(R.id.document_saved_no_premium)
    @Nullable
    CardView premiumCard;

    @BindView(R.id.banner_conversion)
    @Nullable
    FrameLayout bannerBottom;

    /**
     * Set once a native ad has been placed in bannerBottom, reset to false in onViewCreated, and
     * readable from other classes through getAdLoaded.
     */
    private static boolean adLoaded;
    /**
     * Reset to false in onViewCreated. initAd checks it before building a request and again when
     * the ad arrives.
     */
    private static boolean closed;

    public static boolean getAdLoaded() {
        return adLoaded;
    }

    /**
     * Creates the fragment and records its collaborators in the static fields. Nothing is put in
     * the fragment arguments, so the statics hold whatever the most recent call stored.
     */
    public static DialogDocumentSaved newInstance(Context context,
                                                  HomeContract.Presenter presenter, HomeContract.View view,
                                                  PremiumHelper premiumHelper, OtherPlansPanelLauncher otherPlansPanelLauncher,
                                                  PdfDocument pdfDocument){
        DialogDocumentSaved dialogFragment = new DialogDocumentSaved();
        // Set before the dialog is created, or it has no effect.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
        DialogDocumentSaved.context = context;
        DialogDocumentSaved.homePresenter = presenter;
        DialogDocumentSaved.homeView = view;
        DialogDocumentSaved.premiumHelper = premiumHelper;
        DialogDocumentSaved.otherPlansPanelLauncher = otherPlansPanelLauncher;
        DialogDocumentSaved.pdfDocument = pdfDocument;
        return dialogFragment;
    }

    // Transparent, frameless dialog centered at 90% of the screen size
    private void checkSizeWindow() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Each side is 90% of the display, truncated: a 1080 x 1920 display gives a 972 x 1728
        // window.
        window.setLayout((int) (width * 0.9), (int) (height * 0.9));
        window.setGravity(Gravity.CENTER);
    }

    private void initAd() {
        // Premium users skip the request, and the else branch hides the banner while keeping its
        // layout space.
        if (!premiumHelper.isUserPremium()) {
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setRequestMultipleImages(true).build();

            // No loader is built once the fragment is detached, the stored context is gone, or the
            // user has already closed the dialog.
            if (!isAdded() || context == null || closed)
                return;

            AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.saved_document_ad_id))
                    .forUnifiedNativeAd(ad -> {
                        // The ad can arrive after the user has left, so the callback stops if
                        // `closed` is set or the dialog is gone (back or an outside tap).
                        if (closed || !isAdded())
                            return;
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.unified_view, null);
                        populateUnifiedNativeAdView(ad, adView);
                        // Clears any earlier ad before adding the new view, so the banner holds at
                        // most one ad.
                        bannerBottom.removeAllViews();
                        bannerBottom.addView(adView);
                        adLoaded = true;
                        if (closed) {
                            dismissAllowingStateLoss();
                        }
                        VideoController videoController = ad.getVideoController();

                        // Video content, if the ad has any, starts at once and plays muted because
                        // of the options above.
                        if (videoController.hasVideoContent()) {
                            videoController.play();
                        }
                    })
                    .withNativeAdOptions(adOptions)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            bannerBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // If the dialog has already been closed, it dismisses and leaves the ad view unfilled.
        if (closed) {
            dismissAllowingStateLoss();
            return;
        }
        TextView headline = adView.findViewById(R.id.appinstall_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);

        adView.setMediaView(mediaView);
        ImageView icon = adView.findViewById(R.id.appinstall_app_icon);
        // The icon and star rating are optional parts of a native ad, and each is only set when
        // present.
        if (nativeAd.getIcon() != null) {
            Drawable drawable = nativeAd.getIcon().getDrawable();
            Glide.with(requireContext())
                    .load(drawable)
                    .into(icon);
        }
        if (nativeAd.getStarRating() != null) {
            RatingBar ratingBar = adView.findViewById(R.id.appinstall_stars);
            // The rating is converted to a float through its string form; for example, 4.5 becomes
            // 4.5f.
            float rating = Float.parseFloat(String.valueOf(nativeAd.getStarRating()));
            ratingBar.setRating(rating);
        }
        // The ad is attached last, after the headline and media views are registered on the ad
        // view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shared by the close icon, the card tap and the upgrade card. It may first ask the home view
     * to show the rating prompt, then raises the rating counter in PrefUtil, then dismisses.
     */
    public void closeDialog(){
        if (prefUtil.canShowAppRating(context)) {
            homeView.showAppRating();
        }
        prefUtil.increaseRatedAppCount(getContext());
        dismissAllowingStateLoss();
    }

    public void onCreate(){
        super.onResume();
        checkSizeWindow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Locks the host activity, not only the dialog, to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View view = inflater.inflate(R.layout.dialog_document_saved, container, false);
        // Injection runs before binding and before onViewCreated, where the click handlers that
        // need prefUtil are set.
        App.getInstance().getApplicationComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is sized on every resume, since the dialog's window exists only after the
        // dialog has been created.
        checkSizeWindow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The document's file path is stored on App. Without a document there is nothing to show,
        // so the dialog dismisses itself and skips all the wiring below.
        if (pdfDocument != null)
            App.getInstance().setPathSource(pdfDocument.getDocumentSource().getFileUri().getPath());
        else {
            dismissAllowingStateLoss();
            return;
        }
        // These flags are static, so they are cleared here to drop state left by an earlier
        // instance.
        adLoaded = false;
        closed = false;

        closeImageView.setOnClickListener(v -> {
            closed = true;
            closeDialog();
        });

        documentSaved.setOnClickListener(v -> {
            closed = true;
            closeDialog();
        });

        // Renders page 0 at 60 x 80 and loads it with both Glide caches turned off, so the
        // thumbnail is not reused from a cache.
        if (isAdded() && pdfDocument != null)
            Glide.with(requireContext())
                    .load(pdfDocument.renderPageToBitmap(context, 0, 60, 80))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(documentPreview);
        if (pdfDocument != null) {
            documentName.setText(pdfDocument.getTitle());
            documentPages.setText(getResources().getString(R.string.item_pages_amount,
                    String.valueOf(pdfDocument.getPageCount())));
        }
        // The size is read from the file on disk at the stored path and shown in short form
        // through Formatter.
        if (App.getInstance().getPathSource() != null)
            documentSize.setText(
                    Formatter.formatShortFileSize(context, new File(App.getInstance().getPathSource()).length()));

        imagePreviewFile.setOnClickListener(v -> {
            // The file is checked again on tap, because it may have been moved or deleted after
            // the dialog opened.
            File file = new File(App.getInstance().getPathSource());
            if (file.exists()) {
                homeView.showPDFPreview(file.getAbsolutePath(), 0);
            } else {
                homeView.showFileNotFound();
            }
            closed = true;
            dismissAllowingStateLoss();
        });

        // Rename and share dismiss the dialog first, then hand off to the home presenter.
        imageRenameFile.setOnClickListener(v -> {
            closed = true;
            dismissAllowingStateLoss();
            homePresenter.onClickRenameFile(getActivity(), getString(R.string.rename), true, false);
        });

        imageShareFile.setOnClickListener(v -> {
            closed = true;
            dismissAllowingStateLoss();
            homePresenter.shareDocument();
        });

        // Premium users see the second row of buttons, convert and manage, and the ad banner and
        // upgrade card are removed from the layout.
        if (premiumHelper.isUserPremium()) {
            bannerBottom.setVisibility(View.GONE);
            premiumCard.setVisibility(View.GONE);
            secondButtons.setVisibility(View.VISIBLE);

            imageConvertFile.setOnClickListener(v -> {
                closed = true;
                dismissAllowingStateLoss();
                homePresenter.onClickConvert();
            });

            imageManageFile.setOnClickListener(v -> {
                closed = true;
                dismissAllowingStateLoss();
                homeView.showManagePDFMenu(true);
            });
        } else if (context != null && !closed) {
            initAd();
            // The upgrade card closes the dialog the same way the close icon does, then opens the
            // premium screen with an UNDEFINED reason, built with this fragment.
            premiumCard.setOnClickListener(v -> {
                closed = true;
                closeDialog();
                premiumHelper.openPremiumActivity(
                        otherPlansPanelLauncher.newBuilder()
                                .panelPremiumReason(PremiumPanelReason.UNDEFINED)
                                .build(this, null));
            });
        }
    }
}
