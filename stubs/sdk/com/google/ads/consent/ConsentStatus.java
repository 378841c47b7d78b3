// Stand-in for the Consent SDK's com.google.ads.consent.ConsentStatus (consent-library 1.0.x).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
