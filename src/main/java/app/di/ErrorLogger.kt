package app.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin lookups for a screen: `containerOf(activity).get(qualifier, class, parameters)`. */
object ErrorLogger {
    fun containerOf(component: ComponentCallbacks): Container = Container(component)

    class Container(private val component: ComponentCallbacks) {
        fun get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any? =
            component.getKoin().get(clazz, qualifier, parameters)
    }
}
