package com.avision.components;

import java.util.HashMap;
import java.util.Map;

/** Prices of the queried items and the purchases the user owns. */
public final class BillingInventory {
	public static final class SkuDetails {
		private final String price;

		SkuDetails(String price) {
			this.price = price;
		}

		/** Store-formatted price, currency code first, e.g. "INR 499". */
		public String getPrice() {
			return price;
		}
	}

	final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();
	final Map<String, PurchaseRecord> purchases = new HashMap<String, PurchaseRecord>();

	/** Null for an item that was not queried or that the store does not sell. */
	public SkuDetails getSkuDetails(String sku) {
		return details.get(sku);
	}

	/** Null unless the user owns the item. */
	public PurchaseRecord getPurchase(String sku) {
		return purchases.get(sku);
	}
}
