package recorder

import app.recording.Recorder
import org.koin.dsl.module

/** Record mode's Koin registrations that AppModule lacks (to join AppModule when it is built). */
val recordModule = module {
    single { Recorder(get()) }
}
