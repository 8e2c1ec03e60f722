/*
 * Modes with stored ints; NONE comes last but has value 0, so its ordinal 3 differs from its
 * value.
 */
package app.recorder

enum class RecordMode(val value: Int) {
    MANUAL(1),
    RECORD(2),
    COMBINE(3),
    NONE(0),
}
