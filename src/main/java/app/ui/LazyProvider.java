/*
 * Holds a synchronized lazy service built by ServiceProvider, and serves the settings exporter
 * from ExporterRegistry.
 */
package app.ui;

import billing.BillingUtils;

import coroutines2.LazyMode;

import export.SettingsExporter;

import inject.ExporterOwner;

import registry.ExporterRegistry;

public final class LazyProvider implements ExporterOwner {

    // Lazily created, thread-safe holder for the service.
    public final Object instance = BillingUtils.lazy(LazyMode.SYNCHRONIZED, new ServiceProvider(this, 0));

    @Override
    public final SettingsExporter getExporter() {
        // Reads the registry directly; the lazy instance field is not used here.
        return ExporterRegistry.get();
    }
}
