// Stand-in for the Consent SDK's com.google.ads.consent.ConsentInfoUpdateListener (consent-library
// 1.0.x) under the names the app calls: a onConsentInfoUpdated, b onFailedToUpdateConsentInfo.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void b(String errorDescription);
}
