// Stand-in for the ad-consent SDK (not served by the registry): the user's consent to ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
