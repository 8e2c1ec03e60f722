/*
 * Two overloads of a deal with a WebView's message listeners: the four-argument one passes its
 * arguments unchanged to n8.e_2.a, and the two-argument one throws l.a() unless l.c.b() is true,
 * then casts the c field of n8.e_2.b(view) to WebViewProviderBoundaryInterface and removes the
 * listener named jsObjectName.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import app.webview.bridge.l;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class i_2 {
    public void a(@NonNull WebView view,
                  @NonNull String jsObjectName,
                  @NonNull Set<String> allowedOriginRules,
                  @NonNull n8.d_2 listener) {
        n8.e_2.a(view, jsObjectName, allowedOriginRules,
                listener);
    }

    public void a(@NonNull WebView view,
                  @NonNull String jsObjectName) {
        int apiFeature = n8.e_2.a;
        // Fails when the installed WebView lacks the required feature.
        if (!l.c.b()) {
            throw l.a();
        }
        ((WebViewProviderBoundaryInterface) n8.e_2.b(view).c).removeWebMessageListener(jsObjectName);
    }

}
