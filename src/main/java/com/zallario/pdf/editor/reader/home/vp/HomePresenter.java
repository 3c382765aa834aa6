/*
 * Runs the home screen's file logic. It lists the PDFs under the app's folder on external storage,
 * imports incoming files and builds a one-page PDF from a cropped image. It also renames, deletes,
 * shares and describes the current document. The current document's path lives in
 * App.getInstance().getPathSource(), which rename, delete, share, info and the source branch of
 * onClickManagePDF all read; copiedPdf holds the last file imported by generateFile. Incoming URIs
 * pass from openFileFromUri, openDocumentFromPath or prepareConversionProcess into prepareUri,
 * which ends in generateFile or the view's import dialog. docPath and defaultPath are null until
 * start() or loadFilesOnMainActivity assigns them, so those calls must come first.
 */
package com.zallario.pdf.editor.reader.home.vp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellevex.premium.PremiumHelper;
import com.canhub.cropper.CropImage;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.adapter.MoreAppAndPremiumItem;
import com.zallario.pdf.editor.reader.home.android.HomeFragment;
import com.zallario.pdf.editor.reader.randombutton.RandomMoreApp;
import com.zallario.pdf.editor.reader.randombutton.RandomMoreAppManager;
import com.zallario.pdf.editor.reader.util.ActivityUtils;
import com.zallario.pdf.editor.reader.util.FileUtil;
import com.zallario.pdf.editor.reader.util.PrefUtil;
import com.zallario.pdf.editor.reader.util.customexceptions.InvalidUriSecurityException;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.exceptions.InvalidPasswordException;
import com.zenvafen.helper.AppRating;
import com.zenvafen.helper.FilesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import javax.inject.Inject;

