/*
 * Holds one shared SettingsMigration for each schema step, 5→6, 6→7 and 7→8. The last step ends at
 * version 8, which AppDatabaseOpenDelegate passes to Room.
 */
package com.sollaren.autoclicker.database;

import androidx.room.migration.Migration;

public abstract class DatabaseMigrations {

   private static final Migration MIGRATION_5_6 = new SettingsMigration(5, 6, 0);
   private static final Migration MIGRATION_6_7 = new SettingsMigration(6, 7, 1);
   private static final Migration MIGRATION_7_8 = new SettingsMigration(7, 8, 2);

   public static final Migration getMigration5To6() {
      return MIGRATION_5_6;
   }

   public static final Migration getMigration6To7() {
      return MIGRATION_6_7;
   }

   public static final Migration getMigration7To8() {
      return MIGRATION_7_8;
   }
}
