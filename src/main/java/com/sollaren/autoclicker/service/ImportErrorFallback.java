/*
 * Maps any per-file import Throwable to Boolean.FALSE, the value ImportResultHandler counts as a
 * failed file.
 */
package com.sollaren.autoclicker.service;

final class ImportErrorFallback<T, R> implements c.a.d.g_2 {
    public static final ImportErrorFallback INSTANCE = new ImportErrorFallback<>();

    @Override
    public final Object apply(Object o) {
        d.e.b.g_2.b((Throwable) o, "it");
        return Boolean.FALSE;
    }
}
