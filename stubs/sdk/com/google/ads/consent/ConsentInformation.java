// Stand-in for the Consent SDK's com.google.ads.consent.ConsentInformation (consent-library 1.0.x)
// under the names the app calls: m requestConsentInfoUpdate, h isRequestLocationInEeaOrUnknown. The
// consent status set on it is kept in the app's SharedPreferences; an update answers with it. There
// is no location service, so the request location counts as in the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static final String PREFERENCES_NAME = "com.google.ads.consent";
    private static final String KEY_CONSENT_STATUS = "consent_status";

    private SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void m(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus consentStatus = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(consentStatus);
            }
        });
    }

    public boolean h() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(KEY_CONSENT_STATUS, consentStatus.name()).apply();
    }
}
