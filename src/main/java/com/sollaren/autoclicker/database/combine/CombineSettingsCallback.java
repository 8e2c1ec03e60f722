package com.sollaren.autoclicker.database.combine;

import bq.l;

import coroutines2.d0_2;

public final class CombineSettingsCallback implements l {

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
     * Both branches perform the same adapter insert. Case 0 returns d0_2.a, and every other kind
     * returns null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CombineSettings settings = this.settings;
                // obj must be a z7.a_2 connection; any other type throws ClassCastException.
                z7.a_2 tmp = (z7.a_2) obj;
                CombineSettingsDao_Impl.insertCombineSettings(this.dao, settings, tmp);
                return d0_2.a;
            default:
                CombineSettings settings2 = this.settings;
                z7.a_2 _connection = (z7.a_2) obj;
                CombineSettingsDao_Impl.insertCombineSettingsAction(this.dao, settings2, _connection);
                return null;
        }
    }
}
