package com.galnoto.astrologytools.clickastro;

public interface ResultHandler {
	/** 1 shows home, 2 the no-internet dialog. */
	void onNavigate(int navType);
}
