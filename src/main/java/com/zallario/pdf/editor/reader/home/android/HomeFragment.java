/*
 * Home screen that lists the PDF files found on storage, sorts them by a stored sort type and lets
 * the user search, open, create, import, rename, delete, share and manage them. It is the view
 * half of HomeContract: the presenter calls its show and notify methods, and button, sheet and
 * dialog choices are passed back to the presenter. A file is opened in three steps. showPDFPreview
 * turns the path into a file URI and clamps the page, openDocument starts PdfReaderEditor with
 * request code 10, and onActivityResult shows the saved-document dialog and refreshes the touched
 * row. Two pieces of state are shared: App's path source names the selected file, and
 * currentItemPosition names the list row that rename, delete and refresh act on. Arguments set by
 * newInstance are read once, by processArguments, on resume or after a storage permission grant.
 */
package com.zallario.pdf.editor.reader.home.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellevex.mediacion.core.NativeAdDelegate;
import com.sellevex.mediacion.core.NativeAdMediationDelegate;
import com.sellevex.premium.PremiumHelper;
import com.sellevex.premium.model.PremiumPanelReason;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.ads.AdsHelperBase;
import com.zallario.pdf.editor.reader.ads.NativeAdType;
import com.zallario.pdf.editor.reader.data.models.ConvertedFile;
import com.zallario.pdf.editor.reader.home.adapter.HomeAdapter;
import com.zallario.pdf.editor.reader.home.adapter.MoreAppAndPremiumItem;
import com.zallario.pdf.editor.reader.home.vp.HomeContract;
import com.zallario.pdf.editor.reader.more_apps.MoreActivity;
import com.zallario.pdf.editor.reader.pdf_preview.DialogDocumentSaved;
import com.zallario.pdf.editor.reader.pdf_preview.PdfReaderEditor;
import com.zallario.pdf.editor.reader.settings.android.SettingsActivity;
import com.zallario.pdf.editor.reader.util.ActivityUtils;
import com.zallario.pdf.editor.reader.util.CompareUtil;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.TabBarHidingMode;
import com.pspdfkit.configuration.activity.ThumbnailBarMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.ui.PdfActivityIntentBuilder;
import com.priridex.premium.zallario.otherPlans.OtherPlansPanelLauncher;
import com.zenvafen.dialogs.CustomDialog;
import com.zenvafen.dialogs.DialogStyle;
import com.zenvafen.helper.Helper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment is the presenter's view, the search box's text listener and the native-ad provider
 * for dialogs. Every CustomDialog built in this class registers this fragment as that provider, so
 * onGetNativeAdDelegate supplies the ad slot each of them shows.
 */
public class HomeFragment extends Fragment implements HomeContract.View, SearchView.OnQueryTextListener, CustomDialog.ProvideNativeAdDelegateListener {

    public static final String TAG = "HomeFragment";
    /**
     * Request code for an ordinary storage permission request. A grant only tells the presenter,
     * and a denial shows the settings advice dialog.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 0;
    /**
     * Request code used when the permission is asked for before an action. A grant also runs
     * processArguments, so an open request waiting in the arguments goes ahead.
     */
    public static final int REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT = 1;
    public static final String EXIT_DIALOG_TAG = "EXIT_DIALOG";
    /**
     * Argument key for a file path. It is read only when no URI argument is present, and it is
     * removed after reading.
     */
    private static final String K_DOCUMENT_PATH = "k_document_path";
    /**
     * Argument key for an incoming URI. processArguments removes it on every read, so later
     * onResume calls do not open the same file again.
     */
    private static final String K_INCOMING_URL = "k_incoming_url";
    /**
     * Static, so it outlives this instance. It holds the document most recently loaded by
     * showPDFPreview to read its page count.
     */
    private static PdfDocument pdfDocument;

