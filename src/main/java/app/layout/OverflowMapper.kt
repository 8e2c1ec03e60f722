/*
 * Maps a component's "overflow" entry to an integer through a fixed lookup table.
 */
package app.layout

import o2.s_2

object OverflowMapper {
    private val overflowByName: Map<String, s_2> = with(s_2.b) {
        mapOf(
            s_2.k(a()) to s_2.f(a()),
            s_2.k(b()) to s_2.f(b()),
            s_2.k(c()) to s_2.f(c()),
            s_2.k(e()) to s_2.f(e()),
            s_2.k(d()) to s_2.f(d())
        )
    }

    fun Map<String, Any?>.overflow(): Int {
        // Falls back to the default when no key matches the entry's string form.
        return overflowByName[this["overflow"].toString()]?.l() ?: s_2.b.a()
    }
}
