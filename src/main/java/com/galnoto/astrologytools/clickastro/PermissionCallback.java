/*
 * Two callbacks: one for a missing device id, one to close.
 */
package com.galnoto.astrologytools.clickastro;

public interface PermissionCallback {
	void onDeviceIdMissing();

	void dismiss();
}
