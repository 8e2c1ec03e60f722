package transfer

import app.combine.ImporterExporter
import app.combine.SettingsTransfer
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The import/export registration, as AppModule makes it (provideClickEngine), until AppModule is in the
 * build: the one .cm file importer/exporter on the three settings repositories.
 */
val transferModule = module {
    single { SettingsTransfer(get(), get(), get()) } bind ImporterExporter::class
}
