package com.galnoto.astrologytools.clickastro;

public final class ParseUtils {
	/** 0 when text is not a whole number. */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
