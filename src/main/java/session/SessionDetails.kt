/*
 * Immutable value whose equality and hashing follow sessionId.
 */
package session

data class SessionDetails(val sessionId: String)
