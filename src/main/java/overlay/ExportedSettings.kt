package overlay

import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import json.JsonName

data class ExportedSettings private constructor(
    @field:JsonName("appVersion")
    val appVersion: Int,
    @field:JsonName("name")
    var name: String,
    @field:JsonName("screenWidth")
    val screenWidth: Int,
    @field:JsonName("screenHeight")
    val screenHeight: Int,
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
    var manualDao: ManualSettings? = null

    @Transient
    @JvmField
    var recordDao: RecordSettings? = null

    @Transient
    @JvmField
    var combineDao: CombineSettings? = null
}
