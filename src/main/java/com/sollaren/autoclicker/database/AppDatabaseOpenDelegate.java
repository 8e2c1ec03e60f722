/*
 * Tells Room how to build, drop, open and check the schema of the autoclicker database at version
 * 8. createAllTables and onValidateSchema describe the same three tables, manual_settings,
 * record_settings and combine_settings, and must stay in step. The CREATE statements and the
 * expected TableInfo objects in validation have to agree exactly. createAllTables also writes an
 * identity hash into room_master_table. That hash must match the first hash given to the
 * superclass, because Room compares the two when it opens an existing file. onOpen hands the
 * connection back to the owning AppDatabase_Impl so its invalidation tracker is set up on each
 * open.
 */
package com.sollaren.autoclicker.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  // Owning database, kept so onOpen can reach its package-private tracker setup.
  final AppDatabase_Impl database;

  public AppDatabaseOpenDelegate(AppDatabase_Impl value) {
    // Arguments are the schema version, the identity hash and a legacy hash. Raising the version
    // needs a matching migration and a matching hash in createAllTables.
    super(8, "135e72d4febf57b6cf007764c770fae0", "f414e84688db53e1902f808699ab4622");
    this.database = value;
  }

  @Override
  public final void createAllTables(SQLiteConnection connection) {
    // IF NOT EXISTS lets this run on a file that already holds the table without failing. Each
    // table uses name as its single primary key, so saving under an existing name clashes with
    // that row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `manual_settings` (`name` TEXT NOT NULL, `repeatInterval` INTEGER NOT NULL, `tapDuration` INTEGER NOT NULL, `swipeDuration` INTEGER NOT NULL, `randomizeActions` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `oneFingerMode` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, PRIMARY KEY(`name`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `record_settings` (`name` TEXT NOT NULL, `actionSets` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, `playbackSpeed` REAL NOT NULL, PRIMARY KEY(`name`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `combine_settings` (`name` TEXT NOT NULL, `recordings` TEXT NOT NULL, `updated` INTEGER NOT NULL, `timeBetweenRepeat` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `repeatCount` INTEGER NOT NULL, PRIMARY KEY(`name`))");
    // Room keeps its own bookkeeping table holding one row with the fixed id 42.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE overwrites the one row with id 42 instead of adding rows, so re-running
    // creation leaves one stored hash.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '135e72d4febf57b6cf007764c770fae0')");
  }

  @Override
  public final void dropAllTables(SQLiteConnection connection) {
    // Drops only the three entity tables and leaves room_master_table. Room calls this before
    // createAllTables when it rebuilds the schema destructively.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `manual_settings`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `record_settings`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `combine_settings`");
  }

  // Nothing extra runs after the tables are first created.
  @Override
  public final void onCreate(SQLiteConnection connection) {
  }

  @Override
  public final void onOpen(SQLiteConnection connection) {
    // Must run on every open so table-change observers, such as the Rx queries in the DAOs, get
    // notified of writes.
    this.database.initInvalidationTracker(connection);
  }

  @Override
  public final void onPostMigrate(SQLiteConnection connection) {
  }

  // Room's FTS sync triggers are removed before any migration changes the tables.
  @Override
  public final void onPreMigrate(SQLiteConnection connection) {
    DBUtil.dropFtsSyncTriggers(connection);
  }

  // Checks the three tables in a fixed order and returns at the first mismatch, so a bad
  // manual_settings table hides any problem in the later two. Validation succeeds only when all
  // three match.
  @Override
  public final ValidationResult onValidateSchema(SQLiteConnection connection) {
    // Initial capacity 10 equals the number of columns the CREATE statement gives manual_settings.
    final HashMap<String, Column> _columnsManualSettings = new HashMap<String, Column>(10);
    // Primary-key position 1 appears only on name, the single PRIMARY KEY column in the CREATE statement.
    _columnsManualSettings.put("name", new Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // The Column arguments are name, type affinity, notNull, primary-key position, default value
    // and origin. Here true matches NOT NULL, 0 means the column is not part of the key, and null
    // means no DEFAULT clause.
    _columnsManualSettings.put("repeatInterval", new Column("repeatInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("tapDuration", new Column("tapDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("swipeDuration", new Column("swipeDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("randomizeActions", new Column("randomizeActions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("repeatCount", new Column("repeatCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("actionSets", new Column("actionSets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("updated", new Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("oneFingerMode", new Column("oneFingerMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsManualSettings.put("orientation", new Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The CREATE statement declares no foreign keys and no indices, so both expected sets stay
    // empty.
    final HashSet _foreignKeysManualSettings = new HashSet(0);
    final HashSet _indicesManualSettings = new HashSet(0);
    final TableInfo _infoManualSettings = new TableInfo("manual_settings", _columnsManualSettings, _foreignKeysManualSettings, _indicesManualSettings);
    // Reads the columns, foreign keys and indices the table actually has on this connection.
    final TableInfo _existingManualSettings = TableInfo.read(connection, "manual_settings");
    // Any difference fails the check, for example a column whose NOT NULL flag or affinity differs
    // from the entity definition.
    if (!_infoManualSettings.equals(_existingManualSettings)) {
      // The message names the table and its entity class and prints expected against found schema.
      // Room reports this text when the check fails.
      return new ValidationResult(false, "manual_settings(com.sollaren.autoclicker.database.manual.ManualSettings).\n"
              + " Expected:\n" + _infoManualSettings + "\n"
              + " Found:\n" + _existingManualSettings);
    }
    // Seven columns. playbackSpeed is the one REAL column and must keep that affinity to match the
    // CREATE statement.
    final HashMap<String, Column> _columnsRecordSettings = new HashMap<String, Column>(7);
    _columnsRecordSettings.put("name", new Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("actionSets", new Column("actionSets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("updated", new Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("timeBetweenRepeat", new Column("timeBetweenRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("orientation", new Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("repeatCount", new Column("repeatCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsRecordSettings.put("playbackSpeed", new Column("playbackSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet _foreignKeysRecordSettings = new HashSet(0);
    final HashSet _indicesRecordSettings = new HashSet(0);
    final TableInfo _infoRecordSettings = new TableInfo("record_settings", _columnsRecordSettings, _foreignKeysRecordSettings, _indicesRecordSettings);
    final TableInfo _existingRecordSettings = TableInfo.read(connection, "record_settings");
    if (!_infoRecordSettings.equals(_existingRecordSettings)) {
      return new ValidationResult(false, "record_settings(com.sollaren.autoclicker.database.record.RecordSettings).\n"
              + " Expected:\n" + _infoRecordSettings + "\n"
              + " Found:\n" + _existingRecordSettings);
    }
    // Six columns. recordings holds TEXT, the same way actionSets does in the other two tables.
    final HashMap<String, Column> _columnsCombineSettings = new HashMap<String, Column>(6);
    _columnsCombineSettings.put("name", new Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCombineSettings.put("recordings", new Column("recordings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCombineSettings.put("updated", new Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCombineSettings.put("timeBetweenRepeat", new Column("timeBetweenRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCombineSettings.put("orientation", new Column("orientation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsCombineSettings.put("repeatCount", new Column("repeatCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet _foreignKeysCombineSettings = new HashSet(0);
    final HashSet _indicesCombineSettings = new HashSet(0);
    final TableInfo _infoCombineSettings = new TableInfo("combine_settings", _columnsCombineSettings, _foreignKeysCombineSettings, _indicesCombineSettings);
    final TableInfo _existingCombineSettings = TableInfo.read(connection, "combine_settings");
    if (!_infoCombineSettings.equals(_existingCombineSettings)) {
      return new ValidationResult(false, "combine_settings(com.sollaren.autoclicker.database.combine.CombineSettings).\n"
              + " Expected:\n" + _infoCombineSettings + "\n"
              + " Found:\n" + _existingCombineSettings);
    }
    // Reached only after all three tables compare equal; a passing result carries no message.
    return new ValidationResult(true, null);
  }
}
