/*
 * Opens a DirectoryChooserDialog that starts at the last chosen path, which BackupWriter stores
 * back into backupDirectory.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BackupClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    String backupDirectory;
    private boolean newFolderEnabled;

    BackupClickListener(SettingsActivity activity) {
        this.activity = activity;
        backupDirectory = "";
        newFolderEnabled = true;
    }

    @Override
    public final void onClick(View view) {
        DirectoryChooserDialog backupDialog = new DirectoryChooserDialog(activity,
                new BackupWriter(this));
        backupDialog.setNewFolderEnabled(newFolderEnabled);
        backupDialog.chooseDirectory(backupDirectory);
        // Flips on every tap, so the new-folder option is on for odd-numbered taps and off for
        // even ones.
        newFolderEnabled = !newFolderEnabled;
    }
}
