// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize.
package com.facebook.ads;

public final class AdSize {
    /** BANNER_HEIGHT_50. */
    public static final AdSize c = new AdSize();
}
