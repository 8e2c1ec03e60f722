package com.sollaren.autoclicker.database.combine;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.e0_2;

import b0.s_2;

import com.sollaren.autoclicker.database.AppDatabase_Impl;
import com.sollaren.autoclicker.database.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CombineSettingsDao_Impl implements CombineSettingsDao {

  private final RoomDatabase db;

  private final Converters converters = new Converters();

  private final EntityInsertAdapter<CombineSettings> insertAdapterOfCombineSettings;

  public CombineSettingsDao_Impl(final AppDatabase_Impl db) {
    this.db = db;
    this.insertAdapterOfCombineSettings = new CombineSettingsInsertAdapter(this);
  }

  public static void insertCombineSettings(CombineSettingsDao_Impl dao, CombineSettings settings, z7.a_2 _connection) {
    dao.insertAdapterOfCombineSettings.insert(_connection, settings);
  }

  // Columns are looked up by name, so the column order of SELECT * does not matter. An empty table
  // yields an empty list.
  public static ArrayList getAllCombineSettings(CombineSettingsDao_Impl dao, z7.a_2 _connection) {
    final String _sql = "SELECT * FROM combine_settings";
    final z7.c_2 _stmt = _connection.U(_sql);
    try {
      final int _columnIndexOfName = bn.a_2.I(_stmt, "name");
      final int _columnIndexOfRecordings = bn.a_2.I(_stmt, "recordings");
      final int _columnIndexOfUpdated = bn.a_2.I(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = bn.a_2.I(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = bn.a_2.I(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = bn.a_2.I(_stmt, "repeatCount");
      final ArrayList<CombineSettings> _result = new ArrayList<CombineSettings>();
      while (_stmt.step()) {
        final String _tmpName;
        // name and recordings are NOT NULL in the schema, but null is still handled. A null
        // recordings value goes straight to the converter.
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.L(_columnIndexOfName);
        }
        final String _tmpRecordings;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmpRecordings = null;
        } else {
          _tmpRecordings = _stmt.L(_columnIndexOfRecordings);
        }
        final List _tmpRecordings_1 = dao.converters.fromRecordingJson(_tmpRecordings);
        final long _tmpUpdated;
        _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
        final long _tmpTimeBetweenRepeat;
        _tmpTimeBetweenRepeat = _stmt.getLong(_columnIndexOfTimeBetweenRepeat);
        final int _tmpOrientation;
        // orientation is stored as INTEGER but narrowed to int, so a stored value outside the int
        // range would be truncated.
        _tmpOrientation = (int) (_stmt.getLong(_columnIndexOfOrientation));
        final long _tmpRepeatCount;
        _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
        final CombineSettings _item;
        _item = new CombineSettings(_tmpName,_tmpRecordings_1,_tmpUpdated,_tmpTimeBetweenRepeat,_tmpOrientation,_tmpRepeatCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // Returns at most one row, because name is the primary key, and null when no row matches.
  public static CombineSettings getCombineSettingsByName(CombineSettingsDao_Impl dao, String name, z7.a_2 _connection) {
    final String _sql = "SELECT * FROM combine_settings WHERE name = ?";
    final z7.c_2 _stmt = _connection.U(_sql);
    try {
      // Bind indices start at 1, matching the single placeholder in the query.
      int _argIndex = 1;
      _stmt.i(_argIndex, name);
      final int _columnIndexOfName = bn.a_2.I(_stmt, "name");
      final int _columnIndexOfRecordings = bn.a_2.I(_stmt, "recordings");
      final int _columnIndexOfUpdated = bn.a_2.I(_stmt, "updated");
      final int _columnIndexOfTimeBetweenRepeat = bn.a_2.I(_stmt, "timeBetweenRepeat");
      final int _columnIndexOfOrientation = bn.a_2.I(_stmt, "orientation");
      final int _columnIndexOfRepeatCount = bn.a_2.I(_stmt, "repeatCount");
      final CombineSettings _result;
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.L(_columnIndexOfName);
        }
        final String _tmpRecordings;
        if (_stmt.isNull(_columnIndexOfRecordings)) {
          _tmpRecordings = null;
        } else {
          _tmpRecordings = _stmt.L(_columnIndexOfRecordings);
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

  public static void insertCombineSettingsAction(CombineSettingsDao_Impl dao, CombineSettings combineSettings, z7.a_2 _connection) {
    dao.insertAdapterOfCombineSettings.insert(_connection, combineSettings);
  }

  public void saveCombineSettings(final CombineSettings settings) {
    // Kind 1 selects the blocking-save branch of the callback, which returns null.
    le.b_2.q0(db, new CombineSettingsCallback(this, settings, 1));
  }

  public yo.b_2 deleteCombineSettingsByName(final String name) {
    // Uses the same flag pair as insertCombineSettingsAsync, while the observe methods pass the
    // reverse pair.
    return a.a_2.l(db, false, true, new SettingsNameFunction(name, 0));
  }

  public static Converters getConverters(CombineSettingsDao_Impl dao) {
    return dao.converters;
  }

  public yo.b_2 observeAllCombineSettings() {
    return a.a_2.l(db, true, false, new e0_2(this, 6));
  }

  public yo.b_2 observeCombineSettingsByName(final String name) {
    return a.a_2.l(db, true, false, new s_2(6, this, name));
  }

  public yo.b_2 insertCombineSettingsAsync(final CombineSettings settings) {
    // A null argument fails here at the call rather than later, inside the callback.
    Objects.requireNonNull(settings);
    return a.a_2.l(db, false, true, new CombineSettingsCallback(this, settings, 0));
  }
}
