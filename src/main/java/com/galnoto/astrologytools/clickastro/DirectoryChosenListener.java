/*
 * Receives the absolute path of the folder confirmed with OK in DirectoryChooserDialog.
 */
package com.galnoto.astrologytools.clickastro;

public interface DirectoryChosenListener {
	void onDirectoryChosen(String path);
}
