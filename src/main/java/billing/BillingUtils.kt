package billing

import enums.EntryList

/** Kotlin's enumEntries(values()) under the name the decompiled Java enums call. */
object BillingUtils {
    @JvmStatic
    fun entriesOf(values: Array<out Any?>): EntryList = EntryList(values)
}
