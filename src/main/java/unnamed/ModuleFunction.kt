// printQuoted, isInterface and the root scope qualifier are library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package unnamed

import accessibility.AccessibilityController
import accessibility.AccessibilityStatusHolder
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.datastore.core.CorruptionException
import androidx.sqlite.SQLiteStatement
import androidx.work.f0_2
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettingsDao
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import combine.CombineViewModel
import combine.PrepareCallback
import events.RxEvents
import events.ServiceStateEvent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import logging.AppLog
import app.ui.callbacks.ManualModeHolder
import main.ServiceStarted
import main.ServiceStopped
import melrania.ManualViewModel
import melrania.SettingsStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.recording.RecordSettingsProvider
import record.RecordingContract
import results.QueryResult
import results.SuccessResult
import overlay.ProfileIo
import overlay.ServiceModeController
import overlay.StateHolder
import sessions.SessionConfigDefaults
import app.events.HawkSettings

/**
 * Packs many one-argument functions into one class. The id picks the branch that invoke runs, and
 * each branch casts p1 to the type it expects, so a mismatched argument throws ClassCastException.
 * Branch 11 fills a Koin module with bindings whose factories are DefinitionFunction instances.
 * The other branches are small predicates, error handlers, serializer lookups and converters.
 */
class ModuleFunction(val id: Int) : (p1: Any?) -> Any? {

    /**
     * Always builds the id 8 function. Branch 8 reads the flag through a static HawkSettings call
     * each time it runs.
     */
    constructor(settings: HawkSettings) : this(8)

    override fun invoke(p1: Any?): Any? {

        return when (id) {

            // Ignores its argument and returns Unit.
            0 -> {
                Unit
            }

            1 -> {
                val error = p1 as Throwable
                // Logs the error and then returns true, for every throwable, and never false.
                AppLog.logError(error)
                true
            }

            2 -> {
                val lodPlayer = p1 as QueryResult
                // True for any result that is not a SuccessResult, so every other QueryResult
                // subtype counts.
                lodPlayer !is SuccessResult
            }

            3 -> {
                val statement = p1 as SQLiteStatement
                // Steps the statement until no row remains, collecting column 0 of each row, so an
                // empty result gives an empty list. toInt keeps only the low 32 bits, so
                // 4294967297 becomes 1.
                buildList {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            4 -> {
                val provider = p1 as Resources
                // Infix and binds tighter than ==, so uiMode is first masked to its night bits and
                // the other flags do not matter. NIGHT_NO and UNDEFINED both give false.
                when(provider.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    true -> true
                    else -> false
                }
            }

            5 -> {
                val e: ServiceStateEvent = p1 as ServiceStateEvent
                // Only start and stop events give true, and any other ServiceStateEvent gives
                // false.
                when(e){
                    is ServiceStarted -> true
                    is ServiceStopped -> true
                    else ->  false
                }
            }

            6 -> {
                val error = p1 as Throwable
                // Logs a warning tagged listenToGlobalEvents and returns Unit.
                AppLog.w(error, "listenToGlobalEvents")
                Unit
            }

            7 -> {
                val error = p1 as CorruptionException
                // Logs the corruption and returns the default session configuration instead of
                // rethrowing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", error)
                SessionConfigDefaults.DEFAULT
            }

            8 -> {
                p1 as Boolean
                // The Boolean argument is ignored. The result is the notify-when-finished flag as
                // HawkSettings reports it at call time.
                HawkSettings.isNotifyWhenFinished()
            }

            9 -> {
                val clazz = p1 as KClass<*>
                // Uses the serializer found for the class if there is one. Otherwise interfaces
                // fall back to a PolymorphicSerializer, and any other class gives null.
                f0_2.Y(clazz) ?: if (clazz.isInterface()) PolymorphicSerializer(clazz) else null
            }

            10 -> {
                val clazz = p1 as KClass<*>
                (f0_2.Y(clazz) ?: if (clazz.isInterface()) PolymorphicSerializer(clazz) else null)?.let { it.nullable }
            }

            11 -> {
                val moduleScope = p1 as Module
                // Registers 21 root-scope bindings. Twenty are singletons, created on first
                // request and then cached. ManualModeHolder is a factory that builds a new
                // instance per request. Each DefinitionFunction resolves its dependencies only
                // when it runs, so the registration order need not follow the dependency order.
                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(AccessibilityManager::class.java),
                    definition = DefinitionFunction(17),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(AccessibilityController::class.java),
                    definition = DefinitionFunction(9),
                    kind = Kind.Singleton
                )))

                // Bound under Function0, so a request for Function0 in this scope gets the object
                // from DefinitionFunction(11).
                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(Function0::class.java),
                    definition = DefinitionFunction(11),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(SharedPreferences::class.java),
                    definition = DefinitionFunction(12),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(ServiceModeController::class.java),
                    definition = DefinitionFunction(13),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(RxEvents::class.java),
                    definition = DefinitionFunction(14),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(StateHolder::class.java),
                    definition = DefinitionFunction(15),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(HawkSettings::class.java),
                    definition = DefinitionFunction(16),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(ManualViewModel::class.java),
                    definition = DefinitionFunction(18),
                    kind = Kind.Singleton
                )))

                // RecordingContract resolves to whichever implementation DefinitionFunction(19)
                // picks from the playback engine at first request.
                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(RecordingContract::class.java),
                    definition = DefinitionFunction(19),
                    kind = Kind.Singleton
                )))

                // PrepareCallback likewise depends on the playback engine, through
                // DefinitionFunction(20).
                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(PrepareCallback::class.java),
                    definition = DefinitionFunction(20),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(SettingsStore::class.java),
                    definition = DefinitionFunction(21),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(RecordSettingsProvider::class.java),
                    definition = DefinitionFunction(22),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(CombineViewModel::class.java),
                    definition = DefinitionFunction(23),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(ProfileIo::class.java),
                    definition = DefinitionFunction(24),
                    kind = Kind.Singleton
                )))

                // Every DAO binding below reads its DAO from this one database singleton.
                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(AppDatabase::class.java),
                    definition = DefinitionFunction(25),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(ManualSettingsDao::class.java),
                    definition = DefinitionFunction(26),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(RecordSettingsDao::class.java),
                    definition = DefinitionFunction(27),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(CombineSettingsDao::class.java),
                    definition = DefinitionFunction(7),
                    kind = Kind.Singleton
                )))

                moduleScope.indexPrimaryType(SingleInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(AccessibilityStatusHolder::class.java),
                    definition = DefinitionFunction(8),
                    kind = Kind.Singleton
                )))

                // The only binding with Kind.Factory and FactoryInstanceFactory, so each get
                // builds a new ManualModeHolder.
                moduleScope.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(ManualModeHolder::class.java),
                    definition = DefinitionFunction(10),
                    kind = Kind.Factory
                )))
            }

            12 -> {
                val sequence = p1 as Sequence<*>
                // Returns the sequence's iterator without consuming any element.
                sequence.iterator()
            }

            13 -> {
                // Identity: returns its argument unchanged, null included.
                p1
            }

            14 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // Formats one JSON object entry as key:value, with the key in double quotes and
                // the value in its own JSON text form. For key id and JsonPrimitive 5 this yields
                // "id":5.
                builder.printQuoted(key)
                builder.append(':').append(value).toString()
            }

            else -> {
                val element = p1 as CoroutineContext.Element
                // Any id other than 0 to 14 lands here. It returns the element if it is a
                // CoroutineDispatcher, otherwise null.
                element as? CoroutineDispatcher
            }
        }
    }
}
