/*
 * Wraps one RecordSettings insert as the one-argument function that RxRoom.createSingle and
 * DBUtil.performBlocking call with a SQLiteConnection. The mode fixed at construction picks both
 * the DAO method and the result. Mode 0 calls insertRecordSettingsRow and returns Unit.INSTANCE;
 * any other value calls insertRecordSettingsRowInTx and returns null.
 */
package com.sollaren.autoclicker.database.record;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordSettingsInsertAction implements Function1 {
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
                // The argument is cast to SQLiteConnection, so any other type throws
                // ClassCastException.
                SQLiteConnection connection = (SQLiteConnection) o;
                RecordSettingsDaoImpl.insertRecordSettingsRow(dao, settings, connection);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) o;
                RecordSettingsDaoImpl.insertRecordSettingsRowInTx(dao, settings, connection);
                return null;
            }
        }
    }
}
