/*
 * Immutable record pairing a name, numeric id and type, two detail strings and an x, y, z
 * position.
 */
package app.ui

data class SearchItem(
    val id: Int, val type: Int, val name: String,
    val detail: String, val detail2: String,
    val x: Float, val y: Float, val z: Float)
