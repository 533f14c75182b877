// Stand-in for Google Mobile Ads (not served by the registry): there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This stub does nothing; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
