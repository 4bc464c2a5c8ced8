package com.avision.components;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned store purchase, read from its purchase data (JSON with productId and developerPayload). */
public final class PurchaseRecord {
	private final String purchaseData;
	private final String sku;
	private final String payload;

	public PurchaseRecord(String purchaseData) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		this.purchaseData = purchaseData;
		this.sku = json.getString("productId");
		this.payload = json.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}

	public String getPurchaseData() {
		return purchaseData;
	}
}
