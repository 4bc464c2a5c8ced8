// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView (held in a field only).
package com.facebook.ads;

public class AdChoicesView {
}
