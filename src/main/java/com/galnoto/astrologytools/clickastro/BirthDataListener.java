package com.galnoto.astrologytools.clickastro;

public interface BirthDataListener {
	void openFileChooser();

	void onDataUpdated(String data);

	void saveLastData(String data);
}
