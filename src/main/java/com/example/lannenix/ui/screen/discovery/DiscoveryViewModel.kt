/*
 * Holds state for the Discovery screen: a state type with loading and error fields, and a list of
 * video addresses shuffled into a random order once per ViewModel instance.
 */
package com.example.lannenix.ui.screen.discovery

import app.lannenix.ui.BaseAlertException
import app.base.BaseScreen
import kotlinx.coroutines.flow.MutableStateFlow
import config.Options as BaseState

/**
 * ViewModel for the Discovery screen.
 *
 */
class DiscoveryViewModel : BaseScreen() {

  data class DiscoveryState(
    override val isLoading: Boolean = false,
    override val exception: BaseAlertException? = null,
  ) : BaseState()

  /**
   * The let block ignores the flow it receives and yields the list, so videoUrls is a
   * MutableList<String> of nine entries rather than a flow, with its order fixed when the
   * ViewModel is created.
   */
  val videoUrls = MutableStateFlow(DiscoveryState(isLoading = true)).let {
    val a = listOf(
      "https://media-files.example/dog-translator/cat/cat_5.mp4",
      "https://media-files.example/dog-translator/cat/cat_4.mp4",
      "https://media-files.example/dog-translator/cat/cat_3.mp4",

      "https://media-files.example/prank-sound/Video/fart_2.mp4",
      "https://media-files.example/prank-sound/Video/fart_3.mp4",
      "https://media-files.example/prank-sound/Video/airhorn_2.mp4",

      "https://media-files.example/dog-translator/dog/dog_3.mp4",
      "https://media-files.example/dog-translator/dog/dog_4.mp4",
      "https://media-files.example/dog-translator/dog/dog_5.mp4"
    ).toMutableList()
    a.shuffle()
    a
  }

}
