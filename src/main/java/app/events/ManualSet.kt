package app.events

/**
 * Equality covers only set and randomize, so two wrappers are equal only if their ActionSets
 * match, timestamp included.
 */
public class ManualSet(val set: ActionSet, val randomize: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManualSet) return false

        if (set != other.set) return false
        if (randomize != other.randomize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = set.hashCode()
        result = 31 * result + randomize.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManualSet(set=$set, randomize=$randomize)"
    }
}
