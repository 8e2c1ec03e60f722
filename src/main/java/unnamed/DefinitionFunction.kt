// CombinedContext is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import accessibility.AccessibilityController
import accessibility.AccessibilityStatusHolder
import android.content.Context
import android.content.SharedPreferences
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.f1_2
import androidx.viewbinding.ViewBinding
import androidx.work.f0_2
import bt.e0_2
import com.sollaren.autoclicker.database.AppDatabase
import com.sollaren.autoclicker.database.combine.CombineSettingsDao
import com.sollaren.autoclicker.database.manual.ManualSettingsDao
import com.sollaren.autoclicker.database.record.RecordSettingsDao
import app.combine.CombinePlaybackPresenter
import combine.CombinePlayer
import combine.CombineViewModel
import events.RxEvents
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import app.ui.callbacks.ManualModeHolder
import melrania.ManualViewModel
import melrania.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.recording.RecordService
import app.recording.RecordSettingsProvider
import app.recording.RecordingPresenter
import overlay.ProfileIo
import overlay.ServiceModeController
import overlay.StateHolder
import app.events.HawkSettings
import app.events.MappingMode
import app.events.RecordMode
import types.TypeFilter
import app.core.BooleanLazyInit

/**
 * Packs many two-argument functions into one class. The id given at construction picks the branch
 * that invoke runs, and each branch casts p1 and p2 to the types it expects, so pairing an id with
 * the wrong arguments throws ClassCastException. Ids 7 to 27 build objects from a Koin scope. The
 * remaining ids are accumulator steps for folding over coroutine context elements, or serializer
 * lookups for a class and its type arguments.
 */
