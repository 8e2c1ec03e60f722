package com.sollaren.autoclicker.database.record;

import coroutines2.UnitValue;

import functions.Consumer2;

import sqlite.SQLiteConnection;

public final class RecordSettingsInsertAction implements Consumer2 {
    // 0: insert for the asynchronous call, otherwise insert for the blocking transaction
    public final int mode;
    public final RecordSettingsDaoImpl dao;
    public final RecordSettings settings;

    public RecordSettingsInsertAction(RecordSettingsDaoImpl dao, RecordSettings settings, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) o;
                RecordSettingsDaoImpl.insertRecordSettingsRow(dao, settings, connection);
                return UnitValue.INSTANCE;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) o;
                RecordSettingsDaoImpl.insertRecordSettingsRowInTx(dao, settings, connection);
                return null;
            }
        }
    }
}
