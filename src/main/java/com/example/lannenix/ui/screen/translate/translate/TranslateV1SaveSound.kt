/*
 * Finishes a translation by showing loading and then taking one of two paths. It either hands back
 * the recorded file with a random phrase from the repository, or it picks a random dog or cat
 * sound, downloads it into the state's file path and hands back that path with no phrase.
 * isRecordingState chooses the path, and the effect chooses the sound. The shared doneFlag lets
 * the callback fire at most once, and the callback runs on the main dispatcher after loading has
 * been cleared.
 */
package com.example.lannenix.ui.screen.translate.translate

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import app.model.HumanToPetModel as CacheInfo
import audio.AudioStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.pet.PetType as Speaker
import app.translate.state.SpeakerType as SoundType
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * doneFlag is a shared mutable box, so callers that pass the same flag to several instances get
 * one callback, from whichever instance reaches it first.
 */
internal class TranslateV1SaveSound(
    private val viewModel: TranslateV1ViewModel,
    private val context: Context,
    private val doneFlag: Ref.BooleanRef,
    private val callback: (String, CacheInfo?) -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                isLoading = true,
            )
        }
        when {
            // The recorded path downloads nothing and uses the file at pathFile as it is.
            viewModel.isRecordingState.value -> {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                    )
                }
                withContext(Dispatchers.Main) {
                    // The callback is delivered only once
                    if (!doneFlag.element) {
                        doneFlag.element = true
                        callback(
                            viewModel.uiState.value.pathFile,
                            viewModel.translateRepository.getRandomPhrase()
                        )
                    }
                }
            }

            else -> {
                when (viewModel.uiState.value.effect) {
                    Speaker.Dog -> {
                        // The index runs from 0 to 49 because nextInt leaves out its upper bound.
                        viewModel.dogSound = viewModel.translateRepository.getSoundModel(
                            SoundType.Dog,
                            Random.nextInt(0, 50)
                        )
                        // Audio collection URIs are looked up but not used
                        val internalUri = (if (Build.VERSION.SDK_INT >= 29)
                            MediaStore.Audio.Media.getContentUri("internal")
                        else
                            null) ?: MediaStore.Audio.Media.INTERNAL_CONTENT_URI
                        val externalUri = (if (Build.VERSION.SDK_INT >= 29)
                            MediaStore.Audio.Media.getContentUri("external_primary")
                        else
                            null) ?: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        // The fetched sound is written to pathFile, which is the same path the
                        // callback receives later.
                        AudioStore.downloadFile(
                            viewModel.dogSound.sourceUrl,
                            viewModel.uiState.value.pathFile
                        )
                    }
                    Speaker.Cat -> {
                        viewModel.catSound = viewModel.translateRepository.getSoundModel(
                            SoundType.Cat,
                            Random.nextInt(0, 50)
                        )
                        // Audio collection URIs are looked up but not used
                        val internalUri = (if (Build.VERSION.SDK_INT >= 29)
                            MediaStore.Audio.Media.getContentUri("internal")
                        else
                            null) ?: MediaStore.Audio.Media.INTERNAL_CONTENT_URI
                        val externalUri = (if (Build.VERSION.SDK_INT >= 29)
                            MediaStore.Audio.Media.getContentUri("external_primary")
                        else
                            null) ?: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        AudioStore.downloadFile(
                            viewModel.catSound.sourceUrl,
                            viewModel.uiState.value.pathFile
                        )
                    }
                    // Gallery downloads nothing, so pathFile is passed on unchanged.
                    Speaker.Gallery -> Unit
                }
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                    )
                }
                withContext(Dispatchers.Main) {
                    // The flag is tested and set on the main dispatcher, so the check and the set
                    // do not interleave with another delivery on the main thread.
                    if (!doneFlag.element) {
                        doneFlag.element = true
                        callback(viewModel.uiState.value.pathFile, null)
                    }
                }
            }
        }
    }
}
