package com.avision.components;

import java.util.List;
import java.util.Map;

/** The store connection behind BillingWrapper. */
public interface BillingStore {
	boolean isAvailable();

	/** Formatted price per sku, for the skus the store sells. */
	Map<String, String> prices(List<String> skus);

	List<PurchaseRecord> ownedPurchases();

	BillingResult consume(PurchaseRecord purchase);
}
