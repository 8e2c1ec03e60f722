package coroutines

import e9.Payload
import f9.Hasher

/**
 * Key whose [key] is compared and hashed through a custom [hasher]; the [payload] has to match as well.
 */
internal class HashedKey constructor(
	key: String,
	private val hasher: Hasher,
	private val payload: Payload
) {
	internal val key: Any = key

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is HashedKey) return false
		return hasher == other.hasher && hasher.equal(key, other.key) && payload == other.payload
	}

	/**
	 * Hashes the same three parts that equals compares, using the hasher for the key, so equal
	 * keys get equal codes.
	 */
	override fun hashCode(): Int {
		var result = hasher.hashCode()
		result = 31 * result + hasher.hash(key)
		result = 31 * result + payload.hashCode()
		return result
	}
}
