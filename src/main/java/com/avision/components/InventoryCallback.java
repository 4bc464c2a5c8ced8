package com.avision.components;

public interface InventoryCallback {
	void onInventoryQueried(BillingResult result, BillingInventory inventory);
}
