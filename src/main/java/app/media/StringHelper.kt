/*
 * Top-level helpers that append ints, longs, booleans, chars and objects to a StringBuilder in a
 * fixed order, plus a few small numeric, hashing, reflection and map utilities. Because of
 * @file:JvmName, Java callers see all of them as static methods of a class named StringHelper.
 * Each concat helper appends its arguments in the order its body lists them, and that order is not
 * always the parameter order. Check the body before swapping a call site.
 */
@file:JvmName("StringHelper")

package app.media

import android.util.Log

import java.util.Collections

/**
 * Adds prefix, first, separator and second to the caller's builder and returns nothing. For
 * example (3, 4, "x=", ",") adds "x=3,4".
 */
fun appendIntPair(first: Int, second: Int, prefix: String, separator: String, builder: StringBuilder) {
    builder.append(prefix)
    builder.append(first)
    builder.append(separator)
    builder.append(second)
}

/**
 * The value goes straight after message with no separator, so logWarning(5, "n=", "T") logs "n=5"
 * under tag "T".
 */
fun logWarning(value: Int, message: String, tag: String) {
    Log.w(tag, StringBuilder(message).append(value).toString())
}

fun appendLong(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
    builder.append(prefix)
    builder.append(value)
    builder.append(suffix)
}

fun concatFour(one: String, two: String, three: String, four: String): String =
    StringBuilder(one).append(two).append(three).append(four).toString()

/**
 * Maps value from an axis that starts at origin onto one scaled by scale and starting at offset.
 * For example (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
 */
fun scaleAndShift(value: Float, origin: Float, scale: Float, offset: Float): Float =
    (value - origin) * scale + offset

/**
 * Adds seed to the string's hash and multiplies. Int arithmetic wraps on overflow, so large
 * products fold silently back into the Int range.
 */
fun combineHash(seed: Int, multiplier: Int, text: String): Int =
    (text.hashCode() + seed) * multiplier

/**
 * Uses the same scheme as combineHash, but List.hashCode depends on both the elements and their
 * order.
 */
fun combineListHash(seed: Int, multiplier: Int, list: List<*>): Int =
    (list.hashCode() + seed) * multiplier

fun reflectedKClass(
    clazz: Class<*>, name: String, internalName: String, moduleKey: Int, entry: kotlin.jvm.internal.ReflectionFactory
): kotlin.reflect.KProperty1<*, *> {
    // Wraps the class, name and internal name in a PropertyReference1Impl and lets the given
    // reflection factory turn it into a KProperty1.
    return entry.property1(kotlin.jvm.internal.PropertyReference1Impl(clazz, name, internalName, moduleKey))
}

/**
 * offset counts back from the end, so 1 yields the last element. An offset of 0, or one larger
 * than the size, throws IndexOutOfBoundsException.
 */
fun getFromEnd(offset: Int, list: ArrayList<*>): Any? = list[list.size - offset]

fun readChecked(receiver: String, receiverExpression: String, source: remoteconfig.ConfigHolder, argument: String, resultExpression: String): Any? {
    // Throws NullPointerException with receiverExpression in the message if receiver is null.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver, receiverExpression)
    val result = source.get(argument)
    // Applies the same check to the looked-up value, so a missing value fails here with
    // resultExpression in the message rather than at a later use.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, resultExpression)
    return result
}

/**
 * The char goes after suffix, not between the parts. For example (';', "L", "Foo") gives "LFoo;".
 */
fun joinWithChar(sep: Char, initial: String, suffix: String): String {
    return StringBuilder(initial).append(suffix).append(sep).toString()
}

fun concatIntPair(first: Int, second: Int, prefix: String, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

fun appendIntPairAndString(
    a: Int,
    counter: Int,
    tag: String,
    suffix: String,
    sb: StringBuilder
): String {
    // Returns the builder's whole content, including anything sb held before this call.
    return sb.append(tag).append(a).append(suffix).append(counter).toString()
}

fun concatInt(value: Int, prefix: String) =
    StringBuilder(prefix).append(value).toString()

fun concatIntBetween(value: Int, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

fun concatLong(value: Long, prefix: String) =
    StringBuilder(prefix).append(value).toString()

fun concatLongPair(a: Long, one: String, two: String) =
    StringBuilder(one).append(a).append(two).toString()

fun concatObject(value: Any?, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

fun concatMixed(prefix: String, first: Int, separator: String, second: Int, suffix: String): String {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()
}

fun concatTwo(a: String, b: String) =
    a + b

fun concatStrings(one: String, two: String, three: String, four: String) =
    one + two + three + four

fun concatFive(a: String, one: String, two: String, three: String, four: String): String =
    StringBuilder(a).append(one).append(two).append(three).append(four).toString()

/**
 * Changes the caller's builder and returns its entire content, not just the appended part.
 */
fun appendWithChar(builder: StringBuilder, text: String, c: Char): String {
    builder.append(text)
    builder.append(c)
    return builder.toString()
}

fun appendFourAndString(
    sb: StringBuilder, one: String, two: String, three: String, four: String
): String {
    return sb.append(one).append(two).append(three).append(four).toString()
}

fun appendBooleanAndString(builder: StringBuilder, flag: Boolean, suffix: String): String {
    builder.append(flag)
    builder.append(suffix)
    return builder.toString()
}

fun appendClassOf(factory: kotlin.jvm.internal.ReflectionFactory, clazz: Class<*>, builder: StringBuilder): String {
    builder.append(factory.getOrCreateKotlinClass(clazz))
    return builder.toString()
}

/**
 * Returns the builder itself so callers can keep appending before calling toString.
 */
fun builderWithInt(value: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

fun builderWithIntPair(prefix: String, first: Int, separator: String, second: Int, suffix: String): StringBuilder =
    StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

/**
 * Holds one entry keyed by the Class object, and unlike Collections.singletonMap the result stays
 * mutable.
 */
fun singletonHashMap(clazz: Class<*>, value: Any?): HashMap<Any?, Any?> {
    val map = HashMap<Any?, Any?>()
    map[clazz] = value
    return map
}

/**
 * Returns an unmodifiable view of a copy of [m].
 */
fun <K : Any, V : Any> unmodifiableCopy(m: HashMap<out K, out V>): Map<K, V> {
    // Because the map is copied first, later changes to m do not show through the returned map.
    return Collections.unmodifiableMap(HashMap(m))
}
