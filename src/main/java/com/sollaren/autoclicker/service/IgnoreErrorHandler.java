/*
 * Error callback for loadSettings; it takes the Throwable and returns without logging or showing
 * anything.
 */
package com.sollaren.autoclicker.service;

final class IgnoreErrorHandler extends d.e.b.h_2 implements d.e.a.b_2 {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    IgnoreErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        d.e.b.g_2.b((Throwable) o1, "it");
        return d.o.a;
    }
}
