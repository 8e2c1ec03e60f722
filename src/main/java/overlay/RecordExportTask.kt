/*
 * Exports a settings payload as a JSON document tagged with its type, name, export time and the
 * current screen size in portrait order. The payload is first serialized to JSON, and that string
 * is embedded in an ExportedSettings, which is serialized again, so the output nests one JSON text
 * inside another. Kind 0 writes through the content resolver to a Uri and returns an empty string.
 * Any other kind writes a file, named from type and name, into a directory and returns that file
 * name.
 */
package overlay

import android.app.Activity
import android.net.Uri
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.nio.channels.Channels
import java.nio.channels.WritableByteChannel
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.OpenOption
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Callable

class RecordExportTask : Callable<Any> {
    val activity: Activity
    val type: String?
    val name: String?
    val payload: Any?
    val target: Comparable<*>
    /**
     * Selects the branch in call: 0 expects an AppCompatActivity and a Uri target, and anything
     * else expects a File directory target.
     */
    val kind: Int

    constructor(activity: Activity, type: String?, name: String?, payload: Any?, target: Comparable<*>, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.type = type
        this.name = name
        this.payload = payload
        this.target = target
    }

    @Throws(IOException::class)
    override fun call(): Any {
        when (this.kind) {
            0 -> {
                val compatActivity = this.activity as AppCompatActivity
                val uri = this.target as Uri
                val dm = DisplayMetrics()
                compatActivity.windowManager.defaultDisplay.getMetrics(dm)
                val orientation: Int = compatActivity.resources.configuration.orientation
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. In landscape the display
                // metrics are swapped, so width and height are always stored in portrait order;
                // for example, a 2340x1080 landscape reading is saved as width 1080 and height
                // 2340.
                val width =
                    if (orientation == 1) dm.widthPixels else dm.heightPixels
                val height =
                    if (orientation == 1) dm.heightPixels else dm.widthPixels
                val time: Long = System.currentTimeMillis()
                val json = Gson().toJson(this.payload)
                val settings = ExportedSettings(this.type, width, height, this.name, time, json)
                val oos: OutputStream? = compatActivity.contentResolver.openOutputStream(uri)
                // If openOutputStream returns null, nothing is written, yet the branch still
                // returns an empty string.
                oos?.use { out ->
                    val json2 = Gson().toJson(settings)
                    out.write(json2.toByteArray(Charsets.UTF_8))
                }
                return ""
            }
            else -> {
                val serializable = this.payload as Serializable?
                val fDir: File = this.target as File
                val dm = DisplayMetrics()
                this.activity.windowManager.defaultDisplay.getMetrics(dm)
                val orientation: Int = this.activity.resources.configuration.orientation
                val width =
                    if (orientation == 1) dm.widthPixels else dm.heightPixels
                val height =
                    if (orientation == 1) dm.heightPixels else dm.widthPixels
                val time: Long = System.currentTimeMillis()
                val json = Gson().toJson(serializable)
                val settings = ExportedSettings(this.type, width, height, this.name, time, json)
                // For type "record" and name "Tap", the file is record_Tap.cm inside the target
                // directory, and that name is what call returns.
                val filename = this.type + "_" + this.name + ".cm"
                val file = File(fDir, filename)
                rv.d_2.a.a("Trying to save to file export: " + file.absolutePath)
                if (!file.exists()) file.createNewFile()
                val json2 = Gson().toJson(settings)

                // Write the text to the file, creating missing parent directories first
                val charset = Charset.defaultCharset()
                val text: String? = Objects.toString(json2, null)
                val path = file.toPath()
                val linkOptions = cu.a_2.b
                val openOptions = cu.a_2.a
                val defaultOpenOptions = cu.a_2.c
                // If the path does not exist, parent directories are created first. Unless
                // NOFOLLOW_LINKS is the first link option, a parent that is a symbolic link is
                // replaced by the link's target before the existence check.
                if (path == null || (if (linkOptions != null) !Files.exists(path, *linkOptions) else !Files.exists(path))) {
                    val option: LinkOption? =
                        if (linkOptions != null && linkOptions.size > 0) linkOptions[0] else null
                    var parent = path?.parent
                    if (option != LinkOption.NOFOLLOW_LINKS) {
                        parent = if (parent != null) {
                            if (Files.isSymbolicLink(parent)) Files.readSymbolicLink(parent) else parent
                        } else {
                            null
                        }
                    }
                    if (parent != null && (if (option == null) !Files.exists(parent) else !Files.exists(parent, option))) {
                        Files.createDirectories(parent)
                    }
                }
                // Open options come from openOptions, or from defaultOpenOptions when it is null,
                // followed by every link option.
                val options = ArrayList<OpenOption>(Arrays.asList(*(openOptions ?: defaultOpenOptions)))
                options.addAll(Arrays.asList(*linkOptions))
                Files.newOutputStream(path, *options.toArray(defaultOpenOptions)).use { out ->
                    if (text != null) {
                        val wc: WritableByteChannel = Channels.newChannel(out)
                        // The text is encoded with the platform default charset; a null text
                        // leaves the file opened but empty.
                        wc.write((charset ?: Charset.defaultCharset()).encode(text))
                    }
                }
                return filename
            }
        }
    }
}
