/*
 * Holds one city's country, name and coordinates, all stored as strings.
 */
package app.engine

data class City(
    val country: String,
    val name: String,
    val latitude: String,
    val longitude: String
)
