/*
 * Imports one exported settings file. It reads the whole file as text, turns it into an
 * ExportedSettings, and rejects it when its app version or type does not fit. It then rescales the
 * actions to the current screen and inserts the result as a new entry through the matching DAO.
 * The types "record", "manual" and "combination" each map to one settings class, one field of
 * ExportedSettings and one repository on profileIo. Scaling runs before the type check, so a file
 * of the wrong type is fully decoded and only then rejected with SettingsStateException.
 */
package overlay

import android.app.Activity
import android.util.DisplayMetrics
import com.google.gson.Gson
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.combine.CombineSettingsDaoImpl
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.manual.ManualSettingsDaoImpl
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.database.record.RecordSettingsDaoImpl
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.nio.file.Files
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable

class RecordImportTask(
    val file: File,
    val profileIo: ProfileIo,
    val activity: Activity,
    val expectedType: String
) : Callable<Any> {
    @Throws(IOException::class)
    override fun call(): Any {
        var charset: Charset? = Charset.defaultCharset()
        if (charset == null) {
            charset = Charset.defaultCharset()
        }
        val content: String
        val stream: InputStream? = Files.newInputStream(file.toPath())
        try {
            if (stream == null) throw NullPointerException("input")
            // The file is read in buffer-sized chunks, each passed to writer.write with its
            // length, until read returns -1. The text is then taken from writer.b.
            val writer = du.a_2()
            val reader: Reader = InputStreamReader(stream, charset ?: Charset.defaultCharset())
            val buf = bu.d_2.a.get() as CharArray
            Arrays.fill(buf, '\u0000')
            while (true) {
                val n: Int = reader.read(buf)
                if (-1 == n) break
                writer.write(buf, 0, n)
            }
            content = writer.b.toString()
        } catch (e: Throwable) {
            if (stream != null) {
                try { stream.close() } catch (e2: Throwable) { e.addSuppressed(e2) }
            }
            throw e
        }
        stream?.close()


        // Load data and compatibility check

        val data: ExportedSettings = Gson().b(ExportedSettings::class.java, content)!!
        val screenWidth = data.screenWidth
        val screenHeight = data.screenHeight
        // A file whose appVersion is above 703 is refused with ClickStateException before anything
        // is scaled or stored.
        if (data.appVersion > 703) {
            throw ClickStateException()
        }

        // Check currently available screen sizes and scale import data to them

        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val orientation: Int = activity.resources.configuration.orientation
        val width: Int =
            if (orientation == 1) dm.widthPixels else dm.heightPixels
        val height: Int =
            if (orientation == 1) dm.heightPixels else dm.widthPixels
        // Scale factors map exported coordinates to the current portrait-ordered screen; for
        // example, an exported width of 1080 on a current width of 720 gives an xScale of about
        // 0.667.
        val xScale = width / screenWidth.toFloat()
        val yScale = height / screenHeight.toFloat()


        when (data.type) {
            "record" -> {
                val r = Gson().b(RecordSettings::class.java, data.data) as RecordSettings
                // Actions are rescaled only when either dimension differs; the same screen size
                // keeps the decoded actions untouched.
                if (width != screenWidth || height != screenHeight) {
                    r.actionSets = ProfileIo.scaleActions(r.actionSets, xScale, yScale).toMutableList()
                }
                data.recordDao = r
            }
            "manual" -> {
                val m = Gson().b(ManualSettings::class.java, data.data) as ManualSettings
                if (width != screenWidth || height != screenHeight) {
                    m.actionSets = ProfileIo.scaleActions(m.actionSets, xScale, yScale).toMutableList()
                }
                data.manualDao = m
            }
            "combination" -> {
                val c = Gson().b(CombineSettings::class.java, data.data) as CombineSettings
                if (width != screenWidth || height != screenHeight) {
                    // In a combination, every nested recording is rescaled with the same factors
                    // and collected into a new list that replaces c.recordings.
                    val recs: List<RecordSettings> = c.recordings
                    val newRecs = ArrayList<RecordSettings>()
                    for (r in recs) {
                        r.actionSets = ProfileIo.scaleActions(r.actionSets, xScale, yScale).toMutableList()
                        newRecs.add(r)
                    }
                    c.recordings = newRecs
                }
                data.combineDao = c
            }
        }

        // Create import data, modify name

        if (data.type != expectedType) {
            throw SettingsStateException()
        }
        // Each imported entry gets the current time as updated and the suffix "_imp" on its name,
        // so "Tap" is inserted as "Tap_imp".
        when (data.type) {
            "record" -> {
                data.recordDao?.updated = System.currentTimeMillis()
                if (data.recordDao != null) {
                    data.recordDao?.name = data.recordDao?.name + "_imp"
                    (profileIo.recordRepository.dao as RecordSettingsDaoImpl).insert(data.recordDao!!)
                }
            }
            "manual" -> {
                data.manualDao?.updated = System.currentTimeMillis()
                if (data.manualDao != null) {
                    data.manualDao?.name = data.manualDao?.name + "_imp"
                    (profileIo.manualRepository.dao as ManualSettingsDaoImpl).insert(data.manualDao!!)
                }
            }
            "combination" -> {
                data.combineDao?.updated = System.currentTimeMillis()
                if (data.combineDao != null) {
                    data.combineDao?.name = data.combineDao?.name + "_imp"
                    (profileIo.combineRepository.dao as CombineSettingsDaoImpl).insert(data.combineDao!!)
                }
            }
        }
        // The result carries no data; inserting the entry is the task's effect.
        return Unit
    }
}
