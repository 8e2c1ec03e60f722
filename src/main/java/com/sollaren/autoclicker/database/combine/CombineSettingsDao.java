/*
 * Marker type; AppDatabase_Impl returns CombineSettingsDao_Impl through it.
 */
package com.sollaren.autoclicker.database.combine;

public interface CombineSettingsDao {
}
