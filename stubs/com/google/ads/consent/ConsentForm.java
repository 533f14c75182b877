// Stand-in for the ad-consent SDK's consent form: loads later, as a web page would; a plain dialog, a button per option.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private Context context;
    private URL privacyUrl;
    private ConsentFormListener listener;
    private boolean personalized;
    private boolean nonPersonalized;
    private boolean adFree;
    private boolean loaded;

    public void load() {
        // Fetches nothing: the outcome is only posted to the main thread, while the SDK loads its
        // form page into a WebView.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (privacyUrl == null) {
                listener.onConsentFormError("No privacy policy");
            } else {
                loaded = true;
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onConsentFormError("Not loaded");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setMessage("Privacy policy: " + privacyUrl);
        if (personalized) {
            dialog.setPositiveButton("Personalized ads",
                    (d, which) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false));
        }
        if (nonPersonalized) {
            dialog.setNeutralButton("Non-personalized ads",
                    (d, which) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (adFree) {
            dialog.setNegativeButton("Ad-free", (d, which) -> listener.onConsentFormClosed(ConsentStatus.UNKNOWN, true));
        }
        dialog.show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final ConsentForm form = new ConsentForm();

        public Builder(Context context, URL privacyUrl) {
            form.context = context;
            form.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            form.adFree = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
