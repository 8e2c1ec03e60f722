/*
 * Empty marker interface that RecordSettingsDaoImpl implements; it declares no methods.
 */
package com.sollaren.autoclicker.database.record;

public interface RecordSettingsDao {
}
