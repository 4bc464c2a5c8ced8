// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (obfuscated name).
package com.facebook.ads;

public interface a_2 {
}
