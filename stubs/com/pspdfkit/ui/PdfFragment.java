/* Stand-in for the PSPDFKit SDK (not served): the document viewer. It asks for a locked document's
 * password, shows the current page as a bitmap, keeps the page index, runs the annotation creation, editing and text selection modes
 * (telling their listeners through the SDK's AnnotationListenerDispatcher) and saves with PDFBox. */
package com.pspdfkit.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.AnnotationProvider.OnAnnotationUpdatedListener;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.exceptions.InvalidPasswordException;
import com.pspdfkit.internal.PdfFragmentInternal;
import com.pspdfkit.internal.views.document.AnnotationListenerDispatcher;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationSelectedListener;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PdfFragment extends Fragment implements DocumentListener {
    private static final String ARG_URI = "PSPDFKit.Uri";
    private static final String ARG_PASSWORD = "PSPDFKit.Password";
    private static final String ARG_CONFIGURATION = "PSPDFKit.Configuration";
    private static final String ARG_PAGE = "PSPDFKit.Page";
    private static final String STATE_PAGE = "PSPDFKit.CurrentPage";

    private final AnnotationListenerDispatcher annotationListeners = new AnnotationListenerDispatcher();
    private final List<OnTextSelectionModeChangeListener> textSelectionListeners = new CopyOnWriteArrayList<>();
    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private final PdfFragmentInternal internal = new PdfFragmentInternal();
    private final Controllers controllers = new Controllers();

    private PdfConfiguration configuration = new PdfConfiguration.Builder().build();
    private PdfDocument document;
    private Uri lockedUri;
    private int pageIndex;
    private RectF scrolledToRect;
    private ImageView pageView;
    private AnnotationTool creationTool;
    private Annotation editedAnnotation;
    private boolean inspectorVisible;
    private int textSelectionPage = -1;

    /** A fragment that opens the document at uri (with password, may be null) on its first page. */
    public static PdfFragment newInstance(Uri uri, String password, PdfConfiguration configuration, int pageIndex) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_URI, uri);
        arguments.putString(ARG_PASSWORD, password);
        arguments.putSerializable(ARG_CONFIGURATION, configuration);
        arguments.putInt(ARG_PAGE, pageIndex);
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (arguments.getSerializable(ARG_CONFIGURATION) != null) {
            configuration = (PdfConfiguration) arguments.getSerializable(ARG_CONFIGURATION);
        }
        pageIndex = savedInstanceState != null ? savedInstanceState.getInt(STATE_PAGE) : arguments.getInt(ARG_PAGE);
        Uri uri = arguments.getParcelable(ARG_URI);
        if (uri != null) {
            try {
                // The document opens synchronously on the main thread in this stub, whereas
                // PSPDFKit loads it in the background and reports it to the document listeners
                // through onDocumentLoaded once it is ready.
                setDocument(PdfDocumentLoader.openDocument(requireContext(), uri, arguments.getString(ARG_PASSWORD)));
            } catch (InvalidPasswordException e) {
                lockedUri = uri;
            } catch (IOException e) {
                // A document that fails to open is only logged here, while PSPDFKit tells the
                // document listeners through onDocumentLoadFailed.
                PdfLog.e("PSPDFKit.PdfFragment", e, "Could not open " + uri);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundResource(R.color.pspdf__page_background);
        pageView = new ImageView(requireContext());
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageView.setOnClickListener(v -> placeStamp());
        pageView.setOnLongClickListener(v -> {
            enterTextSelectionMode(pageIndex);
            return true;
        });
        root.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (lockedUri != null) {
            root.addView(passwordForm(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showPage();
        return root;
    }

    /** A password field and its OK button: the right password opens the document, a wrong one asks again. */
    private View passwordForm() {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(requireContext());
        field.setId(R.id.pspdf__password_field);
        field.setHint(R.string.pspdf__password);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button ok = new Button(requireContext());
        ok.setId(R.id.pspdf__password_ok);
        ok.setText(R.string.pspdf__ok);
        ok.setOnClickListener(v -> {
            try {
                PdfDocument unlocked = PdfDocumentLoader.openDocument(requireContext(), lockedUri, field.getText().toString());
                lockedUri = null;
                ((ViewGroup) form.getParent()).removeView(form);
                setDocument(unlocked);
            } catch (InvalidPasswordException e) {
                field.setText("");
                field.setError(getString(R.string.pspdf__wrong_password));
            } catch (IOException e) {
                PdfLog.e("PSPDFKit.PdfFragment", e, "Could not open " + lockedUri);
            }
        });
        form.addView(field);
        form.addView(ok);
        return form;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, pageIndex);
    }

    /** Shows the document and tells the document listeners. */
    public void setDocument(PdfDocument document) {
        this.document = document;
        annotationListeners.setDocument(document);
        if (document != null) {
            pageIndex = Math.max(0, Math.min(pageIndex, document.getPageCount() - 1));
            showPage();
            for (DocumentListener listener : documentListeners) {
                listener.onDocumentLoaded(document);
            }
        }
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    public PdfFragmentInternal getInternal() {
        return internal;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Moves to the page; an index outside the document is ignored. */
    public void setPageIndex(int pageIndex) {
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount()) {
            return;
        }
        this.pageIndex = pageIndex;
        showPage();
    }

    /** Moves to the page holding rect (PDF coordinates); the rectangle is kept as the visible one. */
    public void scrollTo(RectF rect, int pageIndex, long durationMs, boolean zoom) {
        setPageIndex(pageIndex);
        if (this.pageIndex == pageIndex) {
            scrolledToRect = rect == null ? null : new RectF(rect);
        }
    }

    /**
     * This stub gives the rectangle last passed to scrollTo for a valid page, and null before any
     * such call, rather than measuring what is on screen as PSPDFKit does.
     */
    public RectF getVisiblePdfRect() {
        return scrolledToRect;
    }

    /**
     * Providers are only stored here and showPage never draws them, whereas PSPDFKit draws their
     * drawables over the pages.
     */
    public void addDrawableProvider(PdfDrawableProvider provider) {
        if (!drawableProviders.contains(provider)) {
            drawableProviders.add(provider);
        }
    }

    public void addDocumentListener(DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void addOnAnnotationCreationModeChangeListener(OnAnnotationCreationModeChangeListener listener) {
        annotationListeners.addOnAnnotationCreationModeChangeListener(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(OnAnnotationEditingModeChangeListener listener) {
        annotationListeners.addOnAnnotationEditingModeChangeListener(listener);
    }

    public void addOnAnnotationSelectedListener(OnAnnotationSelectedListener listener) {
        annotationListeners.addOnAnnotationSelectedListener(listener);
    }

    /** Hears of annotations created, changed and removed in the shown document. */
    public void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        annotationListeners.addOnAnnotationUpdatedListener(listener);
    }

    public void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener) {
        annotationListeners.removeOnAnnotationUpdatedListener(listener);
    }

    public void addOnTextSelectionModeChangeListener(OnTextSelectionModeChangeListener listener) {
        if (!textSelectionListeners.contains(listener)) {
            textSelectionListeners.add(listener);
        }
    }

    /** Enters creation mode with the tool, or changes the tool when creation mode is on already. */
    public void enterAnnotationCreationMode(AnnotationTool tool) {
        if (creationTool != null) {
            creationTool = tool;
            annotationListeners.dispatchChangeCreationMode(controllers);
            return;
        }
        exitCurrentlyActiveMode();
        creationTool = tool;
        annotationListeners.dispatchEnterCreationMode(controllers);
    }

    /** Leaves any other mode and edits the annotation. */
    public void enterAnnotationEditingMode(Annotation annotation) {
        if (editedAnnotation != null) {
            editedAnnotation = annotation;
            annotationListeners.dispatchChangeEditingMode(controllers);
            return;
        }
        exitCurrentlyActiveMode();
        editedAnnotation = annotation;
        inspectorVisible = false;
        annotationListeners.dispatchEnterEditingMode(controllers);
    }

    /** Selects the annotation when no selected listener refuses it, then edits it. */
    public void setSelectedAnnotation(Annotation annotation) {
        if (!annotationListeners.dispatchPrepareSelection(controllers, annotation, false)) {
            return;
        }
        annotationListeners.notifySelected(annotation, false);
        enterAnnotationEditingMode(annotation);
    }

    /** Selects text on the page (a long press on the page does this). */
    public void enterTextSelectionMode(int pageIndex) {
        exitCurrentlyActiveMode();
        textSelectionPage = pageIndex;
        for (OnTextSelectionModeChangeListener listener : textSelectionListeners) {
            listener.onEnterTextSelectionMode(controllers);
        }
    }

    /** Leaves the creation, editing or text selection mode that is on. */
    public void exitCurrentlyActiveMode() {
        // Each mode is left before its listeners hear of it, so a listener may enter another mode.
        if (creationTool != null) {
            creationTool = null;
            annotationListeners.dispatchExitCreationMode(controllers);
        }
        if (editedAnnotation != null) {
            Annotation deselected = editedAnnotation;
            editedAnnotation = null;
            annotationListeners.dispatchExitEditingMode(controllers);
            annotationListeners.notifyDeselected(deselected, false);
        }
        if (textSelectionPage >= 0) {
            textSelectionPage = -1;
            for (OnTextSelectionModeChangeListener listener : textSelectionListeners) {
                listener.onExitTextSelectionMode(controllers);
            }
        }
    }

    public AnnotationTool getActiveAnnotationTool() {
        return creationTool;
    }

    /** Writes the document to its file and tells the document listeners. */
    public void save() {
        if (document == null) {
            return;
        }
        try {
            document.save();
        } catch (IOException e) {
            for (DocumentListener listener : documentListeners) {
                listener.onDocumentSaveFailed(document, e);
            }
            return;
        }
        onDocumentSaved(document);
    }

    /** Tells the document listeners (the activity among them) that the document was saved. */
    @Override
    public void onDocumentSaved(PdfDocument document) {
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentSaved(document);
        }
    }

    /** A tap on the page with the stamp, image or camera tool places a stamp in the middle of the page. */
    private void placeStamp() {
        if (document == null || (creationTool != AnnotationTool.STAMP && creationTool != AnnotationTool.IMAGE
                && creationTool != AnnotationTool.CAMERA)) {
            return;
        }
        Size size = document.getPageSize(pageIndex);
        RectF rect = new RectF(size.width / 2 - 50, size.height / 2 + 50, size.width / 2 + 50, size.height / 2 - 50);
        document.getAnnotationProvider().addAnnotationToPage(new StampAnnotation(pageIndex, rect, creationTool.name()));
        showPage();
    }

    /**
     * Renders only the current page as one bitmap as wide as the display, with no scrolling or
     * zooming, whereas the PSPDFKit viewer lays out and scrolls through all pages. For example, a
     * 612 by 792 page on a 1080 pixel wide display gives a height of round(1080 × 792 / 612) =
     * 1398.
     */
    private void showPage() {
        if (pageView == null || document == null || document.getPageCount() == 0) {
            return;
        }
        Size size = document.getPageSize(pageIndex);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = Math.max(1, Math.round(width * size.height / size.width));
        Bitmap bitmap = document.renderPageToBitmap(requireContext(), pageIndex, width, height);
        pageView.setImageBitmap(bitmap);
    }

    /** The controllers handed to the mode listeners. */
    private class Controllers implements AnnotationCreationController, AnnotationEditingController,
            AnnotationSelectionController, TextSelectionController {
        @Override
        public PdfFragment getFragment() {
            return PdfFragment.this;
        }

        @Override
        public AnnotationTool getActiveAnnotationTool() {
            return creationTool;
        }

        @Override
        public Annotation getCurrentlySelectedAnnotation() {
            return editedAnnotation;
        }

        @Override
        public void toggleAnnotationInspector() {
            inspectorVisible = !inspectorVisible;
        }

        @Override
        public boolean isAnnotationInspectorVisible() {
            return inspectorVisible;
        }

        @Override
        public int getPageIndex() {
            return textSelectionPage;
        }
    }
}
