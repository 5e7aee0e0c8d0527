// Stand-in for the Google Mobile Ads SDK's MobileAds: no ad network can be reached here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
