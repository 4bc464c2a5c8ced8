package com.galnoto.astrologytools.clickastro;

public interface ScreenSwitchListener {
	/** 3 opens the next screen, 4 the previous one. */
	void openScreen(int nextScreen);
}
