package com.sollaren.autoclicker.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;

import bf.w1_2;

import java.util.HashMap;
import java.util.HashSet;

import v7.g_2;
import v7.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  final AppDatabase_Impl database;

  public AppDatabaseOpenDelegate(AppDatabase_Impl value) {
    // The first hash must equal the value written into room_master_table below, and the schema
    // version must stay in step with the migration chain.
    super(8, "135e72d4febf57b6cf007764c770fae0", "f41b14a572aa071b4b63814894ec5f60");
    this.database = value;
  }

  @Override
  public final void a(z7.a_2 connection) {
    // Column names, types and NOT NULL flags must match the expected columns in the validation
    // method, or validation fails on open.
    w1_2.W(connection, "CREATE TABLE IF NOT EXISTS `manual_settings` (`name` TEXT NOT NULL, `repeatInterval` INTEGER NOT NULL, `tapDuration` INTEGER NOT NULL, `swipeDuration` INTEGER NOT NULL, `randomizeActions` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `oneFingerMode` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, PRIMARY KEY(`name`))");
    w1_2.W(connection, "CREATE TABLE IF NOT EXISTS `record_settings` (`name` TEXT NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `playbackSpeed` REAL NOT NULL, PRIMARY KEY(`name`))");
    // recordings is stored as TEXT and turned back into a list by the converter when rows are
    // read.
    w1_2.W(connection, "CREATE TABLE IF NOT EXISTS `combine_settings` (`name` TEXT NOT NULL, `recordings` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, PRIMARY KEY(`name`))");
    w1_2.W(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if creation runs
    // again.
    w1_2.W(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '135e72d4febf57b6cf007764c770fae0')");
  }

  @Override
  public final void b(z7.a_2 connection) {
    // Only the three entity tables are dropped; room_master_table is left in place.
    w1_2.W(connection, "DROP TABLE IF EXISTS `manual_settings`");
    w1_2.W(connection, "DROP TABLE IF EXISTS `record_settings`");
    w1_2.W(connection, "DROP TABLE IF EXISTS `combine_settings`");
  }

  @Override
  public final void f(z7.a_2 connection) {
  }

  @Override
  public final void g(z7.a_2 connection) {
    this.database.x(connection);
  }

  @Override
  public final void h(z7.a_2 connection) {
  }

  @Override
  public final void i(z7.a_2 connection) {
    android.support.v4.media.session.a_2.w(connection);
  }

  @Override
  public final ValidationResult j(z7.a_2 connection) {
    final HashMap<String, g_2> _columnsManualSettings = new HashMap<String, g_2>(10);
    // The leading 1 appears only on name, the single PRIMARY KEY column in the CREATE statement.
    _columnsManualSettings.put("name", new g_2(1, "name", "TEXT", null, true, 1));
    _columnsManualSettings.put("repeatInterval", new g_2(0, "repeatInterval", "INTEGER", null, true, 1));
    _columnsManualSettings.put("tapDuration", new g_2(0, "tapDuration", "INTEGER", null, true, 1));
    _columnsManualSettings.put("swipeDuration", new g_2(0, "swipeDuration", "INTEGER", null, true, 1));
    _columnsManualSettings.put("randomizeActions", new g_2(0, "randomizeActions", "INTEGER", null, true, 1));
    _columnsManualSettings.put("repeatCount", new g_2(0, "repeatCount", "INTEGER", null, true, 1));
    _columnsManualSettings.put("actionSets", new g_2(0, "actionSets", "TEXT", null, true, 1));
    _columnsManualSettings.put("updated", new g_2(0, "updated", "INTEGER", null, true, 1));
    _columnsManualSettings.put("oneFingerMode", new g_2(0, "oneFingerMode", "INTEGER", null, true, 1));
    _columnsManualSettings.put("orientation", new g_2(0, "orientation", "INTEGER", null, true, 1));
    // Both sets are empty because no foreign keys or indices are expected. An index added to the
    // CREATE statement must also be added here.
    final HashSet _foreignKeysManualSettings = new HashSet(0);
    final HashSet _indicesManualSettings = new HashSet(0);
    final j_2 _infoManualSettings = new j_2("manual_settings", _columnsManualSettings, _foreignKeysManualSettings, _indicesManualSettings);
    final j_2 _existingManualSettings = eu.a_2.M(connection, "manual_settings");
    // Validation returns at the first table that differs, so later tables are not checked in that
    // pass.
    if (!_infoManualSettings.equals(_existingManualSettings)) {
      return new ValidationResult(false, "manual_settings(com.sollaren.autoclicker.database.manual.ManualSettings).\n"
              + " Expected:\n" + _infoManualSettings + "\n"
              + " Found:\n" + _existingManualSettings);
    }
    final HashMap<String, g_2> _columnsRecordSettings = new HashMap<String, g_2>(7);
    _columnsRecordSettings.put("name", new g_2(1, "name", "TEXT", null, true, 1));
    _columnsRecordSettings.put("actionSets", new g_2(0, "actionSets", "TEXT", null, true, 1));
    _columnsRecordSettings.put("updated", new g_2(0, "updated", "INTEGER", null, true, 1));
    _columnsRecordSettings.put("timeBetweenRepeat", new g_2(0, "timeBetweenRepeat", "INTEGER", null, true, 1));
    _columnsRecordSettings.put("orientation", new g_2(0, "orientation", "INTEGER", null, true, 1));
    _columnsRecordSettings.put("repeatCount", new g_2(0, "repeatCount", "INTEGER", null, true, 1));
    // playbackSpeed is the only REAL column, so it must stay REAL in both the CREATE statement and
    // this map.
    _columnsRecordSettings.put("playbackSpeed", new g_2(0, "playbackSpeed", "REAL", null, true, 1));
    final HashSet _foreignKeysRecordSettings = new HashSet(0);
    final HashSet _indicesRecordSettings = new HashSet(0);
    final j_2 _infoRecordSettings = new j_2("record_settings", _columnsRecordSettings, _foreignKeysRecordSettings, _indicesRecordSettings);
    final j_2 _existingRecordSettings = eu.a_2.M(connection, "record_settings");
    if (!_infoRecordSettings.equals(_existingRecordSettings)) {
      return new ValidationResult(false, "record_settings(com.sollaren.autoclicker.database.record.RecordSettings).\n"
              + " Expected:\n" + _infoRecordSettings + "\n"
              + " Found:\n" + _existingRecordSettings);
    }
    final HashMap<String, g_2> _columnsCombineSettings = new HashMap<String, g_2>(6);
    _columnsCombineSettings.put("name", new g_2(1, "name", "TEXT", null, true, 1));
    _columnsCombineSettings.put("recordings", new g_2(0, "recordings", "TEXT", null, true, 1));
    _columnsCombineSettings.put("updated", new g_2(0, "updated", "INTEGER", null, true, 1));
    _columnsCombineSettings.put("timeBetweenRepeat", new g_2(0, "timeBetweenRepeat", "INTEGER", null, true, 1));
    _columnsCombineSettings.put("orientation", new g_2(0, "orientation", "INTEGER", null, true, 1));
    _columnsCombineSettings.put("repeatCount", new g_2(0, "repeatCount", "INTEGER", null, true, 1));
    final HashSet _foreignKeysCombineSettings = new HashSet(0);
    final HashSet _indicesCombineSettings = new HashSet(0);
    final j_2 _infoCombineSettings = new j_2("combine_settings", _columnsCombineSettings, _foreignKeysCombineSettings, _indicesCombineSettings);
    final j_2 _existingCombineSettings = eu.a_2.M(connection, "combine_settings");
    if (!_infoCombineSettings.equals(_existingCombineSettings)) {
      return new ValidationResult(false, "combine_settings(com.sollaren.autoclicker.database.combine.CombineSettings).\n"
              + " Expected:\n" + _infoCombineSettings + "\n"
              + " Found:\n" + _existingCombineSettings);
    }
    // The schema is valid only when all three tables match exactly.
    return new ValidationResult(true, null);
  }
}
