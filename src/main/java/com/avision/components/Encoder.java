package com.avision.components;

import java.util.Base64;

public final class Encoder {
	/** URL-safe Base64 without padding or line breaks, so it can stand raw in a query. */
	public static String encode(byte[] data) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
	}
}
