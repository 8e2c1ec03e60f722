/*
 * Room entity for manual_settings: a named, Serializable script of action sets, plus timing,
 * repeat, randomization, one-finger and orientation options.
 */
package com.sollaren.autoclicker.database.manual

import app.events.ActionSet
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "manual_settings")
data class ManualSettings(
    @field:NonNull @PrimaryKey var name: String,
    var repeatInterval: Long,
    var tapDuration: Long,
    var swipeDuration: Long,
    var randomizeActions: Boolean,
    var repeatCount: Long,
    var actionSets: List<ActionSet?>,
    var updated: Long,
    var oneFingerMode: Boolean,
    var orientation: Int
) : Serializable {
    /**
     * Default for a new script, stamped with the current time. Because name is the key, saving two
     * of these under "Unsaved" keeps only the later one.
     */
    constructor() : this(
        "Unsaved",
        200,
        200,
        200,
        false,
        0,
        emptyList(),
        System.currentTimeMillis(),
        true,
        1
    )
}
