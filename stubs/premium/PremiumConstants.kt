package premium

/** Stand-in for the premium-helper SDK's config keys (not served): only the one the consent manager reads. */
object PremiumConstants {
    const val PH_CONSENT_REQUEST_ENABLED = "consent_request_enabled"
}
