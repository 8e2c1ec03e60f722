/*
 * Holds a tutorial entry identified only by its key string; data class equality follows that key.
 */
package tutorial

data class Tutorial(val key:String)
