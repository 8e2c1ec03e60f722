/*
 * Maps the record_settings table to RecordSettings objects and back through Room, in the same
 * shape as the manual settings DAO. getAll and findByName run the static mappers
 * getAllRecordSettings and getRecordSettingsByName as read-only RxRoom Single work outside a
 * transaction. saveAsync and save wrap the object in a RecordSettingsInsertAction, which calls one
 * of two static insert methods inside a write transaction; both go through the one adapter built
 * in the constructor. The shared Converters instance turns the actionSets text column into a list
 * for each mapped row, and deletion is handed to SettingsNameFunction with code 2.
 */
package com.sollaren.autoclicker.database.record;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.sollaren.autoclicker.database.AppDatabase_Impl;
import com.sollaren.autoclicker.database.Converters;
import com.sollaren.autoclicker.database.combine.SettingsNameFunction;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public final class RecordSettingsDaoImpl implements RecordSettingsDao {
    /**
     * Database passed to every RxRoom and DBUtil call.
     */
    private final RoomDatabase __db;

    /**
     * Created once per DAO and used by both insert paths.
     */
    private final EntityInsertAdapter<RecordSettings> __insertAdapterOfRecordSettings;

    /**
     * The static mappers reach this instance through getConverters.
     */
    private final Converters __converters = new Converters();

    public RecordSettingsDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfRecordSettings = new RecordSettingsInsertAdapter(this);
    }

    public Single getAll() {
        // The booleans mean read-only and no transaction.
        return RxRoom.createSingle(this.__db, true, false, _connection -> getAllRecordSettings(this, _connection));
    }

    public Single findByName(final String settingsName) {
        return RxRoom.createSingle(this.__db, true, false, _connection -> getRecordSettingsByName(this, settingsName, _connection));
    }

    public Single saveAsync(final RecordSettings settings) {
        // Write inside a transaction; mode 0 makes the action return Unit.INSTANCE so the Single
        // has a non-null value to emit.
        return RxRoom.createSingle(this.__db, false, true, new RecordSettingsInsertAction(this, settings, 0));
    }

    public void save(final RecordSettings settings) {
        // Blocks the calling thread until the transactional insert ends; mode 1 returns null,
        // which is discarded.
        DBUtil.performBlocking(this.__db, false, true, new RecordSettingsInsertAction(this, settings, 1));
    }

    public Single remove(final String settingsName) {
        // Deletion is handed to SettingsNameFunction with code 2, where the manual DAO passes 1.
        return RxRoom.createSingle(this.__db, false, true, new SettingsNameFunction(settingsName, 2));
    }

    /**
     * Builds one RecordSettings per row in the order SQLite returns the rows; an empty table gives
     * an empty list.
     */
    public static ArrayList getAllRecordSettings(RecordSettingsDaoImpl recordSettingsDaoImpl,
            SQLiteConnection connection) {
        try {
            // Closed in the finally block even when mapping throws, so a failed read does not leak
            // the statement.
            SQLiteStatement _stmt = connection.prepare("SELECT * FROM record_settings");
            ArrayList arrayList;
            try {
                // Indices are found by name once before stepping, so the column order of SELECT *
                // does not matter; any missing column throws before a row is read.
                int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfActionSets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfTimeBetweenRepeats = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeBetweenRepeat");
                int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfPlaybackSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playbackSpeed");
                arrayList = new ArrayList();
                while (_stmt.step()) {
                    String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    String actionSets;
                    if (_stmt.isNull(_columnIndexOfActionSets)) {
                        actionSets = null;
                    } else {
                        actionSets = _stmt.getText(_columnIndexOfActionSets);
                    }
                    // The JSON text, or null for a SQL NULL, is turned into the action list by the
                    // shared converter.
                    List fromActionSetJson = getConverters(recordSettingsDaoImpl).fromActionSetJson(actionSets);
                    long _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated);
                    long _tmpTimeBetweenRepeats = _stmt.getLong(_columnIndexOfTimeBetweenRepeats);
                    int _tmpOrientation = (int) _stmt.getLong(_columnIndexOfOrientation);
                    long _tmpRepeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    // playbackSpeed is the only column read as a floating-point value.
                    double _tmpPlaybackSpeed = _stmt.getDouble(_columnIndexOfPlaybackSpeed);
                    // Constructor arguments are positional, and their order differs from the
                    // lookup order: actionSets comes second, and repeatCount comes after
                    // orientation.
                    arrayList.add(new RecordSettings(_tmpName, fromActionSetJson, _tmpUpdated, _tmpTimeBetweenRepeats, _tmpOrientation, _tmpRepeatCount, _tmpPlaybackSpeed));
                }
            } finally {
                _stmt.close();
            }
            return arrayList;
        } catch (Throwable th) {
            // Rethrows any failure unchanged, checked ones included.
            throw rethrow(th);
        }
    }

    public static void insertRecordSettingsRow(RecordSettingsDaoImpl recordSettingsDaoImpl, RecordSettings settings,
            SQLiteConnection connection) {
        // Insert run by mode 0 of RecordSettingsInsertAction, the asynchronous path.
        recordSettingsDaoImpl.__insertAdapterOfRecordSettings.insert(connection, settings);
    }

    /**
     * Returns the first row whose name equals settingsName, or null when none matches; extra rows
     * with the same name are ignored.
     */
    public static RecordSettings getRecordSettingsByName(RecordSettingsDaoImpl recordSettingsDaoImpl, String settingsName, SQLiteConnection connection) {
        try {
            SQLiteStatement _stmt = connection.prepare("SELECT * FROM record_settings WHERE name = ?");
            RecordSettings recordSettings;
            try {
                // Binds the name to the query's only placeholder, which is index 1 because
                // parameter indices start at 1.
                _stmt.bindText(1, settingsName);
                int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfActionSets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfTimeBetweenRepeats = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeBetweenRepeat");
                int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfPlaybackSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playbackSpeed");
                if (_stmt.step()) {
                    String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    String actionSets;
                    if (_stmt.isNull(_columnIndexOfActionSets)) {
                        actionSets = null;
                    } else {
                        actionSets = _stmt.getText(_columnIndexOfActionSets);
                    }
                    List fromActionSetJson = getConverters(recordSettingsDaoImpl).fromActionSetJson(actionSets);
                    long updated = _stmt.getLong(_columnIndexOfUpdated);
                    long timeBetweenRepeats = _stmt.getLong(_columnIndexOfTimeBetweenRepeats);
                    int orientation = (int) _stmt.getLong(_columnIndexOfOrientation);
                    long repeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    double playbackSpeed = _stmt.getDouble(_columnIndexOfPlaybackSpeed);
                    recordSettings = new RecordSettings(_tmpName, fromActionSetJson, updated, timeBetweenRepeats, orientation, repeatCount, playbackSpeed);
                } else {
                    recordSettings = null;
                }
            } finally {
                _stmt.close();
            }
            return recordSettings;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void insertRecordSettingsRowInTx(RecordSettingsDaoImpl daoImpl, RecordSettings settings,
            SQLiteConnection connection) {
        // Insert run by every mode other than 0; it performs the same adapter insert as
        // insertRecordSettingsRow.
        daoImpl.__insertAdapterOfRecordSettings.insert(connection, settings);
    }

    public static Converters getConverters(RecordSettingsDaoImpl recordSettingsDaoImpl) {
        return recordSettingsDaoImpl.__converters;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T lets checked exceptions pass without being declared;
        // the method never returns, and the RuntimeException return type only allows throw
        // rethrow(th) at call sites.
        throw (T) thrown;
    }
}
