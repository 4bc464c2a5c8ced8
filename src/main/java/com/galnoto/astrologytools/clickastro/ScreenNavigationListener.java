package com.galnoto.astrologytools.clickastro;

public interface ScreenNavigationListener {
	void openFileChooser();

	void onDataUpdated(String data);

	void saveLastData(String data);
}
