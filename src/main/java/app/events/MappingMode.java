/*
 * Two mapping modes, NATURAL and ONE_TO_ONE, with a Kotlin entries list built once from values()
 * and cached.
 */
package app.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MappingMode {
   NATURAL,
   ONE_TO_ONE;

   private static final EnumEntries<MappingMode> entries = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<MappingMode> getEntries() {
      return entries;
   }
}
