/*
 * Turns a loosely typed settings map into a Compose size and padding Modifier chain, appended to
 * the modifier it is given. Each key (modifier, width, height, size, the three fill flags,
 * padding, percentPadding) goes through the same steps: read it, resolve a "{name}" string against
 * the map's "variables", cast it to the expected type, then pass it to calculation. A nested
 * "modifier" map, once resolved, replaces the outer map as the source for every later key. The
 * resolved values are then chained in a fixed order, because Compose applies modifiers from outer
 * to inner.
 */
package compose.layout

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import p0.c0_2
import v9.calculation
import v9.extractVariable
import yi.getValue

/**
 * Lateinit top-level property: reading it before anything assigns it throws
 * UninitializedPropertyAccessException, and createSizeModifier neither reads nor writes it.
 */
lateinit var defaultVariables: c0_2<Map<String, Any?>>

/**
 * 创建Modifier Size相关的修饰符
 *
 * @param maxWidth 最大宽度
 * @param maxHeight 最大高度
 * @param modifier 当前Modifier链
 * @param map 包含胀实际配置的Map
 */
fun createSizeModifier(
    maxWidth: Int,
    maxHeight: Int,
    modifier: Modifier,
    map: Map<String, Any?>
): Modifier {
    // modifier
    val modifier_input = runCatching { map["modifier"] }
        .onFailure { e -> println("Error: ${e.message} - modifier") }
        .getOrNull()
    // A value such as "{card}" is treated as a reference: the braces are stripped to "card". A
    // name containing "#" goes to extractVariable and any other name goes to getValue, both with
    // the "variables" entry. A result that is not a Map becomes null, so the outer map is used
    // instead. The second argument of calculation, here and for every later key, is
    // "modifier".startsWith("gradient") or the same test on another key name, which is false.
    var modifier_ = when (val modifier = modifier_input) {
        is String if modifier.startsWith("{") && modifier.endsWith("}") -> {
            modifier.substring(1, modifier.length - 1).let { className ->
                if (className.contains("#")) {
                    // This branch uses a hard cast, so a missing or non-map "variables" entry
                    // throws here, outside runCatching. The getValue branch falls back to an empty
                    // map instead.
                    className.extractVariable(map["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        map["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> modifier_input
    }.let { value -> value as? Map<String, Any?> }?.let { m ->
        m.calculation(
            map,
            "modifier".startsWith("gradient")
        ) as Map<String, Any?>?
    }

    // When a nested map resolves, all later keys and their "variables" are read from it alone, and
    // top-level width, padding and the rest are ignored. For example, {modifier: {size: 40}, size:
    // 80} gives size 40.
    val resolvedMap = modifier_ ?: map

    // width
    val width_input = runCatching { resolvedMap["width"] }
        .onFailure { e -> println("Error: ${e.message} - width") }
        .getOrNull()
    // Numbers are truncated to Int, so 12.7 becomes 12. A plain string such as "12" fails the cast
    // and leaves width unset, as does a reference that resolves to a non-number.
    var width_ = when (val width = width_input) {
        is String if width.startsWith("{") && width.endsWith("}") -> {
            width.substring(1, width.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> width_input
    }.let { value -> if (value is Number) value.toInt() else value as? Int }?.let { w ->
        w.calculation(
            resolvedMap,
            "width".startsWith("gradient")
        ) as Int?
    }

    // height
    val height_input = runCatching { resolvedMap["height"] }
        .onFailure { e -> println("Error: ${e.message} - height") }
        .getOrNull()
    // Same conversion as width: a Double 48.9 becomes 48, and anything non-numeric gives null and
    // no height modifier.
    var height_ = when (val height = height_input) {
        is String if height.startsWith("{") && height.endsWith("}") -> {
            height.substring(1, height.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> height_input
    }.let { value -> if (value is Number) value.toInt() else value as? Int }?.let { h ->
        h.calculation(
            resolvedMap,
            "height".startsWith("gradient")
        ) as Int?
    }

    // size
    val size_input = runCatching { resolvedMap["size"] }
        .onFailure { e -> println("Error: ${e.message} - size") }
        .getOrNull()
    // A resolved size later sets both dimensions to the same dp value.
    var size_ = when (val size = size_input) {
        is String if size.startsWith("{") && size.endsWith("}") -> {
            size.substring(1, size.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> size_input
    }.let { value -> if (value is Number) value.toInt() else value as? Int }?.let { s ->
        s.calculation(resolvedMap, "size".startsWith("gradient")) as Int?
    }

    // fillMaxWidth
    val fillMaxWidth_input = runCatching { resolvedMap["fillMaxWidth"] }
        .onFailure { e -> println("Error: ${e.message} - fillMaxWidth") }
        .getOrNull()
    // Only a real Boolean passes. The string "true" becomes null, so no fill modifier is added;
    // the same holds for both fill flags below.
    var fillMaxWidth_ = when (val fillMaxWidth = fillMaxWidth_input) {
        is String if (fillMaxWidth.startsWith("{") && fillMaxWidth.endsWith("}")) -> {
            fillMaxWidth.substring(1, fillMaxWidth.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> fillMaxWidth_input
    }.let { value -> value as? Boolean }?.let { f ->
        f.calculation(resolvedMap, "fillMaxWidth".startsWith("gradient")) as Boolean?
    }

    // fillMaxHeight
    val fillMaxHeight_input = runCatching { resolvedMap["fillMaxHeight"] }
        .onFailure { e -> println("Error: ${e.message} - fillMaxHeight") }
        .getOrNull()
    val fillMaxHeight_ = when (val fillMaxHeight = fillMaxHeight_input) {
        is String if (fillMaxHeight.startsWith("{") && fillMaxHeight.endsWith("}")) -> {
            fillMaxHeight.substring(1, fillMaxHeight.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> fillMaxHeight_input
    }.let { value -> value as? Boolean }?.let { f ->
        f.calculation(resolvedMap, "fillMaxHeight".startsWith("gradient")) as Boolean?
    }

    // fillMaxSize
    val fillMaxSize_input = runCatching { resolvedMap["fillMaxSize"] }
        .onFailure { e -> println("Error: ${e.message} - fillMaxSize") }
        .getOrNull()
    val fillMaxSize_ = when (val fillMaxSize = fillMaxSize_input) {
        is String if (fillMaxSize.startsWith("{") && fillMaxSize.endsWith("}")) -> {
            fillMaxSize.substring(1, fillMaxSize.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> fillMaxSize_input
    }.let { value -> value as? Boolean }?.let { f ->
        f.calculation(resolvedMap, "fillMaxSize".startsWith("gradient")) as Boolean?
    }

    // padding
    val padding_input = runCatching { resolvedMap["padding"] }
        .onFailure { e -> println("Error: ${e.message} - padding") }
        .getOrNull()
    // Padding must resolve to a map; its keys are read by applyPadding, not here.
    val padding_ = when (val padding = padding_input) {
        is String if (padding.startsWith("{") && padding.endsWith("}")) -> {
            padding.substring(1, padding.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> padding_input
    }.let { value -> value as? Map<String, Any?> }?.let { p ->
        p.calculation(resolvedMap, "padding".startsWith("gradient")) as Map<String, Any?>?
    }

    // percentPadding
    val percentPadding_input = runCatching { resolvedMap["percentPadding"] }
        .onFailure { e -> println("Error: ${e.message} - percentPadding") }
        .getOrNull()
    // Like padding, but the map is later handed to applyPercentPadding together with maxWidth and
    // maxHeight, the only place those two parameters are used.
    val percentPadding_ = when (val percentPadding = percentPadding_input) {
        is String if (percentPadding.startsWith("{") && percentPadding.endsWith("}")) -> {
            percentPadding.substring(1, percentPadding.length - 1).let { className ->
                if (className.contains("#")) {
                    className.extractVariable(resolvedMap["variables"] as Map<String, Any?>)
                } else {
                    className.getValue(
                        resolvedMap["variables"] as? Map<String, Any?> ?: emptyMap()
                    )
                }
            }
        }

        else -> percentPadding_input
    }.let { value -> value as? Map<String, Any?> }?.let { p ->
        p.calculation(resolvedMap, "percentPadding".startsWith("gradient")) as Map<String, Any?>?
    }
    // Chaining starts from the caller's modifier, so existing modifiers stay outermost. The order
    // below matters: a size placed before height fixes the constraints height sees, so size 100
    // with height 50 lays out 100 high.
    var result: Modifier = modifier
    if (size_ != null) {
        result = result.size(size_.dp)
    }
    if (fillMaxHeight_ != null) {
        // A false flag appends the empty Modifier, which leaves the chain unchanged, so false and
        // absent behave alike.
        result = result.then(if (fillMaxHeight_) Modifier.fillMaxHeight() else Modifier)
    }
    if (fillMaxWidth_ != null) {
        result = result.then(if (fillMaxWidth_) Modifier.fillMaxWidth() else Modifier)
    }
    if (fillMaxSize_ != null) {
        result = result.then(if (fillMaxSize_) Modifier.fillMaxSize() else Modifier)
    }
    // Height comes after size and the fill modifiers, so it takes effect only within the
    // constraints they have already set.
    if (height_ != null) {
        result = result.height(
            height_.dp,
        )
    }
    // requiredWidth ignores incoming constraints, so this width wins even after size or
    // fillMaxWidth. With size 100 and width 150, the node measures 150 wide and overflows the 100
    // dp slot.
    if (width_ != null) {
        result = result.requiredWidth(
            width_.dp,
        )
    }
    // Padding is appended after all size modifiers, so whatever applyPadding produces works inside
    // the space they fix. applyPadding starts from a blank Modifier, so its result is appended to
    // the chain rather than rebuilding it.
    if (padding_ != null) {
        result = result.then(applyPadding(Modifier, padding_))
    }
    // Percent padding comes last, innermost in the chain. Like padding, it is built from a blank
    // Modifier and then appended.
    if (percentPadding_ != null) {
        result = result.then(
            applyPercentPadding(
                maxWidth,
                maxHeight,
                Modifier,
                percentPadding_
            )
        )
    }
    // A map with none of the keys set returns the caller's modifier unchanged.
    return result
}
