/*
 * Declares the two sides of the home screen's view–presenter pair. View holds the screen actions
 * the presenter asks for, such as dialogs, previews, list updates and permission requests.
 * Presenter holds the operations the screen forwards user actions and activity results to.
 * HomePresenter, the implementation here, hands itself to its View in its constructor and loads
 * the PDF list in start(). It reports back through View calls such as showConvertedFileList,
 * notifyCreateDocument, notifyRecyclerItemChangedName and showInvalidUriMessage.
 */
package com.zallario.pdf.editor.reader.home.vp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zallario.pdf.editor.reader.BasePresenter;
import com.zallario.pdf.editor.reader.BaseView;
import com.zallario.pdf.editor.reader.data.models.ConvertedFile;
import com.zallario.pdf.editor.reader.home.adapter.MoreAppAndPremiumItem;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface HomeContract {
    interface View extends BaseView<Presenter> {
        void showAppRating();

        void showNewFileDialog(String folderPath);

        void showRenameDialog(boolean newDocument);

        void clickConvertedFile(int position, ConvertedFile currentItem);

        void setCurrentItemPosition(int position);

        void showPDFPreview(String absolutePath, int page);

        void finish();

        void goToConverterApp();

        void showFileNotFound();

        void createNewDocument(String folderPath, String documentName);

        void notifyCreateDocument(String path);

        void notifyRecyclerItemChangedName(String path);

        void notifyRecyclerItemDeleted(String path);

        List<File> showAllDocuments();

        void showDocumentCreatedFromImage(String path);

        void showCroppedActivity(String path);

        void showImportDialog(Uri file);

        void showDeleteFileDialog();

        void showConvertedFileList(List<File> fileList);

        void showManagePDFMenu(boolean isSource);

        void sharePDFToManagerPDFWithOption(File source, int optionSelected);

        void showOptionsAllPDF(int menuId, int titleId);

        void updateMoreAppAndPremium(MoreAppAndPremiumItem moreAppAndPremiumItem);

        void showPageDialog();

        void showOtherPlansPanel();

        void showInvalidUriMessage();

        void goToReadFile(int page);

        void showSettingActivity();

        void showItemInfoDialog(String title, String fileName, String date, String size, String pages);

        /**
         * requestCode is handed back with the permission result; HomePresenter uses 1 when a file
         * is opened from a URI without the permission.
         */
        void requestWriteExternalPermission(int requestCode);

        /**
         * HomePresenter checks this before scanning storage in loadFilesOnMainActivity and before
         * opening a URI in openFileFromUri. A false result gives an empty file list or a
         * permission request.
         */
        boolean getGrantedWriteExternalPermission();
    }

    interface Presenter extends BasePresenter {
        List<File> loadFilesOnMainActivity();

        void onClickBack();

        void onClickConvert();

        void deletedConvertedFile(boolean shouldNoticeView);

        void onClickSetting();

        void onClickDeleteFile(Activity context);

        void onClickRenameFile(Activity context, String newName, boolean shouldBegin, boolean disableLeaveLock);

        void onClickManagePDF(int optionSelected, boolean isSource);

        /**
         * In HomePresenter a null uri is ignored. A non-null filename copies the file through
         * generateFile, and a null filename asks the view for the import dialog.
         */
        void prepareUri(Uri incomingUri, String filename);

        void prepareDocumentInfo();

        void renameFile(String newName, Activity context, boolean disableLeaveLock);

        void shareDocument();

        void showPageDialog();

        void onGrantWritePermission();

        void onResume();

        void openFileFromUri(Uri data);

        /**
         * Returns true when a document named newName plus ".pdf" already appears in the document
         * list; newName is passed without the extension.
         */
        boolean isOutputNameTaken(String newName);

        void generateFile(Uri uri, String filename);

        /**
         * HomePresenter dispatches on the request code: REQUEST_CODE_DOC, REQUEST_CODE_CAMERA or
         * the cropper's request code. Any other code does nothing.
         */
        void result(int requestCode, int resultCode, Intent data) throws IOException;

        void createDocumentFromImage(Uri imageUri);

        void prepareConversionProcess(Intent data) throws IOException;

        void openDocumentFromPath(String documentPath);

    }
}
