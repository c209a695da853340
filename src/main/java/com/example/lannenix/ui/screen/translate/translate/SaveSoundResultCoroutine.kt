/*
 * Passes a saved sound's path to a callback; invoke only calls onResult with sourceUrl.
 */
package com.example.lannenix.ui.screen.translate.translate

class SaveSoundResultCoroutine(
    private val onResult: (String) -> Unit,
    private val sourceUrl: String
) {
    suspend operator fun invoke() {
        onResult(sourceUrl)
    }
}
