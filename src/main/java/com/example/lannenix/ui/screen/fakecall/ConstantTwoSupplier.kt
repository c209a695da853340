package com.example.lannenix.ui.screen.fakecall

// Page count of the fake call pager.
object ConstantTwoSupplier : () -> Int {
  /**
   * The pager calls this whenever it needs the count; it always returns two.
   */
  override fun invoke(): Int {
    return 2
  }
}
