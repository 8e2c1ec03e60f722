/*
 * Recording modes, each paired with an int code, plus a cached Kotlin entries list. NONE is
 * declared last but has code 0, so a constant's ordinal and its value differ; for example RECORD
 * has ordinal 1 and value 2.
 */
package app.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordMode {
   MANUAL(1),
   RECORD(2),
   COMBINE(3),
   NONE(0);

   private static final EnumEntries<RecordMode> entries = EnumEntriesKt.enumEntries(values());

   private final int value;

   RecordMode(int value) {
      this.value = value;
   }

   public static EnumEntries<RecordMode> getEntries() {
      return entries;
   }

   public final int getValue() {
      return this.value;
   }
}
