package com.example.lannenix.ui.screen.fakecall

import androidx.navigation.NavOptionsBuilder

// Keeps the default navigation options.
object NavigateNoOpCallback : (NavOptionsBuilder) -> Unit {
  /**
   * Sets nothing on the builder, so no popUpTo or single-top applies.
   */
  override fun invoke(builder: NavOptionsBuilder) {

  }
}
