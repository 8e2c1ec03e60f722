/*
 * Three validation modes, with an entries list built once through BillingUtils.entriesOf and
 * cached.
 */
package app.rating;

import billing.BillingUtils;

import enums.EntryList;

public enum ValidationMode {
   NONE,
   ALL,
   VALIDATE_INTENT;

   private static final EntryList entries = BillingUtils.entriesOf(values());

   public static EntryList getEntries() {
      return entries;
   }
}
