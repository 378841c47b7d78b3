// Stand-in for the Consent SDK's com.google.ads.consent.ConsentFormListener (consent-library 1.0.x)
// under the names the app calls: a onConsentFormClosed, b onConsentFormError, c onConsentFormLoaded,
// d onConsentFormOpened.
package com.google.ads.consent;

public interface ConsentFormListener {
    void a(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void b(String errorDescription);

    void c();

    void d();
}
