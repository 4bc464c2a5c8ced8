// Stand-in for the Google Play in-app billing service behind BillingWrapper: it lists prices
// and the user owns nothing, so every purchase check answers "not purchased".
package com.avision.components;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PlayBillingStore implements BillingStore {
    private static final String[][] PRICES = {
            {"scmelite.item.fh", "INR 499", "USD 9.99"},
            {"scmelite.item.fullmatch", "INR 299", "USD 4.99"},
            {"scmelite.item.subscribe", "INR 199", "USD 2.99"},
            {"scmelite.item.premium4", "INR 999", "USD 14.99"}};
    private final boolean india;

    PlayBillingStore(Context context) {
        String sim = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        // Picks prices by SIM country or locale; Google Play instead prices by the account's store
        // country.
        india = "in".equalsIgnoreCase(sim) || "IN".equals(Locale.getDefault().getCountry());
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Map<String, String> prices(List<String> skus) {
        Map<String, String> prices = new HashMap<>();
        for (String[] row : PRICES) {
            if (skus.contains(row[0])) prices.put(row[0], india ? row[1] : row[2]);
        }
        return prices;
    }

    @Override
    public List<PurchaseRecord> ownedPurchases() {
        return Collections.emptyList();
    }

    @Override
    public BillingResult consume(PurchaseRecord purchase) {
        return new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned");
    }
}
