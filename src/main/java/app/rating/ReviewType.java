/*
 * Three review outcomes, with an entries list built once through BillingUtils.entriesOf and
 * cached.
 */
package app.rating;

import billing.BillingUtils;

import enums.EntryList;

public enum ReviewType {
   NONE,
   DIALOG,
   IN_APP_REVIEW;

   private static final EntryList entries = BillingUtils.entriesOf(values());

   public static EntryList getEntries() {
      return entries;
   }
}
