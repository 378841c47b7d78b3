// Stand-in for the Consent SDK's com.google.ads.consent.DebugGeography (consent-library 1.0.x), a
// test setting. Only ApiClient's import names it; no code reads a value of it.
package com.google.ads.consent;

public enum DebugGeography {
}
