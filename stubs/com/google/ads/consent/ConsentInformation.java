// Stand-in for the ad-consent SDK's service: checks the ids itself, answers later as a network would.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        // This stub returns a new object on every call, unlike the SDK, which keeps one shared
        // instance.
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String id : publisherIds) {
                if (!id.matches("pub-\\d+")) {
                    listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + id);
                    return;
                }
            }
            listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        });
    }
}
