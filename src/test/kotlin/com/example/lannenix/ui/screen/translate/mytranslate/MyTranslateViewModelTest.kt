package com.example.lannenix.ui.screen.translate.mytranslate

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.translate.repository.DogSoundRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.getRecordFilePath

@RunWith(RobolectricTestRunner::class)
class MyTranslateViewModelTest {

    @Test
    fun listsTheSavedRecordingsAndDeletesOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(getRecordFilePath(context)).apply { writeText("RIFF") }
        val viewModel = MyTranslateViewModel(DogSoundRepository(context))

        viewModel.getSound()
        shadowOf(Looper.getMainLooper()).idle()
        val record = viewModel.uiState.value.translates.single()
        assertEquals(file.name, record.title)
        assertEquals(file.absolutePath, record.uri)

        viewModel.deleteTranslate(record)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())
        assertTrue(viewModel.uiState.value.isEmpty)
    }
}
