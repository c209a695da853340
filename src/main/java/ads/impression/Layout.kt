/*
 * Wraps a single Int id as a value-compared data class.
 */
package ads.impression

data class Layout(val id: Int)
