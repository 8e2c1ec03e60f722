/*
 * Deferred lookup of the AppSettings dependency for CombinedRecordingsActivity; the constructor
 * only stores its four arguments, and nothing is looked up until invoke runs.
 */
package com.sollaren.autoclicker.service;

import android.content.ComponentCallbacks;

import com.sollaren.autoclicker.data.AppSettings;

public final class AppSettingsFactory extends d.e.b.h_2 implements d.e.a.a_2 {
    final ComponentCallbacks $this_inject;
    final String $name;
    final org.koin.a.f.b_2 $qualifier;
    final d.e.a.a_2 $parameters;

    public AppSettingsFactory(ComponentCallbacks callbacks, String name, org.koin.a.f.b_2 qualifier, d.e.a.a_2 parameters) {
        super(0);
        $this_inject = callbacks;
        $name = name;
        $qualifier = qualifier;
        $parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = $this_inject;
        String name = $name;
        org.koin.a.f.b_2 qualifier = $qualifier;
        d.e.a.a_2 parameters = $parameters;
        // Builds an org.koin.a.b.d_2 from the stored name, the AppSettings class, qualifier and
        // parameters, and returns, untyped, the result of passing it to the object reached from
        // callbacks.
        return org.koin.android.a.a.a_2.a(callbacks).a
                .a(new org.koin.a.b.d_2(name, d.e.b.o.a(AppSettings.class), qualifier, parameters));
    }
}
