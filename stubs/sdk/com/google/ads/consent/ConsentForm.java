// Stand-in for the Consent SDK's com.google.ads.consent.ConsentForm (consent-library 1.0.x) under the
// names the app calls: m load, n show; Builder h withListener, j withPersonalizedAdsOption,
// i withNonPersonalizedAdsOption, g build. The form's web page is not rebuilt: load() reports it
// loaded, and show() reports it closed with the stored consent status (no ad-free choice).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private Context context;
    private ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void m() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        });
    }

    public void n() {
        final ConsentStatus consentStatus = ConsentInformation.getInstance(context).getConsentStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(consentStatus, false);
            }
        });
    }

    public static class Builder {

        private Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder h(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // the stand-in form offers no choices, so the two options change nothing
        public Builder j() {
            return this;
        }

        public Builder i() {
            return this;
        }

        public ConsentForm g() {
            return new ConsentForm(this);
        }
    }
}
