/*
 * A single label and value row in the detail list.
 */
package app.ui

data class DetailItem(val name: String, val value: String)
