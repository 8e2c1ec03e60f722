/*
 * Stores, reads and deletes CombineSettings rows in the combine_settings table, with the list of
 * recordings kept as JSON text through Converters in both directions. Each public method wraps its
 * work in a lambda that takes a SqliteConnection and passes it, with the shared __db field, to
 * i0_2.a or DbUtils.runBlocking. The lambdas prepare a statement, bind parameters, step it and
 * close it in a finally block. Reads resolve the column indexes by name once, then build one
 * CombineSettings per row, while writes go through a single insert adapter.
 */
package com.sollaren.autoclicker.database.combine;

import androidx.annotation.NonNull;
import androidx.room.a0_2;
import androidx.room.g_2;
import androidx.room.i0_2;

import com.sollaren.autoclicker.database.Converters;
import com.sollaren.autoclicker.database.record.RecordSettings;

import common.UnitValue;

import dbutil.DbUtils;
import dbutil.StatementUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lk.l_2;

import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CombineSettingsDaoImpl implements CombineSettingsDao {
  // Every public method passes this same field to its wrapper call, so all queries share it.
  private final a0_2 __db;

  // The anonymous subclass below supplies the SQL in b() and binds the entity in a(); both insert
  // helpers call its c method with this one instance.
  private final g_2<CombineSettings> __insertAdapterOfCombineSettings;

  // The same Converters instance serializes recordings on write and parses them in both readers,
  // so the stored JSON form matches on each side.
  private final Converters __converters = new Converters();

  public CombineSettingsDaoImpl(@NonNull final a0_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfCombineSettings = new g_2<CombineSettings>() {
      @Override
      @NonNull
      protected String b() {
        // Under SQLite's OR REPLACE, a row that breaks a uniqueness constraint is deleted and the
        // new row is inserted instead, so saving an existing key overwrites it.
        return "INSERT OR REPLACE INTO `combine_settings` (`name`,`recordings`,`updated`,`timeBetweenRepeat`,`orientation`,`repeatCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void a(@NonNull final SqliteStatement statement,
          @NonNull final CombineSettings entity) {
        // Placeholders are 1-based and follow the column order of the INSERT, so name is 1 and
        // repeatCount is 6.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        // A null JSON result is stored as NULL rather than as text.
        final String _tmp = __converters.recordsToJson(entity.getRecordings());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        // The numeric fields are bound as 64-bit integers, and orientation is cast back to int
        // when it is read.
        statement.bindLong(3, entity.getUpdated());
        statement.bindLong(4, entity.getTimeBetweenRepeat());
        statement.bindLong(5, entity.getOrientation());
        statement.bindLong(6, entity.getRepeatCount());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getDependencies() {
    // Reports no dependencies by returning an empty list.
    return Collections.emptyList();
  }

  private List queryAllSettings(final SqliteConnection _connection) {
    final String _sql = "SELECT * FROM combine_settings";
    final SqliteStatement _stmt = _connection.prepare(_sql);
    try {
      // Looking up indexes by name means the SELECT * column order does not have to match the
      // constructor's argument order.
      final int _columnIndexOfName = StatementUtils.getColumnIndex(_stmt, "name");
      final int _columnIndexOfRecordings = StatementUtils.getColumnIndex(_stmt, "recordings");
      final int _columnIndexOfUpdated = StatementUtils.getColumnIndex(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = StatementUtils.getColumnIndex(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = StatementUtils.getColumnIndex(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = StatementUtils.getColumnIndex(_stmt, "repeatCount");
      final List<CombineSettings> _result = new ArrayList<CombineSettings>();
      // Each true result from step is one row, so an empty table yields an empty list, never null.
      while (_stmt.step()) {
        final CombineSettings _item;
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final List<RecordSettings> _tmpRecordings;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfRecordings);
        }
        // jsonToRecords is called even when the column is NULL and is given null in that case.
        _tmpRecordings = __converters.jsonToRecords(_tmp);
        final long _tmpUpdated;
        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
        final long _tmpTimeBetweenRepeat;
        _tmpTimeBetweenRepeat = _stmt.getLong(_columnIndexOfTimeBetweenRepeat);
        final int _tmpOrientation;
        // Narrowing to int keeps the low 32 bits, so a stored value outside int range would come
        // back altered.
        _tmpOrientation = (int) (_stmt.getLong(_columnIndexOfOrientation));
        final long _tmpRepeatCount;
        _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
        _item = new CombineSettings(_tmpName,_tmpRecordings,_tmpUpdated,_tmpTimeBetweenRepeat,_tmpOrientation,_tmpRepeatCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when a converter or constructor throws.
      _stmt.close();
    }
  }

  private CombineSettings querySettingsByName(final String name,
      final SqliteConnection _connection) {
    final String _sql = "SELECT * FROM combine_settings WHERE name = ?";
    final SqliteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // In SQL, name = NULL is never true, so a null name matches no row and the method returns
      // null.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, name);
      }
      final int _columnIndexOfName = StatementUtils.getColumnIndex(_stmt, "name");
      final int _columnIndexOfRecordings = StatementUtils.getColumnIndex(_stmt, "recordings");
      final int _columnIndexOfUpdated = StatementUtils.getColumnIndex(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = StatementUtils.getColumnIndex(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = StatementUtils.getColumnIndex(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = StatementUtils.getColumnIndex(_stmt, "repeatCount");
      final CombineSettings _result;
      // Only the first matching row is read, and when there is none the result is null.
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final List<RecordSettings> _tmpRecordings;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfRecordings);
        }
        _tmpRecordings = __converters.jsonToRecords(_tmp);
        final long _tmpUpdated;
        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
        final long _tmpTimeBetweenRepeat;
        _tmpTimeBetweenRepeat = _stmt.getLong(_columnIndexOfTimeBetweenRepeat);
        final int _tmpOrientation;
        _tmpOrientation = (int) (_stmt.getLong(_columnIndexOfOrientation));
        final long _tmpRepeatCount;
        _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
        _result = new CombineSettings(_tmpName,_tmpRecordings,_tmpUpdated,_tmpTimeBetweenRepeat,_tmpOrientation,_tmpRepeatCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns UnitValue.INSTANCE as the value of saveAsync's l_2<UnitValue>.
  private UnitValue insertSettingsSuspend(final CombineSettings settings,
      final SqliteConnection _connection) {
    __insertAdapterOfCombineSettings.c(_connection, settings);
    return UnitValue.INSTANCE;
  }

  // Identical to the method above except that it returns null, because save discards the value.
  private Object insertSettingsNow(final CombineSettings settings,
      final SqliteConnection _connection) {
    __insertAdapterOfCombineSettings.c(_connection, settings);
    return null;
  }

  @Override
  public l_2<CombineSettings> findByName(final String name) {
    // The read methods pass true then false to i0_2.a, and the write methods reverse these flags.
    return i0_2.a(__db, true, false, (_connection) -> CombineSettingsDaoImpl.this.querySettingsByName(name, _connection));
  }

  @Override
  public l_2<List<CombineSettings>> getAll() {
    return i0_2.a(__db, true, false, (_connection) -> CombineSettingsDaoImpl.this.queryAllSettings(_connection));
  }

  @Override
  public void save(final CombineSettings settings) {
    // Unlike saveAsync, this goes through DbUtils.runBlocking and returns nothing to the caller.
    DbUtils.runBlocking(__db, false, true, (_connection) -> CombineSettingsDaoImpl.this.insertSettingsNow(settings, _connection));
  }

  @Override
  public l_2<UnitValue> saveAsync(final CombineSettings settings) {
    return i0_2.a(__db, false, true, (_connection) -> CombineSettingsDaoImpl.this.insertSettingsSuspend(settings, _connection));
  }

  @Override
  public l_2<UnitValue> remove(final String name) {
    return i0_2.a(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM combine_settings WHERE name = ?";
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        // One step runs the delete, and a name with no matching row simply deletes nothing.
        _stmt.step();
        return UnitValue.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }
}
