/*
 * Sort fields; the SortingBy used in Settings is an aliased app.events type, not this enum.
 */
package app.recorder

enum class SortingBy {
    NAME,
    UPDATE_DATE
}
