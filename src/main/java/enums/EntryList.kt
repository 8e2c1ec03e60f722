package enums

/** Kotlin's EnumEntries under the name the decompiled Java enums use for getEntries(). */
class EntryList(values: Array<out Any?>) : List<Any?> by values.toList()
