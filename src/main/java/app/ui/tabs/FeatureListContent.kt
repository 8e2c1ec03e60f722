package app.ui.tabs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.bumptech.glide.d_2
import g0.n_2

/**
 * Content that shows [entry] only when there is one.
 */
fun optionalEntryContent(entry: Map<*, *>?): @Composable n_2.() -> Unit = {
    if (entry != null) {
        // A null entry emits nothing.
        d_2.c(entry)
    }
}

/**
 * Button content that shows each of [entries].
 */
@Suppress("FunctionName")
fun FeatureListContent(entries: List<Map<*, *>>): @Composable RowScope.() -> Unit = {
    for (map in entries) {
        // Entries are emitted in list order; an empty list emits nothing.
        d_2.c(map)
    }
}
