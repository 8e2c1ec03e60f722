/*
 * Error callback of the delete in access$removeSettings. It only logs under the removeSettings
 * tag, so after a failed delete the row stays and the user is told nothing.
 */
package com.sollaren.autoclicker.service;

final class RemoveErrorLogger extends d.e.b.h_2 implements d.e.a.b_2 {
    public static final RemoveErrorLogger INSTANCE = new RemoveErrorLogger();

    RemoveErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o1) {
        Throwable error = (Throwable) o1;
        d.e.b.g_2.b(error, "it");
        h.a.a_2.b("[COMBINE_RECORDINGS] [ERROR] (removeSettings) " + error + " " + error.getMessage());
        return d.o.a;
    }
}
