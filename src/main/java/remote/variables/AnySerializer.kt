/*
 * Converts values of type Any to and from JSON. deserialize reads a whole JSON element and
 * rebuilds it as plain Kotlin maps, lists and primitives, using convertJson for nested values.
 * serialize picks an encoding from the runtime type of the value and hands nested map values back
 * to this same object. Only the types in serialize's branches can be written; any other value
 * throws.
 */
package remote.variables

import ip.d_2
import ip.q_2
import kl.r_2
import kotlin.jvm.internal.t0_2
import kotlinx.serialization.json.c_2
import kotlinx.serialization.json.f0_2
import kotlinx.serialization.json.i0_2
import kotlinx.serialization.json.j_2
import kp.f_2
import kp.k_2
import lp.e_2
import lp.f_2 as EncoderType

/**
 * Custom serializer for handling dynamic values like Any from JSON.
 * This serializer supports basic primitive types (String, Int, Float, Double, Boolean)
 * and nested structures (List and Map).
 */
object AnySerializer : d_2<Any> {
    override val descriptor: f_2 = k_2.e("Any", kp.d_2.a_2.a)

    /**
     * Deserializes JSON element to appropriate Kotlin type
     */
    override fun deserialize(decoder: e_2): Any {
        // An element handled with mapValues is rebuilt as a map and one handled with map as a
        // list, each nested entry going through convertJson; any other element kind throws.
        return when (val element = decoder.p(j_2.Companion.serializer())) {
            is f0_2 -> element.mapValues { convertJson(it.value) }
            is c_2 -> element.map {convertJson(it)}
            is i0_2 -> when {
                // The probes run in order and the first non-null one chooses the returned value,
                // so a primitive matching none of them throws "Unknown primitive type".
                element.d() -> element.c()
                kotlinx.serialization.json.l_2.f(element) != null -> kotlinx.serialization.json.l_2.e(element)
                kotlinx.serialization.json.l_2.m(element) != null -> kotlinx.serialization.json.l_2.l(element)
                kotlinx.serialization.json.l_2.k(element) != null -> kotlinx.serialization.json.l_2.j(element)
                kotlinx.serialization.json.l_2.i(element) != null -> kotlinx.serialization.json.l_2.h(element)
                else -> throw q_2("Unknown primitive type")
            }
            else -> throw r_2()
        }
    }

    /**
     * Same conversion as deserialize but returns Any?, applied to each nested value of maps and
     * lists.
     */
    private fun convertJson(element: j_2): Any? {
        return when (element) {
            is f0_2 -> element.mapValues { convertJson(it.value) }
            is c_2 -> element.map {convertJson(it)}
            is i0_2 -> when {
                element.d() -> element.c()
                kotlinx.serialization.json.l_2.f(element) != null -> kotlinx.serialization.json.l_2.e(element)
                kotlinx.serialization.json.l_2.m(element) != null -> kotlinx.serialization.json.l_2.l(element)
                kotlinx.serialization.json.l_2.k(element) != null -> kotlinx.serialization.json.l_2.j(element)
                kotlinx.serialization.json.l_2.i(element) != null -> kotlinx.serialization.json.l_2.h(element)
                else -> throw q_2("Unknown primitive type")
            }
            else -> throw r_2()
        }
    }

    /**
     * Long, Short and other number types match no branch and reach the final throw.
     */
    override fun serialize(encoder: EncoderType, value: Any) {
        when (value) {
            is String -> encoder.H(value)
            is Int -> encoder.E(value)
            is Float -> encoder.v(value)
            is Double -> encoder.e(value)
            is Boolean -> encoder.t(value)

            is List<*> -> {
                // all is true on an empty list, so listOf() is encoded as a string list; a mixed
                // list such as listOf("a", 1) matches neither branch and throws.
                if (value.all { it is String }) {  // ✅ Explicitly handle List<String>
                    encoder.q(jp.a_2.h(jp.a_2.H(t0_2.a)), value as List<String>)
                } else if (value.all { it is Map<*, *> }) {  // ✅ Explicitly handle List<Map>
                    encoder.q(
                        jp.a_2.h(jp.a_2.k(jp.a_2.H(t0_2.a), AnySerializer)),
                        value as List<Map<String, Any>>
                    )
                } else {
                    throw q_2("Unsupported list type: $value")
                }
            }
            is Map<*, *> -> encoder.q(
                jp.a_2.k(jp.a_2.H(t0_2.a), AnySerializer),
                value as Map<String, Any>
            )
            else -> throw q_2("Unsupported type: $value")
        }
    }

}
