/*
 * Single shared instance of IdleService, adding no members of its own.
 */
package app.combine

object IdleModeService : IdleService()
