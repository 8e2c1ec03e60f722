/*
 * A zero-argument function object that keeps the component, qualifier name, scope and parameters
 * function passed to its constructor. When invoked, it builds a lookup request from them and the
 * class object for e_2, then passes that request to the object reached through f_2.d from the
 * component.
 */
package com.sollaren.autoclicker.ui.consent;

import android.content.ComponentCallbacks;

import fd.f_2;

import r6.e_2;

import uc.a_2;

import vc.b0_2;
import vc.l_2;

import yd.h_2;

// Resolves the settings instance from the dependency container when first needed.
public final class ConsentActivity$special$$inlined$inject$default$1 extends l_2 implements a_2 {
    public final ComponentCallbacks receiver$0;
    public final String $name;
    public final de.a_2 $scope;
    public final a_2 $parameters;

    public ConsentActivity$special$$inlined$inject$default$1(ComponentCallbacks componentCallbacks, String name, de.a_2 scope, a_2 parameters) {
        super(0);
        this.receiver$0 = componentCallbacks;
        this.$name = name;
        this.$scope = scope;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new request and asks again, and this object keeps no result, so any
        // caching has to come from whoever holds it.
        return f_2.d(this.receiver$0).a.c(new h_2(this.$name, b0_2.a(e_2.class), this.$scope, this.$parameters));
    }
}
