/*
 * Sort directions; the SortingOrder used in Settings is an aliased app.events type, not this enum.
 */
package app.recorder

enum class SortingOrder {
    ASC, DESC
}
