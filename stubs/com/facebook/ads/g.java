// Stand-in for Facebook Audience Network's AdError (obfuscated name g).
package com.facebook.ads;

public class g {
}
