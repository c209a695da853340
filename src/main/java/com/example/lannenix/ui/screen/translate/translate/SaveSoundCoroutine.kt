/*
 * Saves the translated sound for the selected effect and then reports where it is. invoke marks
 * the view model's uiState as loading. For a Dog or Cat effect it copies that animal's sound
 * source onto the human sound's sourceUrl through AudioStore.downloadFile, and Human leaves the
 * file as it is. It then clears loading and, on the main dispatcher, passes the human sound's
 * sourceUrl to onResult through SaveSoundResultCoroutine.
 */
package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.translate.state.SpeakerType
import audio.AudioStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SaveSoundCoroutine(
    private val viewModel: TranslateViewModel,
    private val context: Context,
    private val onResult: (String) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        // The destination is the human sound's sourceUrl for every effect, so onResult receives
        // the same path whichever effect is selected.
        val sourceUrl = viewModel.humanSound.sourceUrl

        when (viewModel.uiState.value.effect) {
            SpeakerType.Human -> Unit

            SpeakerType.Dog -> copySoundFile(
                context, viewModel.dogSound.sourceUrl, sourceUrl
            )

            SpeakerType.Cat -> copySoundFile(
                context, viewModel.catSound.sourceUrl, sourceUrl
            )
        }
        // Loading is cleared only after the copy returns; if copySoundFile throws, isLoading stays
        // true and onResult is not called.
        viewModel.uiState.update { it.copy(isLoading = false) }

        // onResult runs on the main dispatcher, so it may update UI state directly.
        withContext(Dispatchers.Main) {
            val result = SaveSoundResultCoroutine(
                onResult = onResult,
                sourceUrl = sourceUrl
            )
            result.invoke()
        }
    }
}

/**
 * Copies srcFile to dstFile through AudioStore.downloadFile on the caller's dispatcher.
 */
private fun copySoundFile(context: Context, srcFile: String, dstFile: String) {
    // The audio collections are resolved but not used further
    val internalCollection: Uri =
        (if (Build.VERSION.SDK_INT >= 29) MediaStore.Audio.Media.getContentUri("internal") else null)
            ?: MediaStore.Audio.Media.INTERNAL_CONTENT_URI
    val externalCollection: Uri =
        (if (Build.VERSION.SDK_INT >= 29) MediaStore.Audio.Media.getContentUri("external_primary") else null)
            ?: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    AudioStore.downloadFile(
        srcFile = srcFile,
        dstFile = dstFile,
    )
}
