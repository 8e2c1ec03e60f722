package functions

/** A four-argument callback (ShortcutPinner: the create-shortcut dialog's answers). */
interface Combiner4 {
    fun combine(p1: Any, p2: Any, p3: Any, p4: Any): Any
}
