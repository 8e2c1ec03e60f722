/*
 * Wraps a name as a Keyed value.
 */
package app.combine

import app.handler.Keyed

class NameKey(val name: String) : Keyed
