package app.events;

import billing.BillingUtils;

import enums.EntryList;

public enum RecordMode {
   MANUAL(1),
   RECORD(2),
   COMBINE(3),
   NONE(0);

   private static final EntryList entries = BillingUtils.entriesOf(values());

   private final int value;

   RecordMode(int value) {
      this.value = value;
   }

   public static EntryList getEntries() {
      return entries;
   }

   /**
    * Use this, not ordinal: NONE has ordinal 3 but value 0.
    */
   public final int getValue() {
      return this.value;
   }
}
