package app.consent

/** The consent state the consent manager publishes; a final one is not asked again. */
sealed class ConsentStatus(val isFinal: Boolean)

object ConsentRequired : ConsentStatus(false)

object ConsentNotRequired : ConsentStatus(true)

object ConsentObtained : ConsentStatus(true)

object ConsentUnknown : ConsentStatus(false)