    /**
     * Built in onCreateView over pdfList. The sort spinners, pull-to-refresh and search all
     * replace its rows through update().
     */
    public HomeAdapter fileAdapter;
    public SearchView searchView;
    /**
     * Set through setPresenter. onViewCreated, onActivityCreated and onResume check it for null,
     * but the click and dialog handlers call it directly.
     */
    HomeContract.Presenter presenter;
    @BindView(R.id.swipe_documents)
    SwipeRefreshLayout refresh;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.file_recycler_view)
    RecyclerView fileRecyclerView;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.spinner_options)
    Spinner spinnerOptions;
    /**
     * The list loaded when the view is created and handed to the adapter. openDocument looks up
     * the opened file's row index in it, and notifyRecyclerItemDeleted checks it for emptiness.
     */
    private List<File> pdfList;
    /**
     * This field and the next three are refilled from preferences by every
     * setActivityConfiguration call. A preference value with no matching case leaves the previous
     * value, which is null before the first match.
     */
    private PageScrollMode pageTransition;
    private PageLayoutMode pageLayoutMode;
    private PageScrollDirection scrollDirection;
    private ThemeMode themeMode;
    private RelativeLayout list_layout, no_files_message_layout;
    /**
     * Row index that updateItem, notifyRecyclerItemChangedName and notifyRecyclerItemDeleted act
     * on. It is set by openDocument (-1 when the path is not in pdfList) or by the presenter
     * through setCurrentItemPosition.
     */
    private int currentItemPosition;
    @BindView(R.id.files_list_layout)
    RelativeLayout mainLayout;
    @Inject
    PrefUtil prefUtil;

    @Inject
    AdsHelperBase adsHelperBase;
    @Inject
    PremiumHelper premiumHelper;

    private NativeAdMediationDelegate nativeAdMediationDelegate;
    private NativeAdMediationDelegate nativeAdMediationDelegateBottom;

    /**
     * Kept from onAttach for dialogs, toasts, broadcasts and the keyboard service, and set back to
     * null in onDetach.
     */
    private Context context;

    @Inject
    OtherPlansPanelLauncher otherPlansPanelLauncher;

    /**
     * Request code handed to the other-plans panel launcher in showOtherPlansPanel.
     */
    private final int REQUEST_CODE_PANEL_OTHER_PLANS = 101;


    /**
     * Stores the host context before any view work, because most dialog builders here read the
     * field rather than calling getContext().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Fills the type spinner and wires both spinners. The stored sort type packs the two choices
     * as type * 2 + option; for example, 5 means type 2 with option 1.
     */
    private void createSpinners() {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.sort_types, R.layout.spinner_text);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);
        // The spinners open on the saved sort type (type = sortType / 2, option = sortType % 2).
        spinnerType.setSelection(prefUtil.getSortType() / 2);
        // Changing the type swaps the option list. Position 0 gets the date options, 2 the size
        // options, and any other position the name options.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                switch (pos) {
                    case 0:
                        ArrayAdapter<CharSequence> dateOptionsAdapter = ArrayAdapter.createFromResource(getContext(), R.array.sort_options_date, R.layout.spinner_text);
                        dateOptionsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spinnerOptions.setAdapter(dateOptionsAdapter);
                        break;
                    case 2:
                        ArrayAdapter<CharSequence> sizeOptionsAdapter = ArrayAdapter.createFromResource(getContext(), R.array.sort_options_size, R.layout.spinner_text);
                        sizeOptionsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spinnerOptions.setAdapter(sizeOptionsAdapter);
                        break;
                    default:
                        ArrayAdapter<CharSequence> nameOptionsAdapter = ArrayAdapter.createFromResource(getContext(), R.array.sort_options_name, R.layout.spinner_text);
                        nameOptionsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                        spinnerOptions.setAdapter(nameOptionsAdapter);
                        break;
                }
                // The saved sort type's own options open on its option, so the first callbacks
                // keep it.
                if (pos == prefUtil.getSortType() / 2) {
                    spinnerOptions.setSelection(prefUtil.getSortType() % 2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each option choice writes the packed sort type, then reloads and re-sorts the files from
        // storage. For example, type 1 with option 1 stores 3, and type 0 with option 0 stores 0.
        spinnerOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                List<File> items = new ArrayList<>();
                switch (pos) {
                    case 0:
                        switch (spinnerType.getSelectedItemPosition()) {
                            case 0:
                                prefUtil.setSortType(0);
                                items = showAllDocuments();
                                break;
                            case 1:
                                prefUtil.setSortType(2);
                                items = showAllDocuments();
                                break;
                            case 2:
                                prefUtil.setSortType(4);
                                items = showAllDocuments();
                                break;
                        }
                        break;
                    // Any option position above 0 counts as the second option, so it stores the
                    // odd value for the current type.
                    default:
                        switch (spinnerType.getSelectedItemPosition()) {
                            case 0:
                                prefUtil.setSortType(1);
                                items = showAllDocuments();
                                break;
                            case 1:
                                prefUtil.setSortType(3);
                                items = showAllDocuments();
                                break;
                            case 2:
                                prefUtil.setSortType(5);
                                items = showAllDocuments();
                                break;
                        }
                        break;
                }
                // If the type spinner's position is outside 0 to 2, items is still the empty list
                // made above, and the adapter is emptied.
                fileAdapter.update(items);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Scans running processes through AndroidProcesses and compares each one's package name
     * case-insensitively. A process whose package cannot be resolved is logged and skipped, and an
     * empty process list returns false.
     */
    public static boolean isAppRunning(final Context context, final String packageName) {
        final List<AndroidAppProcess> procInfos = AndroidProcesses.getRunningAppProcesses();
        for (final AndroidAppProcess processInfo : procInfos) {
            try {
                if (processInfo.getPackageInfo(context, 0).packageName.equalsIgnoreCase(packageName)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Plain instance with no arguments, so processArguments does nothing.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Carries a content URI in the arguments. It is opened through the presenter the first time
     * processArguments runs.
     */
    public static HomeFragment newInstance(Uri incomingUri) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(K_INCOMING_URL, incomingUri);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries a file path in the arguments. It is opened through the presenter the first time
     * processArguments runs, unless a URI argument is also present.
     */
    public static HomeFragment newInstance(String documentPath) {

        Bundle bundle = new Bundle();
        bundle.putString(K_DOCUMENT_PATH, documentPath);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Launches the reader for uri with a configuration built from the stored preferences. The path
     * and page go along as extras, and request code 10 is what onActivityResult matches on return.
     */
    private void openDocument(String path, int page, Uri uri) {


        final PdfActivityConfiguration configuration = setActivityConfiguration(page);
        Intent intent = PdfActivityIntentBuilder.fromUri(context, uri)
                .configuration(configuration)
                .activityClass(PdfReaderEditor.class)
                .build();
        intent.putExtra("path", path);
        intent.putExtra("page", page);
        // File equality compares path strings, so the index is -1 when the path is not in the
        // first-loaded list. updateItem then skips the refresh.
        currentItemPosition = pdfList.indexOf(new File(path));
        startActivityForResult(intent, 10);

        // With the close-when-finish preference set, the host activity finishes right after the
        // reader starts.
        if (getActivity() != null && prefUtil.getCloseWhenFinish(getActivity())) {
            getActivity().finish();
        }
    }

    /**
     * The URI argument wins over the path argument. Each key is removed as it is consumed, so the
     * repeated calls from onResume and from a permission grant open a document at most once.
     */
    private void processArguments() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            Uri incomingUri = arguments.getParcelable(K_INCOMING_URL);
            arguments.remove(K_INCOMING_URL);
            if (incomingUri != null) {
                presenter.openFileFromUri(incomingUri);
            } else {
                String documentPath = arguments.getString(K_DOCUMENT_PATH);
                arguments.remove(K_DOCUMENT_PATH);
                if (documentPath != null) {
                    presenter.openDocumentFromPath(documentPath);
                }
            }
        }
    }

    /**
     * Maps each stored reader preference (scroll mode, page layout, scroll direction, theme) from
     * its index to the viewer enum. It then builds the viewer configuration for the given start
     * page.
     */
    private PdfActivityConfiguration setActivityConfiguration(int page) {

        switch (prefUtil.getPdfPageTransition(getContext())) {
            case 0:
                pageTransition = PageScrollMode.PER_PAGE;
                break;
            case 1:
                pageTransition = PageScrollMode.CONTINUOUS;
                break;
        }
        switch (prefUtil.getPdfPageLayout(getContext())) {
            case 0:
                pageLayoutMode = PageLayoutMode.SINGLE;
                break;
            case 1:
                pageLayoutMode = PageLayoutMode.DOUBLE;
                break;
            case 2:
                pageLayoutMode = PageLayoutMode.AUTO;
                break;
        }
        switch (prefUtil.getPdfScrollDirection(getContext())) {
            case 0:
                scrollDirection = PageScrollDirection.HORIZONTAL;
                break;
            case 1:
                scrollDirection = PageScrollDirection.VERTICAL;
                break;
        }
        switch (prefUtil.getPdfThemeMode(getContext())) {
            case 0:
                themeMode = ThemeMode.DEFAULT;
                break;
            case 1:
                themeMode = ThemeMode.NIGHT;
                break;

        }

        // restoreLastViewedPage(false) makes the viewer start at the page passed in, not at any
        // remembered position. Autosave is off, so saving goes through the editor's own result.
        return new PdfActivityConfiguration.Builder(context)
                .layout(R.layout.activity_pdf_view)
                .restoreLastViewedPage(false)
                .page(page)
                .showDocumentTitleOverlay()
                .showThumbnailGrid()
                .scrollMode(pageTransition)
                .layoutMode(pageLayoutMode)
                .scrollDirection(scrollDirection)
                .themeMode(themeMode)
                .autosaveEnabled(false)
                .textSelectionPopupToolbarEnabled(false)
                .setTabBarHidingMode(TabBarHidingMode.HIDE)
                .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_PINNED)
                .hideNavigationButtons()
                .hidePageNumberOverlay()
                .setRedactionUiEnabled(false)
                .build();
    }


    /**
     * Shows exactly one of the progress bar and the file list at a time.
     */
    private void setProgressVisibility(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
            fileRecyclerView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            fileRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown after storage permission is denied. It cannot be cancelled, and its positive button
     * opens this app's system settings page so the permission can be granted there.
     */
    private void showDenyPermissionAdviceDialog() {
        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.app_name)
                .titleIconRes(R.mipmap.icon_launcher)
                .message(R.string.deny_permission_advice)
                .positive(R.string.go_to_app_setting)
                .negative(R.string.close)
                .cancelable(false)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        customDialog.setNativeAdRendererConfigListener(this);

        customDialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                case NEGATIVE:
                    break;
            }
        });
        customDialog.show(getFragmentManager());
    }

    /**
     * Opens the saved document with PdfDocumentLoader and hands it to the saved-document dialog in
     * the child fragment manager. If loading throws an IOException, the error is printed and no
     * dialog is shown.
     */
    private void showDocumentSavedDialog(Uri documentUri) {
        try {
            DialogFragment dialogDocumentSaved = DialogDocumentSaved.newInstance(context, presenter, this, premiumHelper, otherPlansPanelLauncher, PdfDocumentLoader.openDocument(context, documentUri, null));
            dialogDocumentSaved.setCancelable(false);
            dialogDocumentSaved.show(getChildFragmentManager(), "dialog");
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the list and shows the empty-state message. showListLayout does the reverse.
     */
    private void showNoFilesMessageLayout() {
        list_layout.setVisibility(View.GONE);
        no_files_message_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts in place by the stored sort type: each value from 0 to 5 picks one CompareUtil
     * comparator, and any other value keeps the load order. It also switches the screen between
     * the list and the empty message, so every reload updates that state.
     */
    private List<File> sort_list_by(List<File> pdf_list) {
        if (pdf_list.size() > 0) {
            switch (prefUtil.getSortType()) {
                case 0:
                    Collections.sort(pdf_list, new CompareUtil.CompareByDateNO());
                    break;
                case 1:
                    Collections.sort(pdf_list, new CompareUtil.CompareByNameON());
                    break;
                case 2:
                    Collections.sort(pdf_list, new CompareUtil.CompareByNameAZ());
                    break;
                case 3:
                    Collections.sort(pdf_list, new CompareUtil.CompareByNameZA());
                    break;
                case 4:
                    Collections.sort(pdf_list, new CompareUtil.CompareByLengthML());
                    break;
                case 5:
                    Collections.sort(pdf_list, new CompareUtil.CompareByLengthLM());
                    break;
            }

            showListLayout();
        } else {
            showNoFilesMessageLayout();
        }

        return pdf_list;
    }

    /**
     * Refreshes the row last opened, after the reader returns. The index is then reset to 0, and a
     * -1 from openDocument means no refresh.
     */
    private void updateItem() {

        if (currentItemPosition >= 0) {
            fileAdapter.updateFile(currentItemPosition);
            currentItemPosition = 0;
        }

    }

    @Override
    public void clickConvertedFile(int position, ConvertedFile convertedFile) {

    }

    @Override
    public void createNewDocument(final String folderPath, final String documentName) {
        final File outputFile = new File(folderPath + "/", documentName + ".pdf");
        NewPageDialog.show(getFragmentManager(), null, new NewPageDialog.Callback() {
            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void onDialogConfirmed(@NonNull NewPage newPage) {

                // The processor writes the new page to the output file first, so the file exists
                // before notifyCreateDocument scans, lists and opens it.
                PdfProcessor.processDocument(PdfProcessorTask.newPage(newPage), outputFile);

                notifyCreateDocument(outputFile.getAbsolutePath());
                // Counts the new document in preferences, through PrefUtil.
                prefUtil.addNewDocumentUseCount(getContext());

            }
        });
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Checks only the write-storage runtime permission. showOptionsAllPDF uses it to decide
     * whether to ask before showing file actions.
     */
    @Override
    public boolean getGrantedWriteExternalPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void goToConverterApp() {


        if (Helper.isAppInstalled(getActivity(), "com.zenvafen.pdfconverter")) {
            File sourceFile = new File(App.getInstance().getPathSource());
            Helper.sharePDFToApp(getActivity(), sourceFile, "com.zenvafen.pdfconverter", "com.zenvafen.pdfconverter.loading.LoadingActivity");
        } else {
            startActivity(new Intent(context, MoreActivity.class));
        }
    }

    @Override
    public void goToReadFile(int page) {
        File file = new File(App.getInstance().getPathSource());
        if (file.exists()) {
            showPDFPreview(file.getAbsolutePath(), page);
        } else {
            showFileNotFound();
        }
    }

    @Override
    public void notifyCreateDocument(String documentPath) {

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(documentPath))));
        fileAdapter.addFile(new File(documentPath));
        fileAdapter.notifyItemInserted(0);
        showListLayout();
        showPDFPreview(documentPath, 0);

    }


    @Override
    public void notifyRecyclerItemChangedName(String filePath) {

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

        // The progress bar shows for a second without holding up the main thread.
        setProgressVisibility(true);
        progressBar.postDelayed(() -> setProgressVisibility(false), 1000);

        File file = new File(filePath);
        if (file.exists()) {
            // The last-modified time is set to now, and the boolean result is only logged.
            // Date-based sorting therefore treats the renamed file as just changed.
            Log.w("", file.setLastModified(new Date().getTime()) + "");
        }

        fileAdapter.removeFile(currentItemPosition);
        fileAdapter.addFile(new File(filePath));
        fileAdapter.notifyDataSetChanged();

    }

    @Override
    public void notifyRecyclerItemDeleted(String filePath) {

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

        fileAdapter.removeFile(currentItemPosition);
        fileAdapter.notifyDataSetChanged();
        if (pdfList.isEmpty()) {
            showNoFilesMessageLayout();
        }
        Toast.makeText(context, context.getString(R.string.toast_file_deleted), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {

            if (data != null && data.hasExtra(PdfReaderEditor.PDF_EDITOR_RESULT_KEY)) {

                Uri documentUri = data.getParcelableExtra(PdfReaderEditor.PDF_EDITOR_RESULT_KEY);
                showDocumentSavedDialog(documentUri);
            }
            updateItem();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps only main_menu's items in the menu.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment instance is kept across configuration changes. Injection runs before
        // createSpinners because the spinners read prefUtil at once.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_home_remove_nested_scroll_no_premium, container, false);
        ButterKnife.bind(this, view);
        App.getInstance().getApplicationComponent().inject(this);

        createSpinners();
        list_layout = view.findViewById(R.id.files_list_layout);
        no_files_message_layout = view.findViewById(R.id.no_documents_message_layout);

        // The first load sorts the files and picks the list or empty layout, so list_layout and
        // no_files_message_layout must be found before this.
        pdfList = showAllDocuments();
        fileAdapter = new HomeAdapter(pdfList, context.getApplicationContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        fileRecyclerView.addItemDecoration(dividerItemDecoration);
        fileRecyclerView.setLayoutManager(layoutManager);
        fileRecyclerView.setAdapter(fileAdapter);
        // Pull-to-refresh reloads and re-sorts from storage, then stops the spinner.
        refresh.setOnRefreshListener(() -> {
            fileAdapter.update(showAllDocuments());
            refresh.setRefreshing(false);
        });


        // The root view must be focusable and focused to receive the back key in the listener
        // below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener((v, keyCode, event) -> {

            // Back first collapses an open search field. Otherwise the presenter decides what back
            // does. The key is consumed in both cases.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                if (searchView != null && !searchView.isIconified()) {
                    searchView.setIconified(true);
                } else {
                    presenter.onClickBack();
                }
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();


    }

    @Override
    public void onDetach() {
        // The field is cleared so the fragment does not keep the detached context.
        context = null;
        super.onDetach();
    }


    @Override
    public NativeAdDelegate onGetNativeAdDelegate(RelativeLayout relativeLayout) {
        return adsHelperBase.getAdsHelper().getNativeAdDelegate(relativeLayout, NativeAdType.SMALL,
                getResources().getString(R.string.dialogs_pdf_editor_ad_id), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_settings) {
            presenter.onClickSetting();
            return true;

        } else if (itemId == R.id.action_search) {
            searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getText(R.string.search));
            searchView.setOnQueryTextListener(this);

            return true;

        } else if (itemId == R.id.action_premium) {
            showOtherPlansPanel();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Premium users never see the premium action. onResume invalidates the menu so this check
        // runs again.
        if (premiumHelper.isUserPremium()) {
            MenuItem itemPremium = menu.findItem(R.id.action_premium);
            itemPremium.setVisible(false);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // An empty query reloads and re-sorts the full list from storage.
        if (newText.equals("")) {
            fileAdapter.update(showAllDocuments());
        } else {
            // The filter works on the rows held, so they are reloaded first.
            fileAdapter.update(showAllDocuments());
            fileAdapter.filter(newText);
        }
        // false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            Log.d("PERMISSION", "REQUEST_STORAGE_PERMISSION");
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.onGrantWritePermission();
                } else {
                    showDenyPermissionAdviceDialog();
                }
            }
        }
        if (requestCode == REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT) {

            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.onGrantWritePermission();
                    processArguments();
                } else {
                    showDenyPermissionAdviceDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The menu is rebuilt on every resume, so the premium action follows the current premium
        // status.
        requireActivity().invalidateOptionsMenu();

        if (presenter != null) {
            presenter.onResume();
            // The presenter resumes before any pending argument is opened through it.
            processArguments();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.start();
        }
    }


    @Override
    public void requestWriteExternalPermission(int requestCode) {

        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);

        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    @Override
    public void setCurrentItemPosition(int position) {
        this.currentItemPosition = position;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void sharePDFToManagerPDFWithOption(File fileToShare, int key) {

        if (Helper.isAppInstalled(getContext(), "com.zallario.pdf.manager.editor")) {

            Helper.sharePDFToAppWithOptionSelected(getActivity(), fileToShare, "com.zallario.pdf.manager.editor", "com.zallario.pdf.manager.editor.LoadingActivity", key);
        } else {
            AlertDialogApps alertDialog = AlertDialogApps.newInstance(0);
            alertDialog.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    public List<File> showAllDocuments() {
        return sort_list_by(ActivityUtils.showAllDocuments(getContext()));
    }

    @Override
    public void showAppRating() {
        boolean isPremium = premiumHelper.isUserPremium();
        CustomDialog dialogRater = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .titleIconRes(R.drawable.ic_star_white_48dp)
                .title(R.string.rate_us_title)
                .message(R.string.please_take_a_monent_to_rate)
                .positive(R.string.rate)
                .negative(R.string.button_no_thanks)
                .showAd(!isPremium)
                .build(getContext());
        dialogRater.setNativeAdRendererConfigListener(this);
        dialogRater.setButtonListener(button -> {
            if (button.equals(CustomDialog.CustomDialogButton.POSITIVE))
                Helper.showPlayStoreForApp(getActivity(), context.getPackageName());
        });
        dialogRater.show(getFragmentManager());
    }

    @Override
    public void showConvertedFileList(List<File> fileList) {

    }

    @Override
    public void showCroppedActivity(String name) {
        // The chosen name goes in the static FileUtil.fileScanned for use after cropping. The crop
        // activity starts on the host activity, so its result goes there rather than to this
        // fragment.
        FileUtil.fileScanned = name;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Sizes are converted from dp with the system display metrics. At density 2.0, 21 dp gives
        // a 42 px minimum crop window and 7 dp gives a 14 px corner length.
        int minSizeImage = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, displayMetrics);
        float borderCornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, displayMetrics);
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setBorderCornerColor(ContextCompat.getColor(context, R.color.colorPrimary))

                .setMinCropWindowSize(minSizeImage, minSizeImage)
                .setBorderCornerLength(borderCornerLength)
                .start(getActivity());
    }

    @Override
    public void showDeleteFileDialog() {

        // The file name is placed in an HTML string resource. toString() keeps only the text, so
        // any markup styling is dropped from the message.
        final Spanned result = Html.fromHtml(context.getResources().getString(R.string.will_be_deleted_from_history_and_folder, new File(App.getInstance().getPathSource()).getName()));
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.are_you_sure)
                .titleIconRes(R.drawable.ic_delete_toolbar)
                .message(result.toString())
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);

        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    // Confirming hands the deletion to the presenter. It is expected to report
                    // back through notifyRecyclerItemDeleted.
                    presenter.deletedConvertedFile(true);
                    break;

                case NEGATIVE:
                    break;

            }
        });
        dialog.show(getFragmentManager());

    }

    @Override
    public void showDocumentCreatedFromImage(String documentPath) {

        notifyCreateDocument(documentPath);
        Toast.makeText(context, "Document created", Toast.LENGTH_LONG).show();

    }


    @Override
    public void showFileNotFound() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .message(R.string.file_not_found)
                .positive(R.string.close)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.show(getFragmentManager());
    }

    @Override
    public void showImportDialog(final Uri fileUri) {

        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.import_document)
                .titleIconRes(R.drawable.ic_rename_custom_dialog)
                .inputHint(R.string.enter_output_name)
                .positive(R.string.ok)
                .negative(R.string.close)
                .cancelable(false)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    break;
                case NEGATIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, input) -> {
            switch (button) {
                case POSITIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    presenter.generateFile(fileUri, input);
                    break;
                case NEGATIVE:
                    break;
            }
        });
        dialog.show(getFragmentManager());
        // The keyboard is forced open so the name can be typed at once. Both buttons hide it
        // again.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    public void showInvalidUriMessage() {

        CustomDialog customDialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .titleIconRes(R.drawable.ic_info_custom_dialog)
                .title(R.string.invalid_security_something_went_wrong_title)
                .message(R.string.invalid_security_something_went_wrong_message)
                .positive(R.string.close)
                .showAd(!premiumHelper.isUserPremium())
                .build(getContext());
        customDialog.setNativeAdRendererConfigListener(this);
        customDialog.show(getFragmentManager());
    }

    @Override
    public void showItemInfoDialog(String title, String fileName, String date, String size, String pages) {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(title)
                .titleIconRes(R.drawable.ic_info_custom_dialog)
                .message(getResources().getString(R.string.item_info, fileName, date, size, pages))
                .positive(R.string.close)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:

                    break;
            }
        });

        dialog.show(getFragmentManager());
    }

    public void showListLayout() {
        list_layout.setVisibility(View.VISIBLE);
        no_files_message_layout.setVisibility(View.GONE);
    }

    @Override
    public void showManagePDFMenu(boolean isSource) {
        new BottomSheet.Builder(getActivity())
                .setSheet(R.menu.menu_manage_pdf)
                .setTitle(R.string.manage_pdf_title)
                .setListener(new BottomSheetListener() {
                    @Override
                    public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

                    }

                    @Override
                    public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {

                        switch (menuItem.getItemId()) {

                            case R.id.menu_merge:
                                presenter.onClickManagePDF(2, isSource);
                                break;

                            case R.id.menu_compress:
                                presenter.onClickManagePDF(0, isSource);
                                break;

                            case R.id.menu_split:
                                presenter.onClickManagePDF(1, isSource);
                                break;

                            case R.id.menu_watermark:
                                presenter.onClickManagePDF(3, isSource);
                                break;
                        }
                    }

                    @Override
                    public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

                    }
                }).show();
    }

    @Override
    public void showNewFileDialog(final String folderPath) {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.new_document)
                .titleIconRes(R.drawable.ic_new_document)
                .inputHint(R.string.name)
                .positive(R.string.ok)
                .negative(R.string.close)
                .showAd(!premiumHelper.isUserPremium())
                .cancelable(false)
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    break;
                case NEGATIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, input) -> {
            switch (button) {
                case POSITIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    createNewDocument(folderPath, input);
                    break;
                case NEGATIVE:
                    break;
            }
        });
        dialog.show(getFragmentManager());
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    public void showOptionsAllPDF(int menuId, int titleId) {
        final boolean isGranted = getGrantedWriteExternalPermission();
        if (!isGranted) {
            requestWriteExternalPermission(REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT);
            return;
        }
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity(), R.style.MyBottomSheetStyle);
        builder.setSheet(menuId);
        builder.setTitle(titleId);

        builder.setListener(new BottomSheetListener() {
            @Override
            public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

            }

            @Override
            public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                switch (menuItem.getItemId()) {
                    // Reading from the start passes page 0. Reading from a chosen page goes
                    // through the presenter's page dialog.
                    case R.id.to_read:
                        goToReadFile(0);
                        break;

                    case R.id.to_read_from_page:
                        presenter.showPageDialog();
                        break;

                    case R.id.to_rename:
                        presenter.onClickRenameFile(getActivity(), getString(R.string.rename), true, false);
                        break;

                    case R.id.to_delete:
                        presenter.onClickDeleteFile(getActivity());
                        break;

                    case R.id.to_share:
                        presenter.shareDocument();
                        break;

                    case R.id.to_info:
                        presenter.prepareDocumentInfo();
                        break;

                    case R.id.to_manage:
                        showManagePDFMenu(true);
                        break;

                    case R.id.to_convert:
                        presenter.onClickConvert();
                        break;
                }
            }

            @Override
            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

            }
        });

        builder.create().show();
    }


    @Override
    public void showOtherPlansPanel() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            premiumHelper.openPremiumActivity(otherPlansPanelLauncher.newBuilder()
                    .panelPremiumReason(PremiumPanelReason.CROWN)
                    .build((HomeActivity) activity, REQUEST_CODE_PANEL_OTHER_PLANS));
        }
    }

    @Override
    public void showPDFPreview(String pathSource, int page) {
        String pathEncoded = "";
        Uri uri;

        try {
            // Escape stray '%' and '+' so URL decoding keeps them literal
            pathEncoded = pathSource.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // URLDecoder turns a bare plus into a space, so it is encoded first. For example,
            // my+file.pdf stays my+file.pdf, and 50%.pdf becomes 50%25.pdf before decoding back to
            // 50%.pdf.
            pathEncoded = pathEncoded.replaceAll("\\+", "%2B");
            uri = Uri.fromFile(new File(URLDecoder.decode(pathEncoded, "UTF-8")));


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        try {

            // Loading the document gives its page count for the clamp below.
            pdfDocument = PdfDocumentLoader.openDocument(context, uri, null);
            // Only positive pages are clamped against the page count. With 5 pages, page 5 or 7
            // becomes 4. Zero or negative input becomes 0.
            if (page > 0) {
                pdfDocument = PdfDocumentLoader.openDocument(context, uri, null);
                if (pdfDocument.getPageCount() <= page) {
                    page = pdfDocument.getPageCount() - 1;
                }
            } else {
                page = 0;
            }

            openDocument(pathSource, page, uri);

        } catch (IOException ioException) {
            // If the document cannot be loaded, the reader still opens, with the page not clamped.
            openDocument(pathSource, page, uri);
        }
    }

    @Override
    public void showPageDialog() {
        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(R.string.enter_page_number)
                .titleIconRes(R.drawable.ic_show_page_custom_dialog)
                .inputHint(context.getResources().getString(R.string.show_page_hint))
                .positive(R.string.ok)
                .negative(R.string.cancel)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    break;

                case NEGATIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    break;

            }
        });
        dialog.setInputValueListener((button, input) -> {
            switch (button) {
                case POSITIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    try {
                        if (!input.equals("")) {
                            // An input of 0 or a negative number gives a negative index, which
                            // showPDFPreview turns into page 0.
                            goToReadFile(Integer.parseInt(input) - 1);
                        } else {
                            goToReadFile(0);
                        }
                    } catch (NumberFormatException exception) {
                        Toast.makeText(context, getResources().getString(R.string.number_format_exception), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case NEGATIVE:
                    break;
            }
        });
        dialog.show(getFragmentManager());
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void showRenameDialog(final boolean newDocument) {

        CustomDialog dialog = new CustomDialog.Builder(DialogStyle.ZALLARIO)
                .title(newDocument ? R.string.new_document : R.string.rename)
                .titleIconRes(R.drawable.ic_rename_custom_dialog)
                .inputHint(R.string.enter_output_name)
                .positive(R.string.ok)
                .negative(R.string.close)
                .cancelable(false)
                .showAd(!premiumHelper.isUserPremium())
                .build(context);
        dialog.setNativeAdRendererConfigListener(this);
        dialog.setButtonListener(button -> {
            switch (button) {
                case POSITIVE:
                    break;
                case NEGATIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    break;
            }
        });
        dialog.setInputValueListener((button, input) -> {
            switch (button) {
                case POSITIVE:
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    if (newDocument)
                        showCroppedActivity(input);
                    else
                        presenter.renameFile(input, getActivity(), false);
                    break;
                case NEGATIVE:
                    break;
            }
        });
        dialog.show(getFragmentManager());
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    public void showSettingActivity() {
        SettingsActivity.startSettingActivity(getActivity());
    }

    @Override
    public void updateMoreAppAndPremium(MoreAppAndPremiumItem item) {

    }
}
