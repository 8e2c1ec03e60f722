/*
 * Room database for the manual, record and combine settings tables. It builds the open delegate,
 * which calls back into initInvalidationTracker whenever a connection opens. It also builds the
 * invalidation tracker that watches the same three table names. Each DAO getter builds its
 * implementation lazily, at most once per database instance, and then returns that same object.
 */
package com.sollaren.autoclicker.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import com.sollaren.autoclicker.database.combine.CombineSettingsDao;
import com.sollaren.autoclicker.database.combine.CombineSettingsDao_Impl;
import com.sollaren.autoclicker.database.manual.ManualSettingsDao;
import com.sollaren.autoclicker.database.manual.ManualSettingsDaoImpl;
import com.sollaren.autoclicker.database.record.RecordSettingsDao;
import com.sollaren.autoclicker.database.record.RecordSettingsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  // volatile lets threads on the unsynchronized fast path see a DAO fully built by the thread that
  // set it under the lock; the same holds for the two fields below.
  private volatile ManualSettingsDao _manualSettingsDao;

  private volatile RecordSettingsDao _recordSettingsDao;

  private volatile CombineSettingsDao _combineSettingsDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty. The table names passed next
    // must be the ones the open delegate creates, or writes to a table go unobserved.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "manual_settings",
        "record_settings", "combine_settings");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // Each call builds a new delegate bound to this database.
    final RoomOpenDelegate _openDelegate = new AppDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is always empty.
    return new ArrayList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so no type converter has to be supplied from outside.
    // CombineSettingsDao_Impl builds its own Converters instance instead.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _noConverters = Collections.EMPTY_LIST;
    _typeConvertersMap.put(ManualSettingsDao.class, _noConverters);
    _typeConvertersMap.put(RecordSettingsDao.class, _noConverters);
    _typeConvertersMap.put(CombineSettingsDao.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign-key constraints to handle while it deletes the rows.
    // That matches the empty foreign-key sets in schema validation.
    super.performClear(false, "manual_settings", "record_settings", "combine_settings");
  }

  // Lets the open delegate reach RoomDatabase's protected tracker setup.
  void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public ManualSettingsDao getManualSettingsDao() {
    // Double-checked locking: the lock is taken only while the field is still null. The check
    // inside the lock stops two racing threads from each building an instance.
    if (_manualSettingsDao != null) {
      return _manualSettingsDao;
    } else {
      synchronized(this) {
        if(_manualSettingsDao == null) {
          _manualSettingsDao = new ManualSettingsDaoImpl(this);
        }
        return _manualSettingsDao;
      }
    }
  }

  @Override
  public RecordSettingsDao getRecordSettingsDao() {
    if (_recordSettingsDao != null) {
      return _recordSettingsDao;
    } else {
      synchronized(this) {
        if(_recordSettingsDao == null) {
          _recordSettingsDao = new RecordSettingsDaoImpl(this);
        }
        return _recordSettingsDao;
      }
    }
  }

  @Override
  public CombineSettingsDao getCombineSettingsDao() {
    if (_combineSettingsDao != null) {
      return _combineSettingsDao;
    } else {
      synchronized(this) {
        if(_combineSettingsDao == null) {
          _combineSettingsDao = new CombineSettingsDao_Impl(this);
        }
        return _combineSettingsDao;
      }
    }
  }
}
