package remoteconfig

/** Stand-in for the premium-helper SDK's remote config (not served): no server answers, so every flag is off. */
class ConfigHolder {
    fun get(key: String): Any = false
}
