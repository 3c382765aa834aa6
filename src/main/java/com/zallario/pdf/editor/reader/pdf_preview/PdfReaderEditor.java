/*
 * Hosts a PDF viewer and editor built on PSPDFKit's PdfActivity. It opens the file named by the
 * "path" intent extra, starts in annotation creation mode, and swaps contextual toolbars as the
 * fragment enters and leaves creation, editing, text selection and page editing modes. The options
 * menu moves between an editing group, a reading group with text search, and a searching group,
 * while boolean flags record which mode and which toolbar submenu is active. Saving goes through
 * the fragment, and the save callback either finishes with the file's Uri as the result or, when a
 * preference marks the file as coming from the scanner app, renders each page to an image and
 * sends the paths back to that app. The menu field is set only in onPrepareOptionsMenu, so every
 * handler that looks up menu items depends on that having run.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.premium.PremiumHelper;
import com.google.android.material.snackbar.Snackbar;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogSettings;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.TabBarHidingMode;
import com.pspdfkit.configuration.activity.ThumbnailBarMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.document.editor.page.NewPageFactory;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.search.SearchOptions;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.document.search.TextSearch;
import com.pspdfkit.exceptions.InvalidPasswordException;
import com.pspdfkit.ui.PdfActivity;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.PdfThumbnailGrid;
import com.pspdfkit.ui.search.SearchResultHighlighter;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.DocumentEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.DocumentEditingManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.DocumentEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.priridex.premium.zallario.limitReached.LimitReachedPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.ReturnToApplicationDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.vudroid.core.DecodeServiceBase;
import org.vudroid.pdfdroid.codec.PdfContext;
import org.vudroid.pdfdroid.codec.PdfPage;

public class PdfReaderEditor extends PdfActivity implements ToolbarCoordinatorLayout.OnContextualToolbarLifecycleListener,
        DocumentEditingManager.OnDocumentEditingModeChangeListener, AnnotationManager.OnAnnotationCreationModeChangeListener,
        AnnotationManager.OnAnnotationEditingModeChangeListener, TextSelectionManager.OnTextSelectionModeChangeListener, AnnotationManager.OnAnnotationSelectedListener,
        PdfThumbnailGrid.OnDocumentSavedListener, ReturnToApplicationDialog.ReturnToApplicationDialogListener,
        AnnotationProvider.OnAnnotationUpdatedListener, NewPageFactory.OnNewPageReadyListener,
        CustomDialog.ProvideNativeAdDelegateListener {

    public final static int PDF_EDITOR_REQUEST = 10;
    /**
     * Extra key of the result intent; after a finished save it carries the saved file's Uri
     * together with RESULT_OK.
     */
    public final static String PDF_EDITOR_RESULT_KEY = "PDF_EDITOR_RESULT";

    //region [[ Variables ]]
    @BindView(R.id.pspdf__activity_thumbnail_bar)
    PdfThumbnailBar thumbnailBar;
    /**
     * Views are filled by ButterKnife.bind in onCreate, so these fields are null until that call
     * runs after super.onCreate.
     */
    @BindView(R.id.pspdf__activity_thumbnail_grid)
    PdfThumbnailGrid thumbnailGridView;
    @BindView(R.id.pspdf__activity_title_overlay)
    TextView documentTitle;
    @BindView(R.id.pspdf__toolbar_main)
    Toolbar toolbar;
    @BindView(R.id.pspdf__toolbar_coordinator)
    ToolbarCoordinatorLayout toolbarCoordinatorLayout;

    /**
     * Field-injected helpers, filled in onCreate by the application component; prefUtil and
     * premiumHelper are read right after injection, so the inject call has to stay ahead of those
     * reads.
     */
    @Inject
    AdsHelperBase adsHelperBase;
    @Inject
    PrefUtil prefUtil;
    @Inject
    LimitReachedPanelLauncher limitReachedPanelLauncher;
    @Inject
    PremiumHelper premiumHelper;

    /**
     * Scroll mode, layout mode, scroll direction and theme are mapped from integer preferences in
     * setActivityConfiguration and fed into the activity configuration; each keeps its previous
     * value, null at first, if its preference holds a value no switch case matches.
     */
    private PageScrollMode pageTransition;
    private PageLayoutMode pageLayoutMode;
    private PageScrollDirection scrollDirection;
    private ThemeMode themeMode;
    /**
     * File Uri built from the "path" extra; it is used to open the document when the fragment has
     * none.
     */
    private Uri documentUri;
    /**
     * Shared with the fragment when the fragment already holds a document; null if opening failed,
     * which the bookmark and save-menu branches check.
     */
    private PdfDocument document;
    private PdfConfiguration pdfConfiguration;
    private PdfActivityConfiguration activityConfiguration;
    /**
     * Results of the last submitted search and the index of the selected one; the down and up menu
     * actions move the index and wrap it at both ends.
     */
    private List<SearchResult> searchResults;
    private int searchResultsPosition;
    /**
     * Union of the selected result's page rectangles, passed to scrollTo so the fragment brings
     * that text into view.
     */
    private RectF searchResultRect;
    /**
     * Both stay null if the document failed to open; a null textSearch yields an empty result
     * list, and cleanSearch skips a null highlighter.
     */
    private TextSearch textSearch;
    private SearchResultHighlighter highlighter;
    /**
     * True once the document opened and search was set up, false when the file needed a password.
     */
    private boolean showBookmarks;
    /**
     * Cleared while the page-editing thumbnail grid is shown and set again by
     * closeDocumentEdition.
     */
    private boolean showCreationToolbar;
    /**
     * Menu inflated in onPrepareOptionsMenu. It is null before that runs, so every call that finds
     * items in it needs the menu to have been prepared.
     */
    private Menu menu;
    /**
     * True while the thumbnail-grid page editing opened by the document-edit action is active; the
     * edit action hides the grid when it sees this flag set.
     */
    private boolean onTransformAction;
    /**
     * True in reading mode, where the reading menu group, title overlay and thumbnail bar show;
     * back press and the edit action clear it.
     */
    private boolean read;
    /**
     * Set by the full-screen action; the next back press only restores the toolbars and clears it.
     */
    private boolean isImmersive;
    /**
     * Starts true so the first save notification in onDocumentSaved(PdfDocument) only clears it;
     * later notifications finish the activity or send the file to the scanner app.
     */
    private boolean firstSave;
    /**
     * Makes the automatic switch to edit mode happen only on the first menu preparation, not on
     * every later invalidation.
     */
    private boolean enterOneTime;
    /**
     * Last single tool item whose icon was swapped for its selected variant; lastIcon holds its
     * original icon so the next toolbar click can restore it.
     */
    private ContextualToolbarMenuItem contextualItem;
    private Drawable lastIcon;
    /**
     * Icon to put back on a submenu header when its submenu closes, or the original icon of the
     * last selected tool.
     */
    private Drawable lastHeaderIcon;
    /**
     * Contextual toolbars are created once in onCreate, then bound to or unbound from the
     * controller of each mode as the fragment enters and leaves it.
     */
    private AnnotationEditingToolbar annotationEditingToolbar;
    private AnnotationCreationToolbar annotationCreationToolbar;
    private DocumentEditingToolbar documentEditingToolbar;
    private TextSelectionToolbar textSelectionToolbar;
    /**
     * Tracks which creation-toolbar submenu is open. Opening one first closes the open one through
     * closeOtherSubmenus, so at most one flag is true, and all are cleared when creation mode
     * ends.
     */
    private boolean markupOpen;
    private boolean writingOpen;
    private boolean drawingOpen;
    private boolean multimediaOpen;
    private boolean redoUndoOpen;
    /**
     * Image or camera item last tapped; addImage reads its id to choose the tool to arm.
     */
    private ContextualToolbarMenuItem imageToolItem;
    /**
     * Set by addImage and cleared on every creation-toolbar click, so onAnnotationCreated counts a
     * stamp only when it came from the image or camera tool.
     */
    private boolean pictureOrPhoto;
    //endregion

    //region [[ Activity Lifecycle ]]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout that super.onCreate set up; injection follows so the preference
        // and premium helpers used below are ready.
        ButterKnife.bind(this);
        App.getInstance().getApplicationComponent().inject(this);
        // The document title is shown in the title overlay view instead of the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The back arrow appears only when the close-when-finish preference is off. It routes
        // through onBackPressed, so the save prompt still applies.
        if (!prefUtil.getCloseWhenFinish(this)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }

        // These must exist before any mode callback runs, since each callback binds or unbinds one
        // of them.
        annotationCreationToolbar = new AnnotationCreationToolbar(this);
        annotationEditingToolbar = new AnnotationEditingToolbar(this);
        documentEditingToolbar = new DocumentEditingToolbar(this);
        textSelectionToolbar = new TextSelectionToolbar(this);

        // This activity receives the display and remove callbacks, and onPrepareContextualToolbar
        // styles each toolbar before it shows.
        toolbarCoordinatorLayout.setOnContextualToolbarLifecycleListener(this);
        //Initialize main fragment
        if (getPdfFragment() == null) {
            // Without a fragment nothing can be shown or edited, so the activity returns
            // RESULT_CANCELED and stops before any listener is registered.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        //Initialize all the manager
        getPdfFragment().addOnAnnotationCreationModeChangeListener(this);
        // The fragment reports mode changes and annotation events to this activity; these
        // callbacks drive the toolbar swaps below.
        getPdfFragment().addOnAnnotationEditingModeChangeListener(this);
        getPdfFragment().addOnTextSelectionModeChangeListener(this);
        getPdfFragment().addOnAnnotationUpdatedListener(this);
        getPdfFragment().addOnAnnotationSelectedListener(this);
        // Page editing, its saves and its new pages are reported by the thumbnail grid rather than
        // by the fragment.
        thumbnailGridView.addOnDocumentEditingModeChangeListener(this);
        thumbnailGridView.setOnDocumentSavedListener(this);
        thumbnailGridView.setOnNewPageReadyListener(this);
        // Loads the selected-state icons that the toolbar click handling swaps in through
        // getSelectedIcon.
        PdfIconsList.initPdfIconsList(this);
        //Get the Pdf configuration
        pdfConfiguration = new PdfConfiguration.Builder().build();
        // Annotation tools are for PDF files and editing only.
        showCreationToolbar = true;
        // Marks that the next save notification is not yet a user save; see
        // onDocumentSaved(PdfDocument).
        firstSave = true;
        // When the file came from the scanner app, a dialog offering a return to that application
        // is shown; it carries an ad only for non-premium users.
        if (prefUtil.getPdfFromCamScanner(this)) {
            ReturnToApplicationDialog.create
                    (R.string.ok,
                            getString(R.string.dialogs_pdf_editor_ad_id),
                            !(premiumHelper.isUserPremium()),
                            DialogStyle.ZALLARIO,
                            "Cam Scanner")
                    .show(getSupportFragmentManager(), "RETURN_DIALOG");
        }
        try {
            Intent pdfIntent = getIntent();
            // The file path comes from the "path" string extra and is turned into a file Uri.
            File pdf = new File(pdfIntent.getStringExtra("path"));
            documentUri = Uri.fromFile(pdf);
            // On a password or read failure, document, textSearch and highlighter stay null. The
            // bookmark action checks document, cleanSearch checks highlighter, and a search finds nothing.
            // The fragment's document is shared, so bookmarks and edits are saved through one
            // instance; it is opened here only when the fragment could not open it.
            document = getPdfFragment().getDocument() != null ? getPdfFragment().getDocument()
                    : PdfDocumentLoader.openDocument(this, documentUri);
            getPdfFragment().onDocumentSaved(document);
            // The title overlay shows the opened document's title.
            documentTitle.setText(document.getTitle());
            //Init the searching of the document
            textSearch = new TextSearch(document, pdfConfiguration);
            //Init the highlighter of the searching
            highlighter = new SearchResultHighlighter(this);
            // Registering the highlighter as a drawable provider lets it paint search highlights
            // over the rendered pages.
            getPdfFragment().addDrawableProvider(highlighter);
            showBookmarks = true;
        } catch (InvalidPasswordException e) {
            // Document is password protected.
            showBookmarks = false;
        } catch (IOException e) {
            // A read failure is only logged; the activity stays open with document, search and
            // highlighter left null.
            e.printStackTrace();
        }//end try
    }//end onCreate

    @Override
    public void onBackPressed() {
        // Back is handled in steps: first leave full screen, then leave reading mode, then close,
        // with a save prompt if the document changed.
        if (isImmersive) {
            isImmersive = false;
            toolbar.setVisibility(View.VISIBLE);
            toolbarCoordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            //First if is to know if the document is on reading mode
            if (read) {
                // Restores the editing menu group and hides the reading-mode views before
                // returning to annotation creation.
                menu.setGroupVisible(R.id.main_group, true);
                menu.setGroupVisible(R.id.reading_group, false);
                thumbnailBar.setVisibility(View.INVISIBLE);
                documentTitle.setVisibility(View.GONE);
                toolbarCoordinatorLayout.setVisibility(View.VISIBLE);
                read = false;
                // Each call runs the edit action: it clears read, closes page editing if active,
                // shows the creation toolbar and enters creation mode with no tool.
                onOptionsItemSelected(menu.findItem(R.id.action_edit));
                onOptionsItemSelected(menu.findItem(R.id.action_edit));
            } else {
                //There is changes in the document
                if (getPdfFragment().getDocument() != null &&
                        getPdfFragment().getDocument().wasModified()) {
                    //Show the dialog to ask if want to save the file
                    CustomDialog dialog;
                    // Non-cancelable prompt with three buttons; a native ad is shown only for
                    // non-premium users and is supplied through onGetNativeAdDelegate.
                    dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                            .title(R.string.save_changes_title)
                            .titleIconRes(R.drawable.ic_save_changes)
                            .message(R.string.save_changes_content)
                            .positive(R.string.save_changes_confirm)
                            .negative(R.string.save_changes_refuse)
                            .neutral(R.string.cancel)
                            .cancelable(false)
                            .showAd(!premiumHelper.isUserPremium())
                            .build(getApplicationContext());

                    // The dialog asks this activity for its ad delegate; see
                    // onGetNativeAdDelegate.
                    dialog.setNativeAdRendererConfigListener(this);

                    dialog.setButtonListener(choice -> {
                        //Action dependin the user decition option
                        switch (choice) {
                            case POSITIVE:
                                dialog.dismissAllowingStateLoss();
                                // Saving does not finish the activity here; it finishes once the
                                // save callback reports a save after the first notification.
                                saveChanges(true);
                                break;
                            // Discarding leaves the file untouched and ends with RESULT_CANCELED.
                            case NEGATIVE:
                                dialog.dismissAllowingStateLoss();
                                // User don't want save the file.
                                setResult(RESULT_CANCELED);
                                finish();
                                break;
                            // The neutral choice keeps the activity open with its edits.
                            default:
                                //Do nothing
                                break;
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                } else {
                    //There is no changes in the document
                    setResult(RESULT_CANCELED);
                    // Nothing to save, so the activity leaves with RESULT_CANCELED.
                    finish();
                }
            }
        }
    }
    //endregion

    //region [[ Override Method ]]

    @Override
    public void onNewPageReady(@NonNull NewPage newPage) {

    }

    //Used to obtain the MenuItem of the Pdf Activity configuration can be changed in this method
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt from custom_menu on every preparation, so group visibility set
        // through menu lasts only until the next invalidation.
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        getMenuInflater().inflate(R.menu.custom_menu, menu);
        // The field is refreshed each time because clear and inflate create new items.
        this.menu = menu;
        // The first preparation is the first moment menu items exist, so this is where the editor
        // enters creation mode.
        if (!enterOneTime) {
            // Go to edit mode the first time your enter to the pdf
            onOptionsItemSelected(menu.findItem(R.id.action_edit));
            enterOneTime = true;
        }
        // Returning true keeps the menu shown.
        return true;
    }

    //Use to get the menu item option when is selected
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onOptionsItemSelected(MenuItem item) {
        //Individual options action
        int id = item.getItemId();
        switch (id) {
            // Edit action: leaves reading and page editing, then shows the annotation creation
            // toolbar with no tool armed.
            case R.id.action_edit:
                //Annotation creation and annotation modification are for PDF files and editing only.
                read = false;
                // When coming from page editing, closeDocumentEdition hides the grid and then runs
                // this edit action again itself.
                if (onTransformAction) {
                    closeDocumentEdition();
                }
                toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar, true);
                // AnnotationTool.NONE enters creation mode without arming a tool, so the toolbar
                // waits for the user's choice.
                getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                return true;
            // Reading action: drops the contextual toolbar and shows the title overlay, the pinned
            // thumbnail bar and the reading menu group.
            case R.id.action_read_options:
                read = true;
                toolbarCoordinatorLayout.removeContextualToolbar(true);
                //Set visible the document title
                documentTitle.setVisibility(View.VISIBLE);
                //Set thumbnailBar visible
                thumbnailBar.setVisibility(View.VISIBLE);
                //Set fixed the Thumbnail bar
                thumbnailBar.show();
                //Unselect the menu group
                menu.setGroupVisible(R.id.main_group, false);
                //Reload the menuGroup
                menu.setGroupVisible(R.id.reading_group, true);
                return true;
            // Page editing happens in the thumbnail grid; its mode callbacks bind the
            // document-editing toolbar.
            case R.id.action_document_edit:
                onTransformAction = true;
                //Change the menu option selected of documentTransform
                showCreationToolbar = false;
                //Set visible the thumbnail grid
                thumbnailGridView.show();
                return true;
            // Save action: a modified document is saved through the fragment, and its save
            // callback then finishes or sends the file to the scanner app.
            case R.id.action_document_save:
                //Save the document with the changes
                //Wheter a pdf is from the cam scanner app, the pdf is save and sent to the camscanner app
                if (getPdfFragment() != null
                        && getPdfFragment().getDocument() != null
                        && getPdfFragment().getDocument().wasModified()) {
                    saveChanges(prefUtil.getPdfFromCamScanner(this));
                } else {
                    // An unmodified document from the scanner app is sent straight back to it.
                    // Otherwise, or when no document could be opened, closing returns RESULT_CANCELED.
                    if (prefUtil.getPdfFromCamScanner(this) && document != null)
                        sendPdfToCamScanner(document);
                    else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }
                return true;
            // Full screen hides both toolbars and shows a snackbar that stays until dismissed; the
            // next back press restores the toolbars.
            case R.id.action_document_full:
                //Change the menu option selected of documentFullScreen
                isImmersive = true;
                Snackbar fullSnackBar = Snackbar
                        .make(getPdfFragment().getView(), getResources().getString(R.string.fullscreen_message), Snackbar.LENGTH_INDEFINITE);
                fullSnackBar.setAction(getResources().getString(R.string.ok), view -> fullSnackBar.dismiss());
                fullSnackBar.show();
                toolbar.setVisibility(View.INVISIBLE);
                toolbarCoordinatorLayout.setVisibility(View.GONE);
                return true;
            // The settings dialog gets the ad unit id and whether to show an ad under the AD_ID
            // and SHOW_AD keys.
            case R.id.action_document_settings:
                Bundle bundle = new Bundle();
                bundle.putString("AD_ID", getString(R.string.dialogs_pdf_editor_ad_id));
                bundle.putBoolean("SHOW_AD", !premiumHelper.isUserPremium());
                CustomDialogSettings.show(getSupportFragmentManager(), bundle, this);
                return true;
            //Reading_Group Option
            case R.id.action_search:
                setVisible(true);
                // The action view is the menu item's SearchView; its listeners are attached each
                // time the search action is chosen.
                @SuppressLint("RestrictedApi") SearchView searchView =
                        (SearchView) item.getActionView();
                searchView.setQueryHint(getString(R.string.search));
                setListenersSearch(item, searchView);
                return true;
            // Next result wraps around: with 3 results and position 2, (2 + 1) % 3 gives 0.
            case R.id.search_down_result:
                if (searchResults != null && searchResults.size() > 0) {
                    searchResultsPosition = (searchResultsPosition + 1) % searchResults.size();
                    highlighter.setSelectedSearchResult(searchResults.get(searchResultsPosition));
                    // The selected result is highlighted, and the fragment scrolls, animated, to
                    // the union of its page rectangles on its page.
                    searchResultRect = PdfUtils.createPdfRectUnion(searchResults.get(searchResultsPosition).textBlock.pageRects);
                    getPdfFragment().scrollTo(searchResultRect,
                            searchResults.get(searchResultsPosition).pageIndex,
                            10, true);
                }
                return true;
            // Previous result wraps the other way: from position 0 with 3 results it goes to 2.
            case R.id.search_up_result:
                if (searchResults != null && searchResults.size() > 0) {
                    if (searchResultsPosition > 0) {
                        searchResultsPosition--;
                    } else {
                        searchResultsPosition = searchResults.size() - 1;
                    }
                    highlighter.setSelectedSearchResult(searchResults.get(searchResultsPosition));
                    searchResultRect = PdfUtils.createPdfRectUnion(searchResults.get(searchResultsPosition).textBlock.pageRects);
                    getPdfFragment().scrollTo(searchResultRect,
                            searchResults.get(searchResultsPosition).pageIndex,
                            10, true);
                }
                return true;
            // Bookmarks need an opened document; the dialog gets it, the fragment and the same ad
            // settings as the settings dialog.
            case R.id.action_bookmark:
                if (document != null) {
                    Bundle bookmarkBundle = new Bundle();
                    bookmarkBundle.putString("AD_ID", getString(R.string.dialogs_pdf_editor_ad_id));
                    bookmarkBundle.putBoolean("SHOW_AD", !premiumHelper.isUserPremium());
                    CustomDialogBookmarks.show(getSupportFragmentManager(), bookmarkBundle, this, document, getPdfFragment());
                }
                return true;
            default:
                // Any other item falls through to PdfActivity's own handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Selecting an annotation replaces the creation toolbar with editing mode for that annotation;
     * returning false tells the fragment not to go on with its own selection, since editing mode
     * is entered here.
     */
    @Override
    public boolean onPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller,
                                                @NonNull Annotation annotation, boolean isAnnotationCreated) {
        //Quit the contextual toolbar
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        //Enter in the editing mode when your select an annotation
        getPdfFragment().enterAnnotationEditingMode(annotation);
        return false;
    }

    @Override
    public void onPrepareContextualToolbar(@NonNull ContextualToolbar toolbar) {
        // Every contextual toolbar gets the same grey background; the creation toolbar also gets
        // custom grouping and click handling.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorGreyThirdBar));
        if (toolbar instanceof AnnotationCreationToolbar) {
            createAnnotationContextualToolbar(toolbar);
        } else if (toolbar instanceof DocumentEditingToolbar) {
            //modify document edit toolbar when is painted
            toolbar.getCloseButton().setVisibility(View.GONE);
            // The page-editing toolbar is shown and attached right away, without a close button,
            // so the thumbnail grid is left through the menu.
            toolbarCoordinatorLayout.displayContextualToolbar(toolbar, true);
            toolbarCoordinatorLayout.attachContextualToolbar();
        } else {
            // Any other toolbar only loses its close button.
            toolbar.getCloseButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnterTextSelectionMode(@NonNull TextSelectionController controller) {
        // The toolbar is bound first so it acts on the current selection once displayed.
        textSelectionToolbar.bindController(controller);
        // Place this over the creation or editing toolbar if active.
        toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar, true);
    }

    @Override
    public void onExitTextSelectionMode(@NonNull TextSelectionController controller) {
        // After text selection ends, onBackPressed is used to leave reading mode, and the editor
        // returns to creation mode.
        textSelectionToolbar.unbindController();
        if (read) onBackPressed();
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
    }

    @Override
    public void onEnterAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // The creation toolbar is bound to the new controller each time creation mode starts.
        annotationCreationToolbar.bindController(controller);
        toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar, true);
    }

    @Override
    public void onChangeAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
    }

    @Override
    public void onExitAnnotationCreationMode(@NonNull AnnotationCreationController controller) {
        // Ending creation mode forgets the stored icons and marks every submenu closed, so a later
        // entry starts with no submenu open.
        annotationCreationToolbar.unbindController();
        lastHeaderIcon = null;
        lastIcon = null;
        markupOpen = false;
        writingOpen = false;
        drawingOpen = false;
        multimediaOpen = false;
        redoUndoOpen = false;
    }

    @Override
    public void onEnterAnnotationEditingMode(@NonNull AnnotationEditingController controller) {
        // Disconnect the creation toolbar if it didn't exit annotation creation mode
        annotationCreationToolbar.unbindController();
        // The creation toolbar is removed and replaced by the editing toolbar bound to this
        // controller.
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.bindController(controller);
        // After display, toggling the inspector opens the property editor for the annotation at
        // once.
        toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar, true);
        // Show annotation inspector in order to edit the annotation.
        controller.toggleAnnotationInspector();
    }

    @Override
    public void onChangeAnnotationEditingMode(@NonNull AnnotationEditingController controller) {
    }

    @Override
    public void onExitAnnotationEditingMode(@NonNull AnnotationEditingController controller) {
        // As with text selection, leaving editing uses onBackPressed to leave reading mode if
        // active, then returns to creation mode.
        annotationEditingToolbar.unbindController();
        //Come back from the common Reading
        if (read) onBackPressed();
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
    }

    @Override
    public void onEnterDocumentEditingMode(@NonNull DocumentEditingController documentEditingController) {
        // The document-editing toolbar follows the thumbnail grid's editing mode.
        documentEditingToolbar.bindController(documentEditingController);
        toolbarCoordinatorLayout.displayContextualToolbar(documentEditingToolbar, true);
    }

    @Override
    public void onExitDocumentEditingMode(@NonNull DocumentEditingController documentEditingController) {
        documentEditingToolbar.unbindController();
    }

    @Override
    public void onRemoveContextualToolbar(@NonNull ContextualToolbar contextualToolbar) {
    }

    @Override
    public void onDisplayContextualToolbar(@NonNull ContextualToolbar contextualToolbar) {
    }

    /**
     * Save callback from the thumbnail grid after page edits; it goes back to creation mode
     * through the edit action.
     */
    @Override
    public void onDocumentSaved() {
        //Go to editMode
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
    }

    /**
     * The first notification after opening only clears firstSave. A later one sends the file to
     * the scanner app when the preference says it came from there; otherwise it scans the file
     * into the media store, shows a toast and finishes with RESULT_OK and the file Uri under
     * PDF_EDITOR_RESULT_KEY.
     */
    @Override
    public void onDocumentSaved(@Nullable PdfDocument document) {
        // The scanner branch needs a non-null document and a save after the first notification.
        if (document != null && !firstSave && prefUtil.getPdfFromCamScanner(this)) {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.document_saved), Toast.LENGTH_SHORT).show();
            sendPdfToCamScanner(document);
        } else {
            if (firstSave) {
                firstSave = false;
            } else {
                // Broadcasting a media scan makes the saved file show up for other apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, document.getDocumentSource().getFileUri()));
                // Invalidates the cached render for page index 0 of the saved document.
                document.invalidateCacheForPage(0);
                Toast.makeText(getBaseContext(), getResources().getString(R.string.document_saved), Toast.LENGTH_SHORT).show();
                Intent resultIntent = new Intent();
                resultIntent.putExtra(PDF_EDITOR_RESULT_KEY, document.getDocumentSource().getFileUri());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDocumentExported(@Nullable Uri uri) {
    }

    @Override
    public void onPositiveReturnDialog() {
    }

    @Override
    public void onAnnotationSelected(@NonNull Annotation annotation, boolean isAnnotationCreated) {
    }

    /**
     * Counts stamps made through the image or camera tool toward the use count that
     * isFreeAddPictureAvailable checks; other stamps and other annotation types are not counted.
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        //work for all the new annotation but i only want the count for the images and photos
        //get the type of the new Annotation created
        if (annotation.getType().equals(AnnotationType.STAMP)
                //make sure if the image or photo option was used (add = +)
                && pictureOrPhoto) {
            prefUtil.addAddPictureUseCount(this);
        }
    }

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {

    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Supplies the small native ad shown inside the custom dialogs, using the editor's ad unit id.
     */
    @Override
    public NativeAdDelegate onGetNativeAdDelegate(RelativeLayout adContainer) {
        return adsHelperBase.getAdsHelper().getNativeAdDelegate(adContainer,
                NativeAdType.SMALL,
                getResources().getString(R.string.dialogs_pdf_editor_ad_id),
                false);
    }

    //endregion

    //region [[ Internal Method ]]
    //set all the listeners of the search toolbar
    private void setListenersSearch(MenuItem searchItem, SearchView searchView) {
        //Listener for managing the visibility of the Option MenuItem
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            // Expanding the search view swaps the reading group for the searching group with its
            // next and previous actions.
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Show searching menu options.
                menu.setGroupVisible(R.id.searching_group, true);
                menu.setGroupVisible(R.id.reading_group, false);
                return true;
            }

            // Collapsing restores the reading group and clears the highlights.
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Show reading menu options again.
                menu.setGroupVisible(R.id.searching_group, false);
                menu.setGroupVisible(R.id.reading_group, true);
                cleanSearch();
                return true;
            }
        });

        //Listener for the query text and for search the text on the document
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Results are not capped, and each one carries a 20-character snippet.
                SearchOptions searchOptions = new SearchOptions.Builder()
                        .maxSearchResults(Integer.MAX_VALUE)
                        .snippetLength(20)
                        .build();
                // A document that failed to open has no TextSearch, so the search yields an empty
                // list and the no-results toast.
                searchResults = textSearch == null ? new ArrayList<>() : textSearch.performSearch(query, searchOptions);
                if (searchResults.size() > 0) {
                    prepareSearch();
                } else {
                    Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.search_no_results), Toast.LENGTH_SHORT).show();
                }
                // Returning false leaves the SearchView to its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }//end set listener

    /**
     * Needs a non-empty searchResults, which the submit handler checks; it announces the count,
     * highlights every result and jumps to the first.
     */
    private void prepareSearch() {
        Toast.makeText(
                this,
                getResources().getString(R.string.search_results, searchResults.size()),
                Toast.LENGTH_SHORT).show();
        // The target rectangle of the first result; the up and down handlers take each result's own.
        searchResultRect = PdfUtils.createPdfRectUnion(searchResults.get(0).textBlock.pageRects);
        highlighter.setSearchResults(searchResults);
        searchResultsPosition = 0;
        highlighter.setSelectedSearchResult(searchResults.get(searchResultsPosition));
        getPdfFragment().scrollTo(searchResultRect,
                searchResults.get(searchResultsPosition).pageIndex,
                10, true);
    }

    /**
     * Guards against a document that failed to open, where no highlighter was made.
     */
    private void cleanSearch() {
        if (highlighter != null) {
            highlighter.clearSearchResults();
        }
    }

    /**
     * Save the changes made over the document
     */
    public void saveChanges(boolean fromCamScanner) {
        // Triggers the fragment save; the outcome arrives later through the save callbacks, which
        // finish the activity or send the file to the scanner app.
        getPdfFragment().save();
    }

    /**
     * Renders every page to an image in a folder named after the document title, then launches the
     * scanner app with the file name and image names, and finishes.
     */
    private void sendPdfToCamScanner(PdfDocument document) {
        ArrayList<String> paths = new ArrayList<>();
        // The receiver gets the PDF's file name first, then the image name of each page written, in
        // page order.
        paths.add(document.getDocumentSource().getFileUri().getLastPathSegment());

        // added to convert the pdf doc to jpg
        final DecodeServiceBase decodeService;
        Bitmap bitmap;
        // The decode service opens the file only to read the page count and page sizes; the
        // bitmaps themselves come from document.renderPageToBitmap.
        decodeService = new DecodeServiceBase(new PdfContext());
        decodeService.setContentResolver(getContentResolver());
        decodeService.open(document.getDocumentSource().getFileUri());
        //check if folder is created or not , if not than make one folder in storage and put the converted images in it.
        File folder = new File(FileUtil.CAM_SCANNER_PATH + "/" + document.getTitle());
        if (!folder.exists()) {
            folder.mkdirs(); //make folder
        }
        // The folder is stored in preferences and read back below for each image file.
        prefUtil.setCamScannerFolder(this, folder.getPath());
        // Copy of the stored page image names; the entry at index i names the image for page i.
        List<String> pageImageNames = new ArrayList<>(prefUtil.getCamScannerDocumentPagesName());
        int numberOfPages = decodeService.getPageCount();
        //Save pdf file as number of pages ( images ).
        for (int i = 0; i < numberOfPages; ++i) {// run loop according to the number of pages in pdf file.
            PdfPage page = (PdfPage) decodeService.getPage(i);
            double newWidth;
            double newHeight;
            // Fits the page inside 1920 by 1080 while keeping its aspect ratio. A 600 by 800 page
            // gets min(3.2, 1.35) = 1.35, so 810 by 1080; smaller pages are scaled up the same
            // way.
            double scale = Math.min((double) 1920 / page.getWidth(), (double) 1080 / page.getHeight());
            newWidth = scale * page.getWidth();
            newHeight = scale * page.getHeight();
            // The casts truncate, so a width of 810.9 becomes 810.
            bitmap = document.renderPageToBitmap(this, i,
                    (int) newWidth, (int) newHeight);
            FileOutputStream output;
            try {
                // A page past the stored names (one added in the editor) gets "<title>_<page>.jpg".
                String pagePath = i < pageImageNames.size() ? pageImageNames.get(i)
                        : document.getTitle() + "_" + (i + 1) + ".jpg";
                final File imageFile = new File(prefUtil.getCamScannerFolder(this), pagePath);
                output = new FileOutputStream(imageFile);
                // Only a name ending in lowercase png is written as PNG; any other extension, or a
                // name without a dot, gives JPEG at quality 100.
                String extension = pagePath.substring(pagePath.lastIndexOf(".") + 1);
                if (extension.equals("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                }
                // A media scan makes each written image visible to gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(imageFile);//out is your output file
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                // The stream is closed after the broadcast. If compress or the stream throws, this
                // page's name is not added to paths and the loop moves on.
                output.close();
                paths.add(pagePath); // add the paths of the pdf pages saved to Intent
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each page bitmap is recycled once written, freeing its memory before the next
            // render.
            bitmap.recycle();
        }
        //method to send the number of pages and the paths of the pages;
        //Send pdf to cam scanner
        Intent camScanner = new Intent(Intent.ACTION_SEND);
        //set the component name of the package and class to be launched
        camScanner.setComponent(new ComponentName("com.zenvafen.scannerdocument", "zenvafen.scannerdocument.main.LoadingActivity"));
        //Start in a new task, clearing any existing one
        camScanner.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //pdf format
        camScanner.setType("application/pdf");
        // PATHS holds the PDF name followed by the written image names; OPEN_THEN and COME_FROM
        // tell the receiver what to open next and who sent the file.
        camScanner.putStringArrayListExtra("PATHS", paths);
        //which app to open camScanner or CamDocument
        camScanner.putExtra("OPEN_THEN", prefUtil.getPdfCamScannerOpenThen(this));
        //which app is sending
        camScanner.putExtra("COME_FROM", "PDF_EDITOR");
        // The editor finishes after handing off, without setting a result.
        startActivity(camScanner);
        finish();
    }
    //endregion

    //region [[ Methods ]]
    private void closeOtherSubmenus(ContextualToolbar toolbar, ContextualToolbarMenuItem selectedHeader) {
        //Close the rest of the submenus
        selectedHeader.setSelected(true);
        // Only the first open flag in this chain is cleared, which is enough because at most one
        // submenu is open. Its header gets lastHeaderIcon back, which still holds that header's
        // icon because callers reassign it only after this call.
        if (markupOpen) {
            markupOpen = false;
            toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_markup)
                    .setIcon(lastHeaderIcon);
        } else if (writingOpen) {
            writingOpen = false;
            toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_writing)
                    .setIcon(lastHeaderIcon);
        } else if (drawingOpen) {
            drawingOpen = false;
            toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_drawing)
                    .setIcon(lastHeaderIcon);
        } else if (multimediaOpen) {
            multimediaOpen = false;
            toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_multimedia).setIcon(lastHeaderIcon);

        } else if (redoUndoOpen) {
            redoUndoOpen = false;
            toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_undo_redo).setIcon(lastHeaderIcon);
        }
    }

    /**
     * Leaves page editing: clears the flag, restores the creation-toolbar state, hides the grid
     * and runs the edit action again. The flag is cleared first so that action does not call back
     * into this method.
     */
    private void closeDocumentEdition() {
        //if change the option from one option of edit to other toolbar erase the action atTransform option
        onTransformAction = false;
        // Return to normal menuItem
        showCreationToolbar = true;
        //Change thumbnailGrid to visible fale
        thumbnailGridView.hide();
        //go to advance mode
        onOptionsItemSelected(menu.findItem(R.id.action_edit));
    }

    private void createAnnotationContextualToolbar(@NonNull ContextualToolbar toolbar) {
        MyCustomGroupingEdit customGroupingEdit = new MyCustomGroupingEdit(this);
        // The grouping rule from MyCustomGroupingEdit decides how the toolbar's items are grouped.
        toolbar.setMenuItemGroupingRule(customGroupingEdit);
        toolbar.setOnMenuItemClickListener((contextualToolbar, contextualToolbarMenuItem) -> {
            // Cleared on every click, so only a click that reaches addImage marks the next stamp
            // as a picture.
            pictureOrPhoto = false;
            // Any previously selected single tool is deselected and gets its original icon back
            // before the new click is handled.
            if (contextualItem != null) {
                contextualItem.setActivated(false);
                contextualItem.setSelected(false);
                contextualItem.setIcon(lastIcon);
            }
            switch (contextualToolbarMenuItem.getId()) {
                // Submenu headers share one pattern. A tap opens the submenu and keeps it open
                // across item clicks; a tap while it is open disarms the tool, deselects the
                // header and restores its icon; otherwise the open submenu is closed and this
                // header's icon is saved.
                case R.id.pspdf__annotation_creation_toolbar_item_undo_redo:
                    //Initialize the longClick
                    contextualToolbarMenuItem.performLongClick();
                    //The submenu can be open multiple times
                    contextualToolbarMenuItem.setCloseSubmenuOnItemClick(false);
                    // Already open, so creation mode is re-entered with no tool armed.
                    if (redoUndoOpen) {
                        // Disconnect the creation toolbar if it didn't exit annotation creation mode
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_undo_redo).setSelected(false);
                        redoUndoOpen = false;
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_undo_redo).
                                setIcon(lastHeaderIcon);
                    } else {
                        //Close the rest of the submenus
                        closeOtherSubmenus(toolbar, contextualToolbarMenuItem);
                        //leave the same icon to show the selection
                        lastHeaderIcon = toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_undo_redo).getIcon();
                        //the submenu is showing
                        redoUndoOpen = true;
                    }
                    // Returning true marks header taps as handled.
                    return true;
                // Image and camera tools are allowed for premium users or while a free use
                // remains; otherwise the item is deselected, no tool stays armed, and the premium
                // panel opens with a countdown from the stored timestamp.
                case R.id.pspdf__annotation_creation_toolbar_item_image:
                case R.id.pspdf__annotation_creation_toolbar_item_camera:
                    //pass the current toolbar menu item to a global variable
                    imageToolItem = contextualToolbarMenuItem;
                    //if premium or a free use is available add the image, else open the premium panel
                    if (premiumHelper.isUserPremium() || prefUtil.isFreeAddPictureAvailable(this)) {
                        addImage();
                    } else {
                        //deselect the icon
                        contextualToolbarMenuItem.setActivated(false);
                        contextualToolbarMenuItem.setSelected(false);
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        //Go to zallario landing
                        premiumHelper.openPremiumActivity(
                                limitReachedPanelLauncher
                                        .newBuilder()
                                        .countDown(prefUtil.getAddPictureConvertTimeStamp(this))
                                        .build(this, null)
                        );
                    }
                    return true;
                // Same open and close toggle as the undo-redo header, for the writing submenu.
                case R.id.pspdf__annotation_creation_toolbar_item_writing:
                    contextualToolbarMenuItem.performLongClick();
                    contextualToolbarMenuItem.setCloseSubmenuOnItemClick(false);
                    if (writingOpen) {
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_writing).setSelected(false);
                        writingOpen = false;
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_writing)
                                .setIcon(lastHeaderIcon);
                    } else {
                        closeOtherSubmenus(toolbar, contextualToolbarMenuItem);
                        lastHeaderIcon = toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_writing).getIcon();
                        //the submenu is showing
                        writingOpen = true;
                    }
                    return true;
                // Same toggle for the drawing submenu.
                case R.id.pspdf__annotation_creation_toolbar_item_drawing:
                    contextualToolbarMenuItem.performLongClick();
                    contextualToolbarMenuItem.setCloseSubmenuOnItemClick(false);
                    if (drawingOpen) {
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_drawing).setSelected(false);
                        drawingOpen = false;
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_drawing)
                                .setIcon(lastHeaderIcon);
                    } else {
                        closeOtherSubmenus(toolbar, contextualToolbarMenuItem);
                        lastHeaderIcon = toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_drawing).getIcon();
                        //the submenu is showing
                        drawingOpen = true;
                    }
                    return true;
                // Same toggle for the multimedia submenu.
                case R.id.pspdf__annotation_creation_toolbar_item_multimedia:
                    contextualToolbarMenuItem.performLongClick();
                    contextualToolbarMenuItem.setCloseSubmenuOnItemClick(false);
                    if (multimediaOpen) {
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_multimedia).setSelected(false);
                        multimediaOpen = false;
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_multimedia)
                                .setIcon(lastHeaderIcon);
                    } else {
                        closeOtherSubmenus(toolbar, contextualToolbarMenuItem);
                        lastHeaderIcon = toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_multimedia).getIcon();
                        //the submenu is showing
                        multimediaOpen = true;
                    }
                    return true;
                // Same toggle for the markup submenu.
                case R.id.pspdf__annotation_creation_toolbar_item_markup:
                    //Initialize the longClick
                    contextualToolbarMenuItem.performLongClick();
                    //The submenu can be open multiple times
                    contextualToolbarMenuItem.setCloseSubmenuOnItemClick(false);
                    if (markupOpen) {
                        // Disconnect the creation toolbar if it didn't exit annotation creation mode
                        getPdfFragment().enterAnnotationCreationMode(AnnotationTool.NONE);
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_markup).setSelected(false);
                        markupOpen = false;
                        toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_markup).
                                setIcon(lastHeaderIcon);
                    } else {
                        //Close the rest of the submenus
                        closeOtherSubmenus(toolbar, contextualToolbarMenuItem);
                        /*
                        Icon detail
                        Set the icon of the header as the selected to instantly know how was selected
                         */
                        lastHeaderIcon = toolbar.findItemById(R.id.pspdf__annotation_creation_toolbar_item_markup).getIcon();
                        //the submenu is showing
                        markupOpen = true;
                    }
                    return true;
                // Any other item is a single tool: its icon is saved and swapped for the selected
                // variant so the active tool stands out, and false is returned so the toolbar
                // still handles the click.
                default:
                    if (contextualToolbarMenuItem.getId() != R.id.pspdf__annotation_creation_toolbar_item_markup &&
                            contextualToolbarMenuItem.getId() != R.id.pspdf__annotation_creation_toolbar_item_writing &&
                            contextualToolbarMenuItem.getId() != R.id.pspdf__annotation_creation_toolbar_item_drawing &&
                            contextualToolbarMenuItem.getId() != R.id.pspdf__annotation_creation_toolbar_item_multimedia &&
                            contextualToolbarMenuItem.getId() != R.id.pspdf__annotation_creation_toolbar_item_undo_redo) {
                        lastIcon = contextualToolbarMenuItem.getIcon();
                        lastHeaderIcon = lastIcon;
                        contextualToolbarMenuItem.setIcon(
                                PdfIconsList.getSelectedIcon(
                                        this, contextualToolbarMenuItem.getId()));
                        contextualItem = contextualToolbarMenuItem;
                    }
                    return false;
            }
        });
        // The close button is hidden, so creation mode is left through the menu actions.
        toolbar.getCloseButton().setVisibility(View.GONE);
    }

    /**
     * Arms the camera tool for the camera item and the image tool for any other item, marks the
     * coming stamp as a picture, and swaps in the selected icon as single tools do.
     */
    private void addImage() {
        pictureOrPhoto = true;
        //Check whether it is an image or a photo
        if (imageToolItem.getId() == R.id.pspdf__annotation_creation_toolbar_item_camera) {
            //Add photo from camera device
            getPdfFragment().enterAnnotationCreationMode(AnnotationTool.CAMERA);
        } else {
            //Add photo from the gallery image device
            getPdfFragment().enterAnnotationCreationMode(AnnotationTool.IMAGE);
        }
        lastIcon = imageToolItem.getIcon();
        lastHeaderIcon = lastIcon;
        imageToolItem.setIcon(
                PdfIconsList.getSelectedIcon(
                        this, imageToolItem.getId()));
        contextualItem = imageToolItem;
    }

    //endregion

    //region [[Getter Setter]]
    public void setActivityConfiguration() {
        //Set the property of the pdfView with the configuration provide by the prefUtil
        int pdfPageTransition = prefUtil.getPdfPageTransition(this);
        // Preference value 1 means continuous scrolling and 0 means per-page.
        switch (pdfPageTransition) {
            case 1:
                pageTransition = PageScrollMode.CONTINUOUS;
                break;
            case 0:
                pageTransition = PageScrollMode.PER_PAGE;
        }
        int pdfLayout = prefUtil.getPdfPageLayout(this);
        // Values 0, 1 and 2 map to single, double and automatic page layout.
        switch (pdfLayout) {
            case 0:
                pageLayoutMode = PageLayoutMode.SINGLE;
                break;
            case 1:
                pageLayoutMode = PageLayoutMode.DOUBLE;
                break;
            case 2:
                pageLayoutMode = PageLayoutMode.AUTO;
        }
        int pdfScrollDirection = prefUtil.getPdfScrollDirection(this);
        // Value 0 is horizontal scrolling, 1 is vertical.
        switch (pdfScrollDirection) {
            case 0:
                scrollDirection = PageScrollDirection.HORIZONTAL;
                break;
            case 1:
                scrollDirection = PageScrollDirection.VERTICAL;
        }
        int pdfThemeMode = prefUtil.getPdfThemeMode(this);
        // Value 0 is the default theme, 1 is night.
        switch (pdfThemeMode) {
            case 0:
                themeMode = ThemeMode.DEFAULT;
                break;
            case 1:
                themeMode = ThemeMode.NIGHT;
        }
        // Autosave is off, so the file is written only by the explicit save calls in this
        // activity. Title overlay and thumbnail grid are on, while tab bar, navigation buttons,
        // page number overlay and redaction UI are hidden.
        activityConfiguration = new
                PdfActivityConfiguration
                .Builder(this)
                .layout(R.layout.activity_pdf_view)
                .showDocumentTitleOverlay()
                .showThumbnailGrid()
                //Set the scroll mode of the document
                .scrollMode(pageTransition)
                //Set the document layout mode
                .layoutMode(pageLayoutMode)
                //Set The scroll direction of the document
                .scrollDirection(scrollDirection)
                //Set the global theme mode of the PdfActivity
                .themeMode(themeMode)
                //Set Auto Save of the document
                .autosaveEnabled(false)
                .textSelectionPopupToolbarEnabled(false)
                .setTabBarHidingMode(TabBarHidingMode.HIDE)
                .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_PINNED)
                .hideNavigationButtons()
                .hidePageNumberOverlay()
                .setRedactionUiEnabled(false)
                .build();
        //Configure the opening Pdf Activity
        setConfiguration(activityConfiguration);
    }
    //endregion
}
