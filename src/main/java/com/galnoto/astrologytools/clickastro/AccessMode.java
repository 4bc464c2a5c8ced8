package com.galnoto.astrologytools.clickastro;

/** What the usage protection allows now (computeAccessState). */
public enum AccessMode {
	Normal, ModeAExpired, ModeBExpired, ModeBZExpired, ModeZDailyExpired, ModeZTotalExpired, NoInternet, NoServerResponse
}
