/*
 * Holds the state of the training game screen: a loading and error flow, buffering and pause
 * flags, a delay slider, lessons read once from the lesson source, and a fixed catalogue of
 * training videos. Clicker playback goes through one media player kept in gameJob. prepareSound
 * must run first, because startClicker and stopClicker do nothing while gameJob is null. Player
 * state changes reach gameState through a PlayStateHandler, which only toggles isLoading, and
 * onCleared releases the player when the view model is discarded.
 */
package com.example.lannenix.ui.screen.game

import android.content.Context
import android.net.Uri
import app.base.BaseScreen
import app.lannenix.ui.BaseAlertException
import app.lannenix.ui.ExoMediaPlayer
import app.lannenix.ui.PlayState
import app.game.ui.SliderState
import app.model.TrainingProgram
import app.model.TrainingTool
import app.video.VideoModel
import com.example.lannenix.data.model.sound.SoundModel
import com.github.nisrulz.zentone.ZenTone
import config.Options
import norletor.lannenix.petjokes.humantodog.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import sound.NetworkMode
import training.data.LessonSource

class GameViewModel(
    val trainingRepository: LessonSource
) : BaseScreen() {
    /**
     * The only player this view model owns; it stays null until the first prepareSound, is
     * replaced on each later call and is released in onCleared.
     */
    var gameJob: ExoMediaPlayer? = null
    /**
     * Starts with isLoading true, so the screen shows loading until the player reports Ready
     * through PlayStateHandler; gameType defaults to Clicker.
     */
    val gameState = MutableStateFlow(GameState(isLoading = true))
    val buffering = MutableStateFlow(false)
    val isPaused = MutableStateFlow(false)
    /**
     * The slider starts at 8000 of a 25000 maximum, which is 0.32 of its range.
     */
    val reactionDelayRange = MutableStateFlow(SliderState(position = 8000f, maxPosition = 25000f))
    /**
     * This is the private mutable backing flow, exposed read-only as lessons so that only this
     * class writes it.
     */
    private val lessonsState = MutableStateFlow<List<TrainingProgram>>(emptyList())
    val lessons = lessonsState.asStateFlow()

    /**
     * This is a fixed catalogue of eight online training videos, each pairing a drawable thumbnail
     * and a title with a remote media address; nothing in this class modifies it.
     */
    val trainingVideos = MutableStateFlow(
        listOf(
            VideoModel(
                "video_training_1",
                "training",
                "",
                R.drawable.sit_command,
                "Master \"Sit\" Command!",
                "https://media.example/dog-translator/fake-call/sound/sit_command.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_2",
                "training",
                "",
                R.drawable.dog_toilet,
                "No More Mess: Toilet Training!",
                "https://media.example/dog-translator/fake-call/sound/toilet_training.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_3",
                "training",
                "",
                R.drawable.dog_alone,
                "Independence Achieved: Alone Training!",
                "https://media.example/dog-translator/fake-call/sound/dog_alone.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_4",
                "training",
                "",
                R.drawable.stop_barking,
                "Stop barking",
                "https://media.example/dog-translator/fake-call/sound/stop_barking.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_5",
                "training",
                "",
                R.drawable.keep_stay,
                "Stay-Put Superstar!",
                "https://media.example/dog-translator/fake-call/sound/keep_stay.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_6",
                "training",
                "",
                R.drawable.lay_down,
                "Down! Set! Lie Down!",
                "https://media.example/dog-translator/fake-call/sound/lay_down.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_7",
                "training",
                "",
                R.drawable.dog_call_name,
                "Dog can call follow your name",
                "https://media.example/dog-translator/fake-call/sound/call_name.mp4",
                -1,
                NetworkMode.Online
            ),
            VideoModel(
                "video_training_8",
                "training",
                "",
                R.drawable.walk_no_pull,
                "Walk in Style: No Pulling!",
                "https://media.example/dog-translator/fake-call/sound/walk_no_pull.mp4",
                -1,
                NetworkMode.Online
            )
        )
    )

    /**
     * It overrides isLoading and exception from Options so shared screen code can read both
     * uniformly; PlayStateHandler uses copy to change isLoading alone.
     */
    data class GameState(
        override val isLoading: Boolean = false,
        override val exception: BaseAlertException? = null,
        val gameType: TrainingTool = TrainingTool.Clicker
    ) : Options()

    val tonePlayer = ZenTone()

    init {
        // Lessons are loaded synchronously, once, when the view model is constructed; later
        // changes in the repository are not picked up.
        lessonsState.value = trainingRepository.getLessons()
    }

    /**
     * Prepares the clicker's sound, a raw resource, in a looping player whose states drive
     * gameState through PlayStateHandler.
     */
    fun prepareSound(context: Context, sound: SoundModel) {
        // The previous player is released first, so a second prepareSound call does not leave an
        // orphaned player holding resources.
        gameJob?.release()
        // The application context keeps the player from holding a reference to the calling
        // Activity beyond its lifetime.
        gameJob = ExoMediaPlayer(context.applicationContext, true).apply {
            // The listener is registered before Load is dispatched, so the handler sees Load and
            // sets isLoading to true.
            setListeners(onChangePlayState = PlayStateHandler(this@GameViewModel))
            dispatchState(PlayState.Load)
            setUriSource(Uri.parse("android.resource://${context.packageName}/${sound.sourceRaw}"))
            // If player is null, prepare is skipped, no Ready state arrives, and isLoading stays
            // true.
            player?.prepare()
        }
    }

    /**
     * Does nothing until prepareSound has created gameJob.
     */
    fun startClicker() {
        gameJob?.play()
    }

    /**
     * Pauses rather than releases, so startClicker can resume the same prepared player.
     */
    fun stopClicker() {
        gameJob?.pause()
    }

    override fun onCleared() {
        Logger.log("ViewModel: onClear Game")
        gameJob?.release()
    }
}
