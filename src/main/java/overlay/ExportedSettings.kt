/*
 * Defines the Gson envelope for one exported settings object: app version, name, screen size, type
 * tag, timestamp and the settings themselves carried as a string in data.
 */
package overlay

import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: version, width and height are written as appVersion,
 * screenWidth and screenHeight.
 */
data class ExportedSettings constructor(
    @field:SerializedName("appVersion")
    val version: Int,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("screenWidth")
    val width: Int,
    @field:SerializedName("screenHeight")
    val height: Int,
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("date")
    val date: Long,
    @field:SerializedName("data")
    val data: String
) {
    // Every export is stamped with app version 703
    constructor(
        name: String,
        screenWidth: Int,
        screenHeight: Int,
        type: String,
        date: Long,
        data: String
    ) : this(703, name, screenWidth, screenHeight, type, date, data)

    /**
     * Gson skips transient fields, so these decoded settings live only in memory, never reach the
     * JSON, and are left null when a file is parsed.
     */
    @Transient
    @JvmField
    var manualSettings: ManualSettings? = null

    @Transient
    @JvmField
    var recordSettings: RecordSettings? = null

    @Transient
    @JvmField
    var combineSettings: CombineSettings? = null
}
