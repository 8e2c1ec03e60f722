/*
 * Two playback modes; the PlaybackEngine used in Settings is an aliased import, not this enum.
 */
package app.recorder

enum class PlaybackEngine {
    NATURAL,
    ONE_TO_ONE,
}
