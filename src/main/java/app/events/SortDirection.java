package app.events;

import billing.BillingUtils;

import enums.EntryList;

public enum SortDirection {
   ASC,
   DESC;

   /**
    * Built once from values(), ASC then DESC.
    */
   private static final EntryList entries = BillingUtils.entriesOf(values());

   public static EntryList getEntries() {
      return entries;
   }
}