class DefinitionFunction(val id: Int) : (p1: Any?, p2: Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {

            // Casts the argument to a view binding and returns Unit without using it further.
            0 -> {
                p1 as ViewBinding
                Unit
            }

            // Counting step: returns the accumulator plus one for every element, so folding a
            // three-element context from 0 yields 3.
            1 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                count + 1
            }

            // Only thread-context elements change the result, and others pass the accumulator
            // through. Folding from 0, the first such element is returned as itself. On the next
            // one the accumulator is no longer an Int, so the count is taken as 1 and 2 is
            // returned. Each later one adds 1, giving 3 for three such elements.
            2 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }

            // Keeps the first thread-context element met, because a non-null found is returned
            // unchanged. A fold starting from null therefore ends with the first match, or with
            // null if the context holds none.
            3 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                found ?: element as? ThreadContextElement<*>
            }

            // For each thread-context element, calls updateThreadContext with the state's a value,
            // then passes the element and the returned value to the state's a method. The same
            // state object is returned, so one accumulator runs through the whole fold.
            4 -> {
                val state = p1 as e0_2
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    state.a(element, element.updateThreadContext(state.a))
                }
                state
            }

            // The !! throws NullPointerException when the serializer lookup for the type arguments
            // returns null, instead of yielding null.
            5 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = f0_2.Z(EmptySerializersModule(), types, true)!!
                f0_2.T(clazz, serializers, f1_2(types, 11))
            }

            // Same lookup as id 5 but with a different filter argument. A found serializer is
            // wrapped so it also accepts null, and a missing one gives null.
            6 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                val serializers = f0_2.Z(EmptySerializersModule(), types, true)!!
                val result = f0_2.T(clazz, serializers, TypeFilter(types, 1))
                if (result != null) result.nullable else null
            }

            // Reads the DAO from the AppDatabase singleton of id 25, as ids 26 and 27 do, so all
            // three DAOs come from one database instance.
            7 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                scope.get<AppDatabase>(Reflection.getOrCreateKotlinClass(AppDatabase::class.java), null, null).getCombineSettingsDao()
            }

            8 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                AccessibilityStatusHolder()
            }

            // Resolving this first creates, if needed, the AccessibilityManager from id 17 and the
            // SharedPreferences from id 12.
            9 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                AccessibilityController(
                    scope.get<AccessibilityManager>(Reflection.getOrCreateKotlinClass(AccessibilityManager::class.java), null, null),
                    scope.get<SharedPreferences>(Reflection.getOrCreateKotlinClass(SharedPreferences::class.java), null, null)
                )
            }

            // Bound as a factory, so each request gets a new holder, while all of them share the
            // single RxEvents.
            10 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                ManualModeHolder(scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null))
            }

            11 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                BooleanLazyInit(20)
            }

            // Opens the app-private preferences file named Clickmate. Every definition asking for
            // SharedPreferences receives this one instance.
            12 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                android.support.v4.media.session.a_2.f(scope).getSharedPreferences("Clickmate", Context.MODE_PRIVATE)
            }

            13 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // The controller starts in mode NONE. StateHolder from id 15 receives this same
                // instance.
                ServiceModeController().apply { mode = RecordMode.NONE }
            }

            14 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // As a singleton, this one RxEvents instance is shared by every definition here
                // that takes events.
                RxEvents()
            }

            15 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                StateHolder(scope.get<ServiceModeController>(Reflection.getOrCreateKotlinClass(ServiceModeController::class.java), null, null))
            }

            16 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                HawkSettings(scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null))
            }

            17 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                val actService = android.support.v4.media.session.a_2.f(scope).getSystemService(Context.ACCESSIBILITY_SERVICE)
                // A null or differently typed system service makes this cast throw.
                actService as AccessibilityManager
            }

            18 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // Needs the SettingsStore from id 21, which in turn pulls in the manual DAO from
                // id 26 and the database from id 25.
                ManualViewModel(
                    scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                    scope.get<SettingsStore>(Reflection.getOrCreateKotlinClass(SettingsStore::class.java), null, null)
                )
            }

            19 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // Resolves the settings singleton before the engine is read.
                scope.get<HawkSettings>(Reflection.getOrCreateKotlinClass(HawkSettings::class.java), null, null)
                // The implementation is chosen once. With engine NATURAL the result is
                // RecordService; any other engine gives RecordingPresenter, which also receives
                // HawkSettings. Because the binding is a singleton, a later engine change does not
                // replace the object already created.
                if (HawkSettings.getPlaybackEngine() == MappingMode.NATURAL) {
                    RecordService(
                        scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                        scope.get<RecordSettingsProvider>(Reflection.getOrCreateKotlinClass(RecordSettingsProvider::class.java), null, null)
                    )
                } else {
                    RecordingPresenter(
                        scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                        scope.get<RecordSettingsProvider>(Reflection.getOrCreateKotlinClass(RecordSettingsProvider::class.java), null, null),
                        scope.get<HawkSettings>(Reflection.getOrCreateKotlinClass(HawkSettings::class.java), null, null)
                    )
                }
            }

            20 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // Resolves the settings singleton before the engine is read.
                scope.get<HawkSettings>(Reflection.getOrCreateKotlinClass(HawkSettings::class.java), null, null)
                // Same choice as id 19: NATURAL gives CombinePlayer, and any other engine gives
                // CombinePlaybackPresenter with HawkSettings added. The choice is fixed when the
                // singleton is first created.
                if (HawkSettings.getPlaybackEngine() == MappingMode.NATURAL) {
                    CombinePlayer(
                        scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                        scope.get<CombineViewModel>(Reflection.getOrCreateKotlinClass(CombineViewModel::class.java), null, null)
                    )
                } else {
                    CombinePlaybackPresenter(
                        scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                        scope.get<CombineViewModel>(Reflection.getOrCreateKotlinClass(CombineViewModel::class.java), null, null),
                        scope.get<HawkSettings>(Reflection.getOrCreateKotlinClass(HawkSettings::class.java), null, null)
                    )
                }
            }

            21 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                SettingsStore(
                    scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                    scope.get<ManualSettingsDao>(Reflection.getOrCreateKotlinClass(ManualSettingsDao::class.java), null, null)
                )
            }

            22 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                RecordSettingsProvider(
                    scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                    scope.get<RecordSettingsDao>(Reflection.getOrCreateKotlinClass(RecordSettingsDao::class.java), null, null)
                )
            }

            23 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                CombineViewModel(
                    scope.get<RxEvents>(Reflection.getOrCreateKotlinClass(RxEvents::class.java), null, null),
                    scope.get<CombineSettingsDao>(Reflection.getOrCreateKotlinClass(CombineSettingsDao::class.java), null, null)
                )
            }

            24 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // Needs all three settings holders (ids 21, 22 and 23), so resolving it first
                // creates the database and every DAO.
                ProfileIo(
                    scope.get<SettingsStore>(Reflection.getOrCreateKotlinClass(SettingsStore::class.java), null, null),
                    scope.get<RecordSettingsProvider>(Reflection.getOrCreateKotlinClass(RecordSettingsProvider::class.java), null, null),
                    scope.get<CombineViewModel>(Reflection.getOrCreateKotlinClass(CombineViewModel::class.java), null, null)
                )
            }

            25 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                // Ids 7, 26 and 27 read their DAOs from this database singleton.
                AppDatabase.getInstance(android.support.v4.media.session.a_2.f(scope))
            }

            26 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                scope.get<AppDatabase>(Reflection.getOrCreateKotlinClass(AppDatabase::class.java), null, null).getManualSettingsDao()
            }

            27 -> {
                val scope = p1 as Scope
                val param = p2 as ParametersHolder
                scope.get<AppDatabase>(Reflection.getOrCreateKotlinClass(AppDatabase::class.java), null, null).getRecordSettingsDao()
            }

            28 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // An element with the same key is removed first, so adding it replaces the old one
                // instead of duplicating it.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element alone becomes the context, with no wrapper.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keeps the continuation interceptor last so it is found quickly.
                    val interceptor = removed[ContinuationInterceptor.Key]
                    // Example: acc holds a Job and a dispatcher, and element is a name. Then
                    // removed keeps both, interceptor is the dispatcher and left is the Job, so
                    // the result nests as ((Job, name), dispatcher). An element that is itself an
                    // interceptor strips the old one, finds none left, and is appended last.
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        // When the interceptor was the only other element, the result is just
                        // element followed by the interceptor.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }

            else -> {
                // Every other id, including any above 28, returns the Boolean accumulator
                // unchanged and ignores the element.
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                result
            }
        }
    }
}
