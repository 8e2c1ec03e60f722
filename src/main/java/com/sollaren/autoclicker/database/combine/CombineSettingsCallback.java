package com.sollaren.autoclicker.database.combine;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CombineSettingsCallback implements Function1 {

    // 0 runs the insert for the async path, any other value the one for the blocking save.
    public final int kind;

    public final CombineSettingsDao_Impl dao;
    public final CombineSettings settings;

    public CombineSettingsCallback(CombineSettingsDao_Impl daoImpl, CombineSettings settings, int i) {
        this.kind = i;
        this.dao = daoImpl;
        this.settings = settings;
    }

    /**
     * Both branches perform the same adapter insert. Case 0 returns Unit, and every other kind
     * returns null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CombineSettings settings = this.settings;
                // obj must be a SQLiteConnection; any other type throws ClassCastException.
                SQLiteConnection tmp = (SQLiteConnection) obj;
                CombineSettingsDao_Impl.insertCombineSettings(this.dao, settings, tmp);
                return Unit.INSTANCE;
            default:
                CombineSettings settings2 = this.settings;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                CombineSettingsDao_Impl.insertCombineSettingsAction(this.dao, settings2, _connection);
                return null;
        }
    }
}
