/*
 * Holds the shown folder in dir, which every tap, new-folder action and OK reads. Each step builds
 * and shows a fresh AlertDialog through show() rather than changing the open one. chooseDirectory
 * must run first, since show() needs dir set.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Folder browser on external storage: a tap opens a folder, "OK" hands the shown folder to the
 * listener, "New folder" (when enabled) creates one inside it.
 */
final class DirectoryChooserDialog {
    private final Activity activity;
    private final DirectoryChosenListener listener;
    /**
     * The New folder button is offered unless setNewFolderEnabled(false) is called before the
     * dialog is shown.
     */
    private boolean newFolderEnabled = true;
    private File dir;

    DirectoryChooserDialog(Activity activity, DirectoryChosenListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void setNewFolderEnabled(boolean enabled) {
        newFolderEnabled = enabled;
    }

    /** Starts in the given folder, or at the external storage root when it is empty or not a folder. */
    void chooseDirectory(String start) {
        dir = new File(start);
        // start must be non-null; an empty path, a missing path or a plain file all fall back to
        // the storage root.
        if (start.length() == 0 || !dir.isDirectory()) {
            dir = Environment.getExternalStorageDirectory();
        }
        show();
    }

    private void show() {
        final ArrayList<String> names = new ArrayList<>();
        // listFiles returns null when the folder can't be read, leaving only ".." (if any) in the
        // list.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    names.add(child.getName());
                }
            }
        }
        // Sorting in String order puts uppercase names before lowercase ones; ".." is added after
        // sorting so it stays first.
        Collections.sort(names);
        // The filesystem root has no parent, so it gets no ".." entry.
        if (dir.getParentFile() != null) {
            names.add(0, "..");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(dir.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (d, which) -> {
                    // The tapped index is read back through the same names list. For example, with
                    // folders A and B under a non-root folder, names is [.., A, B], and index 2
                    // opens B inside it.
                    dir = names.get(which).equals("..") ? dir.getParentFile() : new File(dir, names.get(which));
                    show();
                })
                .setPositiveButton("OK", (d, which) -> listener.onDirectoryChosen(dir.getAbsolutePath()))
                .setNegativeButton("Cancel", null);
        if (newFolderEnabled) {
            builder.setNeutralButton("New folder", (d, which) -> askFolderName());
        }
        builder.show();
    }

    private void askFolderName() {
        final EditText name = new EditText(activity);
        // Cancel reshows the current folder list instead of ending the chooser.
        new AlertDialog.Builder(activity).setTitle("New folder name").setView(name)
                .setPositiveButton("OK", (d, which) -> {
                    // The name is trimmed. If mkdirs fails, for example because the folder already
                    // exists, dir is unchanged and the same folder is shown again.
                    File folder = new File(dir, name.getText().toString().trim());
                    if (folder.mkdirs()) {
                        dir = folder;
                    }
                    show();
                })
                .setNegativeButton("Cancel", (d, which) -> show())
                .show();
    }
}
