/*
 * Builds one shared Json instance, with AnySerializer registered for Any, that getJson returns on
 * each call.
 */
package remote.variables

import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.f_2
import kotlinx.serialization.json.x_2

private val json = x_2.b {
    configureJson(this)
}

fun getJson(): b_2 {
    return json
}

private fun configureJson(jsonBuilder: f_2) {
    jsonBuilder.f(true)
    jsonBuilder.g(true)

    val module = op.e_2()
    module.e(Any::class, AnySerializer)
    jsonBuilder.h(module.h())

}