import timber.log.Timber;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Request codes matched in result(): 234 for a picked document, 123 for a camera image.
     */
    public static final int REQUEST_CODE_DOC = 234;
    public static final int REQUEST_CODE_CAMERA = 123;
    /**
     * Filled by field injection through HomePresenter_MembersInjector, not by the constructor,
     * which is why the field is package-visible.
     */
    @Inject
    AppRating appRating;
    /**
     * defaultPath is the folder listed by loadFilesOnMainActivity and written to by
     * createDocumentFromImage.
     */
    String defaultPath;
    String docPath;
    /**
     * The last PDF copied in by generateFile. onClickManagePDF shares it when isSource is false;
     * it stays null until a copy succeeds.
     */
    private File copiedPdf;
    private Context context;
    private PrefUtil prefUtil;
    private HomeContract.View homeView;
    private FileUtil fileUtil;
    private PremiumHelper premiumHelper;
    private RandomMoreAppManager randomMoreAppManager;

    public HomePresenter(Context context,
                         PrefUtil prefUtil,
                         HomeContract.View homeView,
                         FileUtil fileUtil,
                         PremiumHelper premiumHelper,
                         RandomMoreAppManager randomMoreAppManager) {
        this.context = context;
        this.prefUtil = prefUtil;
        this.homeView = homeView;
        // The view receives this presenter during construction, before the remaining fields are
        // assigned.
        this.homeView.setPresenter(this);
        this.fileUtil = fileUtil;
        this.premiumHelper = premiumHelper;
        this.randomMoreAppManager = randomMoreAppManager;
    }

    /**
     * Tells the user that newName.pdf is taken. On OK it reopens the rename dialog through
     * onClickRenameFile with shouldBegin true and passes disableLeaveLock on. The message string
     * comes from the Activity argument, while the dialog is built on the presenter's own context.
     */
    private void showNameIsTaken(String newName, Activity context, boolean disableLeaveLock) {
        Spanned message = Html.fromHtml(context.getString(R.string.name_is_taken_select_new_name, newName + ".pdf"));
        new MaterialDialog.Builder(this.context)
                .content(message)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> onClickRenameFile(context, this.context.getString(R.string.rename), true, disableLeaveLock))
                .show();
    }

    /**
     * Each mkdir creates only the last path segment, so the Documents folder must be made before
     * the folder inside it. Both paths must already be set, because new File(null) throws
     * NullPointerException.
     */
    public void createDefaultFolder() {
        final File docPathFile = new File(docPath);
        if (!docPathFile.exists()) {
            docPathFile.mkdir();
        }
        final File defaultPathFile = new File(defaultPath);
        if (!defaultPathFile.exists()) {
            defaultPathFile.mkdir();
        }
    }

    @Override
    public void start() {
        docPath = Environment.getExternalStorageDirectory() + File.separator + "Documents";
        defaultPath = Environment.getExternalStorageDirectory() + File.separator + "Documents" + File.separator + "PDF Reader & Edit/";
        final File docPathFile = new File(docPath);
        if (!docPathFile.exists()) {
            docPathFile.mkdir();
        }
        final File defaultPathFile = new File(defaultPath);
        if (!defaultPathFile.exists()) {
            defaultPathFile.mkdir();
        }

        // loadFilesOnMainActivity reassigns defaultPath to the "PDF Manager" folder. After start()
        // returns, rename and image-to-PDF therefore use that folder, not the one created just
        // above.
        homeView.showConvertedFileList(loadFilesOnMainActivity());
    }

    @Override
    public List<File> loadFilesOnMainActivity() {
        final List<File> files = new ArrayList<>();
        docPath = Environment.getExternalStorageDirectory() + File.separator + "Documents";
        defaultPath = Environment.getExternalStorageDirectory() + File.separator + "Documents" + File.separator + "PDF Manager";
        createDefaultFolder();
        if (homeView.getGrantedWriteExternalPermission()) {

            final File rootDir = new File(defaultPath);
            final Queue<File> queue = new LinkedList<>();

            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            File[] rootFiles = rootDir.listFiles();

            // listFiles returns null when the folder is not a readable directory; that case also
            // gives an empty list.
            if (rootFiles != null) {
                // Breadth-first walk collecting every PDF below the default folder
                queue.addAll(Arrays.asList(rootFiles));
                while (!queue.isEmpty()) {
                    final File currentFile = queue.remove();
                    if (currentFile.isDirectory()) {
                        File[] subFiles = currentFile.listFiles();
                        if (subFiles != null) {
                            queue.addAll(Arrays.asList(subFiles));
                        }
                    } else {
                        if (currentFile.getName().endsWith(".pdf")) {
                            files.add(currentFile);
                        }
                    }
                }

                // Newest first
                Collections.sort(files, (lhs, rhs) -> Long.valueOf(rhs.lastModified()).compareTo(lhs.lastModified()));
                return files;
            } else {
                return new ArrayList<>();
            }
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public void onClickBack() {
        homeView.finish();
    }

    @Override
    public void onClickConvert() {
        homeView.goToConverterApp();
    }

    @Override
    public void deletedConvertedFile(boolean shouldNoticeView) {
        // Deletes the current document. The view hears of it only when delete() succeeded and
        // shouldNoticeView is true, so a failed delete leaves the list as it was.
        File fileToRemove = new File(App.getInstance().getPathSource());
        if (fileToRemove.delete() && shouldNoticeView) {
            homeView.notifyRecyclerItemDeleted(fileToRemove.getAbsolutePath());
        }
    }

    @Override
    public void onClickSetting() {
        homeView.showSettingActivity();
    }

    @Override
    public void onClickDeleteFile(Activity context) {
        homeView.showDeleteFileDialog();
    }

    @Override
    public void onClickRenameFile(Activity context, String newName, boolean shouldBegin, boolean disableLeaveLock) {
        if (shouldBegin) {
            homeView.showRenameDialog(disableLeaveLock);

        } else {
            homeView.showNewFileDialog(defaultPath);

        }
    }

    @Override
    public void onClickManagePDF(int optionSelected, boolean isSource) {
        // isSource picks the current document from App. Otherwise it uses the last imported copy,
        // which may be null.
        File source = null;
        if (isSource) {
            source = new File(App.getInstance().getPathSource());
        } else {
            source = copiedPdf;
        }
        homeView.sharePDFToManagerPDFWithOption(source, optionSelected);
    }

    /**
     * Content URIs are resolved through fileUtil.getPath; other URIs use their path part. A null
     * uri or any exception leaves the result as "". This is why openFileFromUri tests isEmpty.
     */
    public String getPath(Uri uri) {
        String path = "";
        try {
            if (uri != null) {
                if (uri.toString().contains("content://")) {
                    path = fileUtil.getPath(uri);
                } else {
                    path = uri.getPath();
                }
            }
        } catch (Exception ignored) {
        }

        return path;
    }

    @Override
    public void shareDocument() {
        File source = new File(App.getInstance().getPathSource());
        Uri pdfUri;
        // Below API 23 a plain file URI is shared. From 23 on, the file goes through FileProvider
        // with the authority packageName + ".provider", which has to match a declared provider.
        if (Build.VERSION.SDK_INT < 23) {
            pdfUri = Uri.fromFile(source);
        } else {
            pdfUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", source);

        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        intent.setType(mimeType);
        context.startActivity(Intent.createChooser(intent, context.getResources().getText(R.string.share_to)));
    }

    @Override
    public void renameFile(String newName, Activity context, boolean disableLeaveLock) {
        String path = App.getInstance().getPathSource();
        // The path must contain a '/'. With none, lastIndexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int indexOfFileName = path.lastIndexOf("/");
        String directoryFile = path.substring(0, indexOfFileName);
        File directory = new File(directoryFile);
        if (directory.exists()) {
            File fileToRemove = new File(directory, path.substring(++indexOfFileName));
            File newFile = new File(directory, newName + ".pdf");

            if (fileToRemove.exists()) {
                // isOutputNameTaken checks the whole document list, not just this folder, so a PDF
                // with the same name anywhere in that list blocks the rename.
                if (isOutputNameTaken(newName)) {
                    showNameIsTaken(newName, context, disableLeaveLock);
                } else {
                    // The view is notified whenever renameTo reports success; the toast also
                    // requires the new file to exist.
                    if (fileToRemove.renameTo(newFile)) {
                        if (newFile.exists()) {
                            Toast.makeText(this.context, "File renamed", Toast.LENGTH_SHORT).show();
                        }
                        homeView.notifyRecyclerItemChangedName(newFile.getAbsolutePath());
                    }
                }
            }
        }

    }

    @Override
    public void showPageDialog() {
        homeView.showPageDialog();
    }

    @Override
    public void onGrantWritePermission() {
        // Folder creation on a permission grant goes through FileUtil, not through this class's
        // createDefaultFolder.
        this.fileUtil.createDefaultFolder();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onResume() {
        // Records a use, then asks for 2 apps that are not installed. It passes them to the view
        // with a premium flag that is true only for users who are not premium.
        prefUtil.updateUse(context);
        List<RandomMoreApp> appsToShow = randomMoreAppManager.pickAppsThatAreNotInstalled(2);
        MoreAppAndPremiumItem item = new MoreAppAndPremiumItem(appsToShow, !premiumHelper.isUserPremium());
        homeView.updateMoreAppAndPremium(item);
    }

    @Override
    public void openFileFromUri(Uri data) {
        if (homeView.getGrantedWriteExternalPermission()) {

            Uri uri = null;
            try {
                String path = getPath(data);
                if (prefUtil.getOverwriteIncommingFile(context) && !path.isEmpty()) {
                    homeView.showPDFPreview(path, 0);
                } else {
                    String filename = FileUtil.getFileName(context, data);
                    uri = data;
                    if (uri.toString().contains("content://")) {
                        try {
                            // If this copy throws, the original content URI is passed on
                            // unchanged.
                            uri = FilesUtil.contentToFile(uri, context);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    prepareUri(uri, filename);
                }
            } catch (InvalidUriSecurityException e) {
                Timber.e(e);
                homeView.showInvalidUriMessage();
            }
        } else {
            homeView.requestWriteExternalPermission(HomeFragment.REQUEST_STORAGE_PERMISSION_FROM_INCOMING_INTENT);
        }
    }

    @Override
    public boolean isOutputNameTaken(String newName) {
        List<File> allDocuments = ActivityUtils.showAllDocuments(context);
        for (File file : allDocuments) {
            String myName = file.getName();
            if (myName.equals(newName +".pdf")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void generateFile(Uri data, String filename) {
        Uri uri = data;
        if (uri.toString().contains("content://")) {
            try {
                uri = FilesUtil.contentToFile(uri, "temp", context);
            } catch (IOException e) {
                e.printStackTrace();
                // Unread content gives no file to copy.
                homeView.showInvalidUriMessage();
                return;
            }
        }
        File fileExists = FileUtil.getFileCheck(filename);
        if (fileExists.exists()) {
            homeView.showPDFPreview(fileExists.getAbsolutePath(), 0);
        } else {
            File copiedPdf = null;
            Uri sourceUri = null;
            File decodedFile = null;

            try {
                String uriString = uri.toString();
                // Escape stray '%' and literal '+' so URLDecoder keeps them as they are
                decodedFile = new File(URLDecoder.decode(uriString.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8"));
                sourceUri = "file".equals(uri.getScheme()) ? uri : Uri.parse(decodedFile.getAbsolutePath());
                if (uri.toString().contains("/file://")) {
                    sourceUri = Uri.parse(uri.toString().substring(1));
                } else if (!uri.toString().contains("file:/")) {
                    sourceUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", decodedFile);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // decodedFile stays null only when UTF-8 decoding threw; nothing is copied then.
            if (decodedFile != null) {
                copiedPdf = FileUtil.copyPDFFile(context, sourceUri, filename);
                if (copiedPdf != null) {
                    this.copiedPdf = copiedPdf;
                    homeView.notifyCreateDocument(this.copiedPdf.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) throws IOException {
        if (requestCode == REQUEST_CODE_DOC) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Log.d("OnActivityResult", data.toString());
                prepareConversionProcess(data);
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                createDocumentFromImage(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Timber.e(error, "Error al obtener la imagen desde la librería Android-Image-Cropper");
            }
        }
    }

    @Override
    public void createDocumentFromImage(Uri imageUri) {

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image that could not be read or decoded gives no document.
        if (bitmap == null) {
            homeView.showInvalidUriMessage();
            return;
        }
        PdfDocument myPdfDocument = new PdfDocument();
        PdfDocument.PageInfo myPageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
        PdfDocument.Page myPage = myPdfDocument.startPage(myPageInfo);
        Canvas canvas = myPage.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawPaint(paint);
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        myPdfDocument.finishPage(myPage);

        File pdfFileDirectory = new File(defaultPath);
        if (!pdfFileDirectory.exists()) {
            // mkdirs also creates missing parent folders, unlike createDefaultFolder.
            pdfFileDirectory.mkdirs();
        }
        File myFile = new File(pdfFileDirectory, FileUtil.fileScanned + ".pdf");
        boolean written = false;
        try (FileOutputStream out = new FileOutputStream(myFile)) {
            myPdfDocument.writeTo(out);
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The document is closed and the scan is counted even when the write failed.
        myPdfDocument.close();
        prefUtil.addNewScanUseCount(context);
        App.getInstance().setPathSource(imageUri.getPath());

        // Only a written file is shown as created.
        if (written) {
            homeView.showDocumentCreatedFromImage(myFile.getAbsolutePath());
        }
    }

    @Override
    public void prepareConversionProcess(Intent data) {
        Uri uri;
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        uri = data.getData();
        if (uri != null) {
            if (uri.toString().contains("content://")) {
                try {
                    uri = FilesUtil.contentToFile(uri, "temp", context);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            prepareUri(uri, null);
        }
    }

    @Override
    public void prepareDocumentInfo() {


        try {
            File file = new File(App.getInstance().getPathSource());

            com.pspdfkit.document.PdfDocument document = PdfDocumentLoader.openDocument(context, Uri.fromFile(file));
            homeView.showItemInfoDialog(document.getTitle(), new File(App.getInstance().getPathSource()).getName(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new File(App.getInstance().getPathSource()).lastModified()), Formatter.formatShortFileSize(context, new File(App.getInstance().getPathSource()).length()), String.valueOf(document.getPageCount()));

        } catch (InvalidPasswordException e) {

            homeView.showItemInfoDialog(context.getString(R.string.lock), new File(App.getInstance().getPathSource()).getName(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new File(App.getInstance().getPathSource()).lastModified()), Formatter.formatShortFileSize(context, new File(App.getInstance().getPathSource()).length()), context.getString(R.string.lock));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void prepareUri(Uri incomingUri, String filename) {
        if (incomingUri == null) {
            return;
        }
        if (filename != null) {
            generateFile(incomingUri, filename);
        } else {
            homeView.showImportDialog(incomingUri);

        }
    }

    @Override
    public void openDocumentFromPath(String documentPath) {
        String filename = null;

        try {
            filename = FileUtil.getFileName(context, Uri.parse(documentPath));
            Uri uri = Uri.parse(documentPath);
            if (uri.toString().contains("content://")) {
                try {
                    uri = FilesUtil.contentToFile(uri, context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            prepareUri(uri, filename);
        } catch (InvalidUriSecurityException e) {
            Timber.e(e);
            homeView.showInvalidUriMessage();
        }
    }
}
