/*
 * Plain value that pairs a reward amount with its type string.
 */
package app.ads2

data class Reward(val amount: Int, val type: String)
