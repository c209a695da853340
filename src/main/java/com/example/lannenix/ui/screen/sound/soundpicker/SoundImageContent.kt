/*
 * Draws one sound's avatar for the picker rows, with a lock icon stacked on top when the model's
 * isPremium is set. On the main picker that flag is the rewarded-lock copy made by
 * SelectSoundContent, not the catalogue value.
 */
package com.example.lannenix.ui.screen.sound.soundpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import coil.compose.rememberAsyncImagePainter
import com.example.lannenix.data.model.sound.SoundModel

/**
 * A sound's round picture (its raw image if it has one, else its image URL), with a lock over it
 * while the sound waits for its rewarded ad.
 */
@Composable
fun SoundImageContent(sound: SoundModel) {
    Box(contentAlignment = Alignment.Center) {
        // A raw resource id of 0 means there is none, since Android never assigns 0, so the URL is
        // used instead; Coil loads either kind.
        Image(
            painter = rememberAsyncImagePainter(if (sound.imageRaw != 0) sound.imageRaw else sound.imageUrl),
            contentDescription = sound.name,
            modifier = Modifier.size(56.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // Declared after the Image in a centred Box, so it is drawn centred over the picture.
        if (sound.isPremium) {
            Icon(Icons.Rounded.Lock, contentDescription = "Locked", tint = AppColors.colorAccent)
        }
    }
}
