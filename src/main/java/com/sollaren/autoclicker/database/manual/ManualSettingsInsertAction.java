/*
 * Wraps one ManualSettings insert as the one-argument function that RxRoom.createSingle and
 * DBUtil.performBlocking call with a SQLiteConnection. The mode fixed at construction picks both
 * the DAO method and the result. Mode 0 calls insertManualSettingsRow and returns Unit.INSTANCE;
 * any other value calls insertManualSettingsRowInTx and returns null.
 */
package com.sollaren.autoclicker.database.manual;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManualSettingsInsertAction implements Function1 {
    // 0: insert for the asynchronous call, otherwise insert for the blocking transaction
    public final int mode;
    public final ManualSettingsDaoImpl dao;
    public final ManualSettings settings;

    public ManualSettingsInsertAction(ManualSettingsDaoImpl dao, ManualSettings settings, int mode) {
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
                ManualSettingsDaoImpl.insertManualSettingsRow(dao, settings, connection);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) o;
                ManualSettingsDaoImpl.insertManualSettingsRowInTx(dao, settings, connection);
                return null;
            }
        }
    }
}
