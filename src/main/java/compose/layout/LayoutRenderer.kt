/*
 * Chooses by kind among three callbacks: rendering one page picked from a list of layout maps,
 * rendering every layout of a list with extra parameters, and resolving a typeface for a
 * paragraph. The first two work on the composer passed as the third argument and return Unit,
 * while the third returns a Typeface.
 */
package compose.layout

import android.graphics.Typeface
import app.dispatch.MultiLambda

class LayoutRenderer(
    val source: Any?,
    val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? = when (kind) {
        0 -> {
            // renders one pager page
            val pages = source as List<Map<*, *>>?
            val map = pages?.get(second as Int)
            val composer = third as p0.t_2
            if (map == null) {
                // Distinct keys for the empty and filled cases; both paths end with p(false)
                // below.
                composer.X(1501204032)
            } else {
                composer.X(1501204033)
                com.bumptech.glide.d_2.c(map, null, composer, 0, 2)
            }
            composer.p(false)
            Unit
        }
        1 -> {
            // renders each layout with the parameters added to the current variables
            val layouts = source as List<Map<*, *>>
            val param = second as vi.c_2
            val composer = third as p0.t_2
            var changed = fourth as Int
            // When bits 0x30 are clear, 32 or 16 is added depending on composer.f(param); for
            // example, changed 0 with f true becomes 32.
            if ((changed and 0x30) == 0) {
                changed = changed or if (composer.f(param)) 32 else 16
            }
            // T runs instead of rendering only when Q returns false; with changed 0x90 the masked
            // value equals 144, so false is passed as Q's second argument.
            if (composer.Q(changed and 1, (changed and 0x91) != 144)) {
                // Wraps each parameter as a value entry: {x=1} becomes {x={value=1}}; a null value
                // fails the cast.
                val params = (param.a as Map<*, *>).mapValues { (_, value) -> mapOf("value" to (value as Any)) }
                for (map in layouts) {
                    val variables = (composer.j(yi.d_2.a) as Map<*, *>)["variables"] as Map<String, Map<String, Any>>
                    // Adding the pair replaces any existing params entry in the variables.
                    val withParams: Map<String, Any> = variables + ("params" to params)
                    val content = x0.h_2.d(1817504095, MultiLambda(map, 19), composer)
                    yi.c_2.a.a(withParams, content, composer, 48)
                }
            } else {
                composer.T()
            }
            Unit
        }
        else -> {
            // resolves the typeface and tracks it on the paragraph
            val paragraph = source as q2.c_2
            val fontFamily = first as l2.l
            val fontWeight = second as l2.t_2
            val fontStyle = third as l2.q_2
            val fontSynthesis = fourth as l2.r_2
            val resolver = paragraph.f
            val resolved = (resolver as l2.m_2).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a)
            if (resolved !is l2.z_2) {
                val tracker = p2.a_2(resolved, paragraph.k_2)
                paragraph.k_2 = tracker
                tracker.d as Typeface
            } else {
                resolved.b as Typeface
            }
        }
    }
}
