package com.sollaren.autoclicker.database.manual;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.e0_2;

import app.util.AppUtilsKt;

import callbacks.ActionSetConsumer;

import com.sollaren.autoclicker.database.AppDatabase_Impl;
import com.sollaren.autoclicker.database.Converters;
import com.sollaren.autoclicker.database.combine.SettingsNameFunction;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

import observable.DatabaseObservable;

import sqlite.SQLiteConnection;
import sqlite.StepSource;

import sqlutil.StatementUtil;

public final class ManualSettingsDaoImpl implements ManualSettingsDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<ManualSettings> __insertAdapterOfManualSettings;

    private final Converters __converters = new Converters();

    public ManualSettingsDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfManualSettings = new ManualSettingsInsertAdapter(this);
    }

    public DatabaseObservable observeAllManualSettings() {
        return AppUtilsKt.createRoomFlow(this.__db, true, false, new e0_2(this, 7));
    }

    public DatabaseObservable observeManualSettingsByName(final String settingsName) {
        return AppUtilsKt.createRoomFlow(this.__db, true, false, new ActionSetConsumer(7, this, settingsName));
    }

    public DatabaseObservable insertManualSettingsAsync(final ManualSettings settings) {
        return AppUtilsKt.createRoomFlow(this.__db, false, true, new ManualSettingsInsertAction(this, settings, 0));
    }

    public void insertManualSettingsBlocking(final ManualSettings settings) {
        ErrorLogger.runInTransaction(this.__db, new ManualSettingsInsertAction(this, settings, 1));
    }

    public DatabaseObservable deleteManualSettingsByName(final String name) {
        return AppUtilsKt.createRoomFlow(this.__db, false, true, new SettingsNameFunction(name, 1));
    }

    public static ArrayList getAllManualSettings(ManualSettingsDaoImpl manualSettingsDaoImpl,
            SQLiteConnection connection) {
        try {
            StepSource _stmt = connection.prepare("SELECT * FROM manual_settings");
            ArrayList arrayList;
            try {
                int _columnIndexOfName = StatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfRepeatInterval = StatementUtil.getColumnIndexOrThrow(_stmt, "repeatInterval");
                int _columnIndexOfTapDuration = StatementUtil.getColumnIndexOrThrow(_stmt, "tapDuration");
                int _columnIndexOfSwipeDuration = StatementUtil.getColumnIndexOrThrow(_stmt, "swipeDuration");
                int _columnIndexOfRandomizeActions = StatementUtil.getColumnIndexOrThrow(_stmt, "randomizeActions");
                int _columnIndexOfRepeatCount = StatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfActionSets = StatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = StatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfOneFingerMode = StatementUtil.getColumnIndexOrThrow(_stmt, "oneFingerMode");
                int _columnIndexOfOrientation = StatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                arrayList = new ArrayList();
                while (_stmt.step()) {
                    String name = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                    long repeatInterval = _stmt.getLong(_columnIndexOfRepeatInterval);
                    long tapDuration = _stmt.getLong(_columnIndexOfTapDuration);
                    long swipeDuration = _stmt.getLong(_columnIndexOfSwipeDuration);
                    boolean randomizeActions = ((int) _stmt.getLong(_columnIndexOfRandomizeActions)) != 0;
                    long repeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    String actionSets = _stmt.isNull(_columnIndexOfActionSets) ? null : _stmt.getText(_columnIndexOfActionSets);
                    List fromActionSetJson = Converters.fromActionSetJson(actionSets);
                    long updated = _stmt.getLong(_columnIndexOfUpdated);
                    boolean oneFingerMode = ((int) _stmt.getLong(_columnIndexOfOneFingerMode)) != 0;
                    int orientation = (int) _stmt.getLong(_columnIndexOfOrientation);
                    arrayList.add(new ManualSettings(name, repeatInterval, tapDuration, swipeDuration, randomizeActions, repeatCount, fromActionSetJson, updated, oneFingerMode, orientation));
                }
            } finally {
                _stmt.close();
            }
            return arrayList;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static ManualSettings getManualSettingsByName(ManualSettingsDaoImpl manualSettingsDaoImpl,
            String settingsName, SQLiteConnection connection) {
        try {
            StepSource _stmt = connection.prepare("SELECT * FROM manual_settings WHERE name = ?");
            ManualSettings manualSettings;
            try {
                _stmt.bindText(1, settingsName);
                int _columnIndexOfName = StatementUtil.getColumnIndexOrThrow(_stmt, "name");
                int _columnIndexOfRepeatInterval = StatementUtil.getColumnIndexOrThrow(_stmt, "repeatInterval");
                int _columnIndexOfTapDuration = StatementUtil.getColumnIndexOrThrow(_stmt, "tapDuration");
                int _columnIndexOfSwipeDuration = StatementUtil.getColumnIndexOrThrow(_stmt, "swipeDuration");
                int _columnIndexOfRandomizeActions = StatementUtil.getColumnIndexOrThrow(_stmt, "randomizeActions");
                int _columnIndexOfRepeatCount = StatementUtil.getColumnIndexOrThrow(_stmt, "repeatCount");
                int _columnIndexOfActionSets = StatementUtil.getColumnIndexOrThrow(_stmt, "actionSets");
                int _columnIndexOfUpdated = StatementUtil.getColumnIndexOrThrow(_stmt, "updated");
                int _columnIndexOfOneFingerMode = StatementUtil.getColumnIndexOrThrow(_stmt, "oneFingerMode");
                int _columnIndexOfOrientation = StatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
                manualSettings = null;
                if (_stmt.step()) {
                    String name = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                    long repeatInterval = _stmt.getLong(_columnIndexOfRepeatInterval);
                    long tapDuration = _stmt.getLong(_columnIndexOfTapDuration);
                    long swipeDuration = _stmt.getLong(_columnIndexOfSwipeDuration);
                    boolean randomizeActions = ((int) _stmt.getLong(_columnIndexOfRandomizeActions)) != 0;
                    long repeatCount = _stmt.getLong(_columnIndexOfRepeatCount);
                    String actionSets = _stmt.isNull(_columnIndexOfActionSets) ? null : _stmt.getText(_columnIndexOfActionSets);
                    List fromActionSetJson = Converters.fromActionSetJson(actionSets);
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

    public static void insertManualSettingsRow(ManualSettingsDaoImpl manualSettingsDaoImpl, ManualSettings settings, SQLiteConnection connection) {
        manualSettingsDaoImpl.__insertAdapterOfManualSettings.insert(connection, settings);
    }

    public static Converters getConverters(ManualSettingsDaoImpl manualSettingsDaoImpl) {
        return manualSettingsDaoImpl.__converters;
    }

    public static void insertManualSettingsRowInTx(ManualSettingsDaoImpl daoImpl, ManualSettings settings,
            SQLiteConnection connection) {
        daoImpl.__insertAdapterOfManualSettings.insert(connection, settings);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
