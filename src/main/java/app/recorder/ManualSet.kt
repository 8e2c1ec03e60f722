/*
 * Pairs an ActionSet with a randomize flag as one Action value.
 */
package app.recorder

data class ManualSet(
    val set: ActionSet,
    val randomize: Boolean,
) : Action()
