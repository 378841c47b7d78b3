package com.lannero.utils;

import java.util.concurrent.TimeUnit;

import m.b0;
import m.d0;
import m.e0;

public class HttpUtils {

    public static String postRequest(String url, e0 body) {
        String results = "";
        b0.a httpBuilder = new b0.a();
        httpBuilder.G(60000, TimeUnit.MILLISECONDS);
        httpBuilder.H(60000, TimeUnit.MILLISECONDS);
        b0 httpClient = httpBuilder.a();
        d0.a klass = new d0.a();
        klass.h(url);
        klass.f(body);
        d0 request = klass.a();

        try {
            results = httpClient.b(request).p().a().n();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return results;
    }

}
