/*
 * Parcelable training program with its videos and a completion state that defaults to
 * NOT_COMPLETED, so it can be passed in Android bundles.
 */
package app.model

import android.os.Parcelable
import app.video.VideoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainingProgram(
    val id: Int,
    val name: String,
    val description: String,
    val level: Int,
    val thumbnail: Int,
    val themeColor: Int,
    val videos: List<VideoModel>,
    val state: TrainingState = TrainingState.NOT_COMPLETED,
) : Parcelable
