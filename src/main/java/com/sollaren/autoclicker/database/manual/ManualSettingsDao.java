/*
 * Empty marker interface that ManualSettingsDaoImpl implements; it declares no methods.
 */
package com.sollaren.autoclicker.database.manual;

public interface ManualSettingsDao {
}
