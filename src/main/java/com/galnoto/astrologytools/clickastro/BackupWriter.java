/*
 * Writes one backup file when a directory is picked. Every file in the private PERSON_DATA
 * directory is read line by line into a single string. That string is prefixed with its
 * AppSettings.checksum and saved as SCMEPro_DataBackup.dat in the chosen directory. Each outcome
 * is reported with a Toast.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.widget.Toast;

import av.util.text.StringLookup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class BackupWriter implements DirectoryChosenListener {
    final BackupClickListener parent;

    BackupWriter(BackupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDirectoryChosen(String path) {
        parent.backupDirectory = path;
        String data;
        File dir = parent.activity.getDir("PERSON_DATA", Context.MODE_PRIVATE);
        String[] files = dir.list();
        // An empty directory ends the method here with a toast, so the logEvent call at the end is
        // skipped.
        if (files.length == 0) {
            Toast.makeText(parent.activity, "Nothing to Backup", Toast.LENGTH_SHORT).show();
            return;
        }
        // Entries are separated by '#', lines within an entry by '|'
        data = "";
        InputStreamReader reader = null;
        for (int fileIdx = 0; fileIdx < files.length; fileIdx++) {
            if (fileIdx > 0) {
                data = data + "#";
            }
            // Each entry is a file name followed by its lines, so file a with lines x and y plus
            // file b with line z gives a|x|y#b|z.
            data = data + files[fileIdx];
            // On a read error the file name stays, along with any lines read before the error, and
            // the error is not reported.
            try {
                File entry = new File(dir, files[fileIdx]);
                reader = new InputStreamReader(new FileInputStream(entry));
                String line;
                while ((line = StringLookup.readLine(reader)) != null) {
                    data = data + "|" + line;
                }
            } catch (IOException ignored) {
            } finally {
                // Closing in finally releases the stream after both normal and failed reads.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        if (AppSettings.isStorageAvailable()) {
            File backupDir = new File(parent.backupDirectory, "");
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }
            // The backup content is prefixed with its checksum
            data = AppSettings.checksum(data) + "#" + data;
            File backupFile = new File(backupDir, "SCMEPro_DataBackup.dat");
            try {
                FileOutputStream stream = new FileOutputStream(backupFile);
                try {
                    // getBytes encodes with the platform default charset.
                    stream.write(data.getBytes());
                } finally {
                    stream.close();
                }
                Toast.makeText(parent.activity, "Backup File SCMEPro_DataBackup.dat Created.", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(parent.activity, "Backup Failed !", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(parent.activity, "Data Backup Failed. SD Card not available.", Toast.LENGTH_LONG).show();
        }
        AvActivity.logEvent("settings_backup", parent.activity);
    }
}
