// Stand-in for Facebook Audience Network's InterstitialAdListener (obfuscated name y); never called back.
package com.facebook.ads;

public interface y {
    void q_();

    void a(a_2 ad);

    void b(a_2 ad);

    void a(g error);
}
