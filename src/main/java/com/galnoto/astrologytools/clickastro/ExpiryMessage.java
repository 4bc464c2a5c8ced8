/*
 * Each constant pairs a usage mode from ModeConstants, or a subscribed state, with a daily or
 * total limit. Offline limits get their own texts, which point the user to connecting.
 */
package com.galnoto.astrologytools.clickastro;

/** The usage-protection notices; DialogHelper.showExpiryMessage shows the text. */
public enum ExpiryMessage {
	SUBSCRIPTION_EXPIRED("Your subscription has expired. Renew it to keep full access."),
	MODE_A_EXPIRED("Your free trial has ended. Subscribe for full access, or use the free minutes each day."),
	MODE_B_EXPIRED("Today's free minutes are used up. Subscribe for full access, or come back tomorrow."),
	MODE_BZ_EXPIRED("Today's free minutes are used up. Only the free screens are open until tomorrow."),
	MODE_Z_DAILY_EXPIRED("Today's free offline minutes are used up. Connect to the internet or come back tomorrow."),
	DAILY_EXPIRED_SUBSCRIBED("Today's offline minutes are used up. Connect to the internet to use your subscription."),
	MODE_Z_TOTAL_EXPIRED("Your free offline use is over. Connect to the internet to continue."),
	TOTAL_EXPIRED_SUBSCRIBED("Your offline use is over. Connect to the internet to use your subscription.");

	/**
	 * Read directly as message.text; no other field or method is shown on these constants.
	 */
	final String text;

	ExpiryMessage(String text) {
		this.text = text;
	}
}
