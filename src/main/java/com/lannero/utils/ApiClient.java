/*
 * Runs the ad-consent flow for one Context. requestConsent passes AppConfig.publisherId to the
 * ConsentInformation instance with a listener, and the ConsentStatus it receives decides whether
 * showConsentForm builds a ConsentForm. The status, error and form-result handlers end in
 * AdConsentListener.onConsentUpdate, so the caller resumes from one hook. The built form is kept
 * in consentForm so dismissForm can act on it later.
 */
package com.lannero.utils;

import android.content.Context;
import android.util.Log;

import com.lannero.narotothemes.R;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.net.MalformedURLException;
import java.net.URL;

import app.core.interfaces.AdConsentListener;

public class ApiClient {

    private Context context;
    private AdConsentListener callback;
    /**
     * Null until showConsentForm has run, then holds the most recently built form.
     */
    private ConsentForm consentForm;

    public ApiClient(Context context, AdConsentListener callback) {
        this.context = context;
        this.callback = callback;
    }

    private void dismissForm() {
        // Calling this before showConsentForm finds consentForm null and does nothing.
        if (consentForm != null)
            consentForm.n();
    }

    public void requestConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        // AppConfig.publisherId is the only id sent, and it starts empty, so it must be assigned
        // before this runs.
        String[] publisherIds = {AppConfig.publisherId};
        consentInformation.m(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus consentStatus) {
                Log.d("consentStatus", consentStatus.toString());
                // UNKNOWN with a true h result shows the form and leaves the reporting to the
                // form's listener. UNKNOWN with a false result falls into PERSONALIZED and reports
                // at once, as NON_PERSONALIZED does.
                switch (consentStatus) {
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(context).h()) {
                            showConsentForm();
                            break;
                        }
                        // no form needed: fall through
                    case PERSONALIZED:
                        callback.onConsentUpdate();
                        break;
                    case NON_PERSONALIZED:
                        callback.onConsentUpdate();
                        break;
                }
            }

            @Override
            public void b(String errorDescription) {
                // This handler receives an error description and still reports, so the caller goes
                // on without a status.
                callback.onConsentUpdate();
            }

        });

    }

    /**
     * This is the same h check that decides whether an UNKNOWN status shows the form.
     */
    public Boolean isInEea() {
        return ConsentInformation.getInstance(context).h();
    }


    public void showConsentForm() {
        URL privacyUrl = null;
        try {
            // If the privacy_policy_url string is not a valid URL, the exception is only printed
            // and the builder receives null.
            privacyUrl = new URL(context.getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
        builder.h(new ConsentFormListener() {
            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                Log.d("consentStatus_form", consentStatus.toString());

                // Only the status is logged. userPrefersAdFree is ignored and the caller gets the
                // same notification as on the other paths.
                callback.onConsentUpdate();

            }

            @Override
            public void b(String errorDescription) {
                Log.d("errorDescription", errorDescription);
                callback.onConsentUpdate();
            }

            @Override
            public void c() {
                // This handler does not notify the callback; it only reaches consentForm through
                // dismissForm.
                dismissForm();
            }

            @Override
            public void d() {

            }
        });
        builder.j();
        builder.i();
        // The form is stored before m is called on it, so the listener's dismissForm call can find
        // it.
        consentForm = builder.g();
        consentForm.m();
    }


}
