/*
 * Reads and writes combine_settings rows. The public instance methods wrap work in Room's blocking
 * helper or in RxJava Singles, and each passes a function that receives a SQLiteConnection. The
 * static helpers run the SQL on that connection. On reads, the stored recordings text is turned
 * into a List by this DAO's own Converters. Both insert paths share one EntityInsertAdapter built
 * in the constructor.
 */
package com.sollaren.autoclicker.database.combine;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.sollaren.autoclicker.database.AppDatabase_Impl;
import com.sollaren.autoclicker.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CombineSettingsDao_Impl implements CombineSettingsDao {

  // Database that every operation is run against.
  private final RoomDatabase db;

  // One converter per DAO instance, also reachable through getConverters.
  private final Converters converters = new Converters();

  private final EntityInsertAdapter<CombineSettings> insertAdapterOfCombineSettings;

  public CombineSettingsDao_Impl(final AppDatabase_Impl db) {
    this.db = db;
    // Built once and reused by both insert paths; the adapter receives this DAO.
    this.insertAdapterOfCombineSettings = new CombineSettingsInsertAdapter(this);
  }

  // Reached from CombineSettingsCallback kind 0, the saveAsync path.
  public static void insertCombineSettings(CombineSettingsDao_Impl dao, CombineSettings settings, SQLiteConnection _connection) {
    dao.insertAdapterOfCombineSettings.insert(_connection, settings);
  }

  public static ArrayList getAllCombineSettings(CombineSettingsDao_Impl dao, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM combine_settings";
    // The statement is closed in finally, so it is released even if a column lookup or the JSON
    // conversion throws.
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Columns are found by name because the query uses SELECT *, so the table's column order
      // does not matter. A missing column throws.
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfRecordings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordings");
      final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
      final ArrayList<CombineSettings> _result = new ArrayList<CombineSettings>();
      // step() returns false once the rows run out, so an empty table yields an empty list, not
      // null.
      while (_stmt.step()) {
        final String _tmpName;
        // A NULL cell becomes a null String rather than going through getText.
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpRecordings;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmpRecordings = null;
        } else {
          _tmpRecordings = _stmt.getText(_columnIndexOfRecordings);
        }
        // Converts the stored recordings text into the list the entity holds.
        final List _tmpRecordings_1 = dao.converters.fromRecordingJson(_tmpRecordings);
        final long _tmpUpdated;
        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
        final long _tmpTimeBetweenRepeat;
        _tmpTimeBetweenRepeat = _stmt.getLong(_columnIndexOfTimeBetweenRepeat);
        final int _tmpOrientation;
        // The long is narrowed with an int cast, keeping its low 32 bits; a stored 1 reads back as
        // 1.
        _tmpOrientation = (int) (_stmt.getLong(_columnIndexOfOrientation));
        final long _tmpRepeatCount;
        _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
        final CombineSettings _item;
        // Constructor order is name, recordings, updated, timeBetweenRepeat, orientation,
        // repeatCount.
        _item = new CombineSettings(_tmpName,_tmpRecordings_1,_tmpUpdated,_tmpTimeBetweenRepeat,_tmpOrientation,_tmpRepeatCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // name is the primary key, so at most one row can match. No match returns null.
  public static CombineSettings getCombineSettingsByName(CombineSettingsDao_Impl dao, String name, SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM combine_settings WHERE name = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // SQLite parameter indexes start at 1, matching the single ? in the query.
      _stmt.bindText(_argIndex, name);
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfRecordings = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordings");
      final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
      final CombineSettings _result;
      // A single step is enough because the key allows at most one matching row.
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpRecordings;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmpRecordings = null;
        } else {
          _tmpRecordings = _stmt.getText(_columnIndexOfRecordings);
        }
        final List _tmpRecordings_1 = dao.converters.fromRecordingJson(_tmpRecordings);
        final long _tmpUpdated;
        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
        final long _tmpTimeBetweenRepeat;
        _tmpTimeBetweenRepeat = _stmt.getLong(_columnIndexOfTimeBetweenRepeat);
        final int _tmpOrientation;
        _tmpOrientation = (int) (_stmt.getLong(_columnIndexOfOrientation));
        final long _tmpRepeatCount;
        _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
        _result = new CombineSettings(_tmpName,_tmpRecordings_1,_tmpUpdated,_tmpTimeBetweenRepeat,_tmpOrientation,_tmpRepeatCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Reached from CombineSettingsCallback kind 1, the blocking save path.
  public static void insertCombineSettingsAction(CombineSettingsDao_Impl dao, CombineSettings combineSettings, SQLiteConnection _connection) {
    dao.insertAdapterOfCombineSettings.insert(_connection, combineSettings);
  }

  public void save(final CombineSettings settings) {
    // Blocks the calling thread. false, true asks Room for a writable connection inside a
    // transaction.
    DBUtil.performBlocking(db, false, true, new CombineSettingsCallback(this, settings, 1));
  }

  public Single remove(final String name) {
    // Uses the same flag pair as saveAsync, while getAll and findByName pass the
    // reverse pair.
    return RxRoom.createSingle(db, false, true, new SettingsNameFunction(name, 0));
  }

  // Static accessor for a DAO's converter instance.
  public static Converters getConverters(CombineSettingsDao_Impl dao) {
    return dao.converters;
  }

  public Single getAll() {
    // true, false gives a read-only connection with no transaction; the query runs when the Single
    // is subscribed.
    return RxRoom.createSingle(db, true, false, _connection -> getAllCombineSettings(this, _connection));
  }

  public Single findByName(final String name) {
    // Same read-only flags as getAll, with name bound into the lookup.
    return RxRoom.createSingle(db, true, false, _connection -> getCombineSettingsByName(this, name, _connection));
  }

  public Single saveAsync(final CombineSettings settings) {
    // A null argument fails right here at call time, not later when the Single runs.
    Objects.requireNonNull(settings);
    // Writable and inside a transaction, like the blocking save.
    return RxRoom.createSingle(db, false, true, new CombineSettingsCallback(this, settings, 0));
  }
}
