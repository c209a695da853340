package app.onboarding

import androidx.compose.runtime.Composable

/**
 * Empty lambda leaves the onboarding scaffold without a top bar.
 */
data object OnboardingStyles {
  // Empty top bar slot for the onboarding scaffold
  val topBar: @Composable (() -> Unit) = {}
}
