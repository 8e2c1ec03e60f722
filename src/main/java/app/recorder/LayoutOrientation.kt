/*
 * Exposes the orientation codes 1 and 2 as properties; horizontal() returns 1, the same code as
 * portrait.
 */
package app.recorder

object LayoutOrientation {
    private const val PORTRAIT = 1
    private const val LANDSCAPE = 2

    val portrait: Int
        get() = PORTRAIT

    val landscape: Int
        get() = LANDSCAPE

    fun horizontal(): Int = PORTRAIT
}
