/*
 * create puts the icon and the update flag into the fragment arguments. onCreateDialog reads them
 * back to choose the title, message and buttons. Because they live in the arguments, the same
 * dialog is rebuilt when the fragment is recreated.
 */
package com.zenvafen.helper;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvafen.dialogs.DialogStyle;

/**
 * Tells the user whether a newer version of the app is in the store. With an update, its button
 * opens the app's store page.
 */
public class AppUpdateDialog extends DialogFragment {

    private static final String ICON_KEY = "ICON";
    private static final String UPDATE_AVAILABLE_KEY = "UPDATE_AVAILABLE";

    /**
     * The dialog keeps the platform's look whatever the style, and has no ad slot.
     */
    public static AppUpdateDialog create(int iconResourceId, DialogStyle style, boolean updateAvailable, boolean showAd) {
        Bundle bundle = new Bundle();
        bundle.putInt(ICON_KEY, iconResourceId);
        bundle.putBoolean(UPDATE_AVAILABLE_KEY, updateAvailable);

        AppUpdateDialog dialog = new AppUpdateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws if the fragment was not created through create.
        Bundle arguments = requireArguments();
        // getBoolean defaults to false, so a missing flag shows the up-to-date variant.
        boolean updateAvailable = arguments.getBoolean(UPDATE_AVAILABLE_KEY);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setIcon(arguments.getInt(ICON_KEY))
                .setTitle(updateAvailable ? R.string.app_update_available_title : R.string.app_update_latest_title)
                .setMessage(updateAvailable ? R.string.app_update_available_message : R.string.app_update_latest_message);
        if (updateAvailable) {
            // requireActivity is called when the button is clicked, so it throws if the fragment
            // is detached by then.
            builder.setPositiveButton(R.string.app_update_button,
                    (dialog, which) -> Helper.showPlayStoreForApp(requireActivity(), requireActivity().getPackageName()))
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            // A null listener means the button just dismisses the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
        }
        // create() builds the dialog once per onCreateDialog call.
        return builder.create();
    }
}
