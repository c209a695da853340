/*
 * Lays out the fake call body as a tab row and pages that share one pager state, with an inline
 * collapsible banner below them.
 */
package com.example.lannenix.ui.screen.fakecall

import ads.AdsInline
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.norletor.haki.ads.inline.BannerCollapsible
import app.navigation3.NavigationActions
import haki.tracker.AdsSdk
import app.fakecall.tabs.PagerScreen
import app.fakecall.tabs.TabRow

@Composable
fun FakeCallBottomBarContent(
  navController: NavigationActions
) {
  // The page count comes from ConstantTwoSupplier, so the pages are 0 and 1, starting on 0.
  val pagerState = rememberPagerState(initialPage = 0, pageCount = ConstantTwoSupplier)
  Column(modifier = Modifier.fillMaxWidth()) {
    // Weight 1f gives the tabs and pages whatever height the banner leaves.
    Column(modifier = Modifier.weight(1f)) {
      TabRow(
        pagerState
      )
      PagerScreen(
        pagerState, navController
      )
    }
    AdsInline(
      AdsSdk.getPlacement("scFakeCall_INLINE_Bottom")
        .banner(collapsible = BannerCollapsible.Position.BOTTOM)
    )
  }
}
