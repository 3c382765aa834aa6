/* Stand-in for the PSPDFKit SDK (not served): asks for the size of a blank new page. */
package com.pspdfkit.document.editor.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.document.processor.NewPage;
import com.pspdfkit.utils.Size;

public class NewPageDialog extends DialogFragment {
    public interface Callback {
        void onDialogCancelled();

        void onDialogConfirmed(NewPage newPage);
    }

    public static final String TAG = "PSPDFKit.NewPageDialog";
    /** The offered page sizes in points, in the order of SIZE_NAMES. */
    static final Size[] SIZES = {new Size(595, 842), new Size(420, 595), new Size(612, 792), new Size(612, 1008)};
    static final String[] SIZE_NAMES = {"A4", "A5", "Letter", "Legal"};

    private Callback callback;
    private Size documentPageSize;

    /** Shows the dialog; a given document page size is offered first. */
    public static void show(FragmentManager manager, Size documentPageSize, Callback callback) {
        NewPageDialog dialog = new NewPageDialog();
        dialog.callback = callback;
        dialog.documentPageSize = documentPageSize;
        dialog.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int offset = documentPageSize == null ? 0 : 1;
        String[] names = new String[SIZES.length + offset];
        if (documentPageSize != null) {
            names[0] = Math.round(documentPageSize.width) + " x " + Math.round(documentPageSize.height);
        }
        System.arraycopy(SIZE_NAMES, 0, names, offset, SIZE_NAMES.length);
        // The dialog here only lists page sizes and always yields a blank page, while PSPDFKit's
        // own new-page dialog also lets the user choose the page pattern, colour and orientation.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pspdf__new_page)
                .setItems(names, (dialog, which) -> {
                    Size size = which < offset ? documentPageSize : SIZES[which - offset];
                    if (callback != null) {
                        callback.onDialogConfirmed(NewPage.emptyPage(size).build());
                    }
                })
                .setNegativeButton(R.string.pspdf__cancel, (dialog, which) -> dialog.cancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onDialogCancelled();
        }
    }
}
