package app.events;

import billing.BillingUtils;

import enums.EntryList;

public enum MappingMode {
   NATURAL,
   ONE_TO_ONE;

   /**
    * Built once from values(), in declaration order.
    */
   private static final EntryList entries = BillingUtils.entriesOf(values());

   public static EntryList getEntries() {
      return entries;
   }
}
