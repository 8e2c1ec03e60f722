/*
 * Maps the manual_settings table to ManualSettings objects and back through Room, offering reads
 * and inserts as RxJava Single values plus one blocking save. getAll and findByName pass lambdas
 * to RxRoom.createSingle as read-only work outside a transaction. Those lambdas run the static
 * mappers getAllManualSettings and getManualSettingsByName on the connection Room supplies.
 * saveAsync and save wrap the object in a ManualSettingsInsertAction, which calls one of two
 * static insert methods; both use the single insert adapter inside a write transaction. One
 * Converters instance turns the actionSets text column into a list for each mapped row.
 */
package com.sollaren.autoclicker.database.manual;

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

public final class ManualSettingsDaoImpl implements ManualSettingsDao {
    /**
     * Database passed to every RxRoom and DBUtil call; the constructor receives the generated
     * AppDatabase_Impl.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and shared by both insert paths, so asynchronous and blocking
     * saves write rows the same way.
     */
    private final EntityInsertAdapter<ManualSettings> __insertAdapterOfManualSettings;

    /**
     * One Converters per DAO; the static mappers reach it through getConverters because they
     * receive the DAO as a parameter rather than as this.
     */
    private final Converters __converters = new Converters();

    public ManualSettingsDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfManualSettings = new ManualSettingsInsertAdapter(this);
    }

    public Single getAll() {
        // The two booleans mean read-only and no transaction; the Single emits whatever
        // getAllManualSettings returns for the connection.
        return RxRoom.createSingle(this.__db, true, false, _connection -> getAllManualSettings(this, _connection));
    }

    public Single findByName(final String settingsName) {
        // Same read-only setup as getAll, with the name captured by the lambda and bound as the
        // query parameter.
        return RxRoom.createSingle(this.__db, true, false, _connection -> getManualSettingsByName(this, settingsName, _connection));
    }

    public Single saveAsync(final ManualSettings settings) {
        // Write work inside a transaction; mode 0 makes the action return Unit.INSTANCE, which
        // gives the Single a non-null value to emit, since RxJava Singles cannot emit null.
        return RxRoom.createSingle(this.__db, false, true, new ManualSettingsInsertAction(this, settings, 0));
    }

    public void save(final ManualSettings settings) {
        // Runs the same insert on the calling thread and waits for it; mode 1 makes the action
        // return null, which is discarded.
        DBUtil.performBlocking(this.__db, false, true, new ManualSettingsInsertAction(this, settings, 1));
    }

    public Single remove(final String name) {
        // Deletion is handed to SettingsNameFunction with code 1, where the record DAO passes 2.
        return RxRoom.createSingle(this.__db, false, true, new SettingsNameFunction(name, 1));
    }

    /**
     * Builds one ManualSettings per row in the order SQLite returns the rows; an empty table gives
     * an empty list.
     */
    public static ArrayList getAllManualSettings(ManualSettingsDaoImpl manualSettingsDaoImpl,
            SQLiteConnection connection) {
        try {
            // The statement is closed in the finally block even when a column lookup or conversion
            // throws, so a failed read does not leak it.
            SQLiteStatement _stmt = connection.prepare("SELECT * FROM manual_settings");
            ArrayList arrayList;
            try {
                // Indices are resolved by column name once before the loop, so the column order of
                // SELECT * does not matter; a missing column throws before any row is read.
                int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfRepeatInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatInterval");
                int _columnIndexOfTapDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tapDuration");
                int _columnIndexOfSwipeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swipeDuration");
                int _columnIndexOfRandomizeActions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "randomizeActions");
                int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfActionSets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfOneFingerMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oneFingerMode");
                int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                arrayList = new ArrayList();
                while (_stmt.step()) {
                    String name = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                    long repeatInterval = _stmt.getLong(_columnIndexOfRepeatInterval);
                    long tapDuration = _stmt.getLong(_columnIndexOfTapDuration);
                    long swipeDuration = _stmt.getLong(_columnIndexOfSwipeDuration);
                    // Booleans are stored as integers, and any non-zero value is true, so 1 gives
                    // true and 0 gives false.
                    boolean randomizeActions = ((int) _stmt.getLong(_columnIndexOfRandomizeActions)) != 0;
                    long repeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    String actionSets = _stmt.isNull(_columnIndexOfActionSets) ? null : _stmt.getText(_columnIndexOfActionSets);
                    // The JSON text, or null when the column is NULL, goes to the shared converter
                    // to build the action list.
                    List fromActionSetJson = getConverters(manualSettingsDaoImpl).fromActionSetJson(actionSets);
                    long updated = _stmt.getLong(_columnIndexOfUpdated);
                    boolean oneFingerMode = ((int) _stmt.getLong(_columnIndexOfOneFingerMode)) != 0;
                    int orientation = (int) _stmt.getLong(_columnIndexOfOrientation);
                    // Arguments are positional and follow the ManualSettings constructor order;
                    // swapping two of the long values would still compile but would store them in
                    // the wrong fields.
                    arrayList.add(new ManualSettings(name, repeatInterval, tapDuration, swipeDuration, randomizeActions, repeatCount, fromActionSetJson, updated, oneFingerMode, orientation));
                }
            } finally {
                _stmt.close();
            }
            return arrayList;
        } catch (Throwable th) {
            // Passes any failure, checked or not, up to the caller unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Returns the first row whose name equals settingsName, or null when none matches; if several
     * rows share the name, the later ones are ignored.
     */
    public static ManualSettings getManualSettingsByName(ManualSettingsDaoImpl manualSettingsDaoImpl,
            String settingsName, SQLiteConnection connection) {
        try {
            SQLiteStatement _stmt = connection.prepare("SELECT * FROM manual_settings WHERE name = ?");
            ManualSettings manualSettings;
            try {
                _stmt.bindText(1, settingsName);
                int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfRepeatInterval = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatInterval");
                int _columnIndexOfTapDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tapDuration");
                int _columnIndexOfSwipeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swipeDuration");
                int _columnIndexOfRandomizeActions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "randomizeActions");
                int _columnIndexOfRepeatCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfActionSets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfOneFingerMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oneFingerMode");
                int _columnIndexOfOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                manualSettings = null;
                if (_stmt.step()) {
                    String name = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                    long repeatInterval = _stmt.getLong(_columnIndexOfRepeatInterval);
                    long tapDuration = _stmt.getLong(_columnIndexOfTapDuration);
                    long swipeDuration = _stmt.getLong(_columnIndexOfSwipeDuration);
                    boolean randomizeActions = ((int) _stmt.getLong(_columnIndexOfRandomizeActions)) != 0;
                    long repeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    String actionSets = _stmt.isNull(_columnIndexOfActionSets) ? null : _stmt.getText(_columnIndexOfActionSets);
                    List fromActionSetJson = getConverters(manualSettingsDaoImpl).fromActionSetJson(actionSets);
                    long updated = _stmt.getLong(_columnIndexOfUpdated);
                    boolean oneFingerMode = ((int) _stmt.getLong(_columnIndexOfOneFingerMode)) != 0;
                    int orientation = (int) _stmt.getLong(_columnIndexOfOrientation);
                    manualSettings = new ManualSettings(name, repeatInterval, tapDuration, swipeDuration, randomizeActions, repeatCount, fromActionSetJson, updated, oneFingerMode, orientation);
                }
            } finally {
                _stmt.close();
            }
            return manualSettings;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Insert run by mode 0 of ManualSettingsInsertAction, the asynchronous path, on whatever
     * connection Room hands the action.
     */
    public static void insertManualSettingsRow(ManualSettingsDaoImpl manualSettingsDaoImpl, ManualSettings settings, SQLiteConnection connection) {
        manualSettingsDaoImpl.__insertAdapterOfManualSettings.insert(connection, settings);
    }

    public static Converters getConverters(ManualSettingsDaoImpl manualSettingsDaoImpl) {
        return manualSettingsDaoImpl.__converters;
    }

    /**
     * Insert run by every other mode, the blocking path; it performs the same adapter insert as
     * insertManualSettingsRow.
     */
    public static void insertManualSettingsRowInTx(ManualSettingsDaoImpl daoImpl, ManualSettings settings,
            SQLiteConnection connection) {
        daoImpl.__insertAdapterOfManualSettings.insert(connection, settings);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so checked exceptions pass without being
        // declared; the method never returns, and its RuntimeException return type only lets
        // callers write throw rethrow(th).
        throw (T) thrown;
    }
}
