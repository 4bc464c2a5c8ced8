// Stand-in for Facebook Audience Network's com.facebook.ads.AdView (banner): an empty view; no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /** Nothing is loaded. */
    public void loadAd() {
    }
}
