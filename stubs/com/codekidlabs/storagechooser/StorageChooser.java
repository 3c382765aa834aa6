/*
 * Stand-in for com.codekidlabs.storagechooser.StorageChooser (codekidlabs storage-chooser, which no
 * registry serves): a plain folder picker on an AppCompat AlertDialog. It starts at the external
 * storage root, lists the real folders of the current one (".." goes back up), can make a new folder
 * there, and hands the current folder's path to the listener when the user selects it.
 */
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zallario.pdf.editor.reader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageChooser {

    public interface OnSelectListener {
        void onSelect(String path);
    }

    private final Activity activity;
    private final boolean allowAddFolder;
    private final boolean allowCustomPath;
    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> folders = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private File current;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;

    private StorageChooser(Builder builder) {
        activity = builder.activity;
        allowAddFolder = builder.allowAddFolder;
        allowCustomPath = builder.allowCustomPath;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(folders.get(position)));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(listView)
                .setPositiveButton(R.string.stub_storage_chooser_select, (d, which) -> {
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(current.getAbsolutePath());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (allowAddFolder) {
            builder.setNeutralButton(R.string.stub_storage_chooser_new_folder, null);
        }
        dialog = builder.create();
        if (allowAddFolder) {
            // Set once shown, so that the button keeps the chooser open.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setOnClickListener(v -> askNewFolderName()));
        }
        open(root);
        dialog.show();
    }

    /** Shows folder's sub-folders; with no custom path allowed, only the storage root is offered. */
    private void open(File folder) {
        current = folder;
        folders.clear();
        adapter.clear();
        if (allowCustomPath) {
            if (!folder.equals(root) && folder.getParentFile() != null) {
                folders.add(folder.getParentFile());
                adapter.add("..");
            }
            File[] children = folder.listFiles(file -> file.isDirectory() && !file.isHidden());
            if (children != null) {
                Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                for (File child : children) {
                    folders.add(child);
                    adapter.add(child.getName());
                }
            }
        }
        dialog.setTitle(folder.getAbsolutePath());
    }

    private void askNewFolderName() {
        EditText input = new EditText(activity);
        input.setSingleLine();
        input.setHint(R.string.stub_storage_chooser_folder_name);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.stub_storage_chooser_new_folder)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    File folder = new File(current, input.getText().toString().trim());
                    if (folder.mkdir()) {
                        open(folder);
                    } else {
                        Toast.makeText(activity, R.string.stub_storage_chooser_folder_not_created, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private Activity activity;
        private boolean allowAddFolder;
        private boolean allowCustomPath;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The stand-in's chooser is a plain dialog on the activity: it needs no fragment manager. */
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        /** Adds a button that makes a new folder in the current one. */
        public Builder allowAddFolder(boolean allowAddFolder) {
            this.allowAddFolder = allowAddFolder;
            return this;
        }

        /** Lets the user browse below the storage root instead of taking the root itself. */
        public Builder allowCustomPath(boolean allowCustomPath) {
            this.allowCustomPath = allowCustomPath;
            return this;
        }

        /** The stand-in only chooses folders ("dir"), the one type the project asks for. */
        public Builder setType(String type) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
