package app.installations

/**
 * Data class representing a Firebase installation ID and associated auth token.
 *
 * @property fid The Firebase Installation ID, or `null`.
 * @property authToken The authentication token for the Firebase Installation, or `null`.
 */
data class FirebaseInstallationId(
  val fid: String?,
  val authToken: String?
)
