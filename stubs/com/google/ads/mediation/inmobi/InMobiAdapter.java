// Stand-in for the InMobi mediation adapter class of AdMob (used only as a class literal).
package com.google.ads.mediation.inmobi;

public final class InMobiAdapter {
}
