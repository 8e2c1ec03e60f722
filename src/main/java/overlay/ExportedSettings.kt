package overlay

import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.google.gson.annotations.SerializedName as JsonName

data class ExportedSettings constructor(
    @field:JsonName("appVersion")
    val version: Int,
    @field:JsonName("name")
    var name: String,
    @field:JsonName("screenWidth")
    val width: Int,
    @field:JsonName("screenHeight")
    val height: Int,
    @field:JsonName("type")
    val type: String,
    @field:JsonName("date")
    val date: Long,
    @field:JsonName("data")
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
