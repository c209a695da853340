package installation.id

/**
 * Firebase installation id together with its auth token.
 */
data class InstallationId(val fid: String?, val authToken: String?) {
  /**
   * The string keeps the FirebaseInstallationId prefix and includes the auth token in full.
   */
  override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
