/*
 * Binds log entries to list rows. Each row shows a time-prefixed title, tinted with the entry's
 * color when one is set. Below it is a details line that joins the screen and the details text.
 * That line is visible only for entries in the selected set. Click handling is set up by the view
 * holder, which receives this adapter.
 */
package app.debug

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.LogItemBinding
import app.diff.LogDiffCallback
import com.sollaren.autoclicker.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogAdapter : ListAdapter<LogEntry, LogViewHolder>(
    LogDiffCallback(1)
) {
    // Detayları gösterilen seçili girişler
    val selectedEntries = mutableSetOf<LogEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        // The inflated root goes to the holder, which binds it again to reach the row's views.
        return LogViewHolder(
            this,
            LogItemBinding.bind(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.log_item_layout, parent, false)
            ).root
        )
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val entry = getItem(position)
        entry.apply {
            holder.binding.apply {
                val timestamp = "[${
                    SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                    .format(Date(entry.timestamp))
                }] ${entry.title}"
                // When a color is set, one foreground span covers the whole title string.
                // Otherwise the plain string is shown in white.
                entry.color?.let { color ->
                    SpannableStringBuilder(timestamp).apply {
                        setSpan(ForegroundColorSpan(color), 0, timestamp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }.also(title::setText)
                } ?: run {
                    title.text = timestamp
                    title.setTextColor(Color.WHITE)
                }

                // Tüm detayları tek bir string olarak birleştirme
                val screenInfo = entry.screen?.let { "[Screen: $it]" } ?: ""
                // For screen "Main" and details "x" this gives "[Screen: Main] x". With empty
                // details it gives only "[Screen: Main]", and with no screen and empty details it
                // gives "".
                val finalDetails = listOf(screenInfo, entry.details)
                    .filter { it.isNotEmpty() } // Boş olanları atla
                    .joinToString(separator = " ")
                details.text = finalDetails

                // Detaylar yalnızca seçili girişlerde gösterilir
                details.visibility = if (holder.adapter.selectedEntries.contains(entry)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
