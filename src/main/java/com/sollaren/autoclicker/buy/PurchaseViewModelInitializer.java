/*
 * On each invoke, builds an h_2 from the stored name, the class reference l_2.a makes for
 * PurchaseViewModel, the stored qualifier and the stored parameters. It passes that to c on the
 * object reached through o_2.g(callbacks).a and returns the result.
 */
package com.sollaren.autoclicker.buy;

import android.content.ComponentCallbacks;

import c.o_2;

import ec.h_2;

import ib.a_2;

import jb.g_2;
import jb.l_2;

import viewmodel.PurchaseViewModel;

public final class PurchaseViewModelInitializer extends g_2 implements a_2 {
    public final ComponentCallbacks callbacks;
    public final String name;
    public final jc.a_2 qualifier;
    public final a_2 parameters;

    public PurchaseViewModelInitializer(ComponentCallbacks callbacks, String name, jc.a_2 qualifier, a_2 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        // The fields are set once in the constructor, so every invoke repeats the lookup with the
        // same arguments.
        return o_2.g(callbacks).a.c(new h_2(this.name, l_2.a(PurchaseViewModel.class), this.qualifier, this.parameters));
    }
}
