/*
 * Holds one onboarding page's label, text, button type and click handler.
 */
package app.onboarding

data class OnBoardingContent(
  val index: Int,
  val label: String,
  val content: String,
  val actionButton: ActionButton,
  val onClick: () -> Unit,
)
