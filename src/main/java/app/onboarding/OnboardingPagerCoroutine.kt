package app.onboarding

import androidx.compose.foundation.pager.PagerState

// Moves the pager back to the previous page
suspend fun OnboardingPagerCoroutine(pagerState: PagerState) {
  // Callers only invoke this when currentPage > 0, so the target is never negative.
  pagerState.scrollToPage(pagerState.currentPage - 1)
}
