// Stand-in for Facebook Audience Network's NativeAd.MediaCacheFlag (obfuscated name am).
package com.facebook.ads;

public enum am {
    /** ALL. */
    e
}
