/*
 * Writes text at debug level under the tag "scme"; a null text is logged as "null".
 */
package com.galnoto.astrologytools.clickastro;

import android.util.Log;

public final class DebugLog {
	public static void print(String text) {
		Log.d("scme", String.valueOf(text));
	}
}
