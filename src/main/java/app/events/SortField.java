package app.events;

import billing.BillingUtils;

import enums.EntryList;

public enum SortField {
   NAME,
   UPDATE_DATE;

   /**
    * Built once from values(), in declaration order.
    */
   private static final EntryList entries = BillingUtils.entriesOf(values());

   public static EntryList getEntries() {
      return entries;
   }
}
