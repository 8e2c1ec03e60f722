/*
 * Sorting by name or by update date, with a Kotlin entries list built once from values().
 */
package app.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortField {
   NAME,
   UPDATE_DATE;

   private static final EnumEntries<SortField> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SortField> getEntries() {
      return entries;
   }
}
