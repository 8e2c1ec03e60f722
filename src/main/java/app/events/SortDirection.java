/*
 * Ascending and descending sort order, with a Kotlin entries list built once from values() and
 * cached.
 */
package app.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortDirection {
   ASC,
   DESC;

   private static final EnumEntries<SortDirection> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SortDirection> getEntries() {
      return entries;
   }
}
