/*
 * Builds the fixed training catalogue: seven programs, each holding two or three video lessons,
 * with stored progress attached to each program. The lesson lists are built once per instance from
 * numbered file names, while getLessons rebuilds the program list on every call, reading names and
 * descriptions from string resources and each program's state from TrainingPreferences. A
 * program's state comes from a stored text entry found by its id; a missing, malformed or
 * unreadable entry falls back to NOT_COMPLETED instead of failing the call.
 */
package training.data

import android.content.Context
import app.model.TrainingProgram
import app.model.TrainingState
import app.video.VideoModel
import app.preferences.AppPreferences
import app.preferences.TrainingPreferences
import norletor.lannenix.petjokes.humantodog.R
import logging.Logger
import sound.NetworkMode

class TrainingLessons(private val context: Context) : LessonSource {
    /**
     * Appended to the numbered file names below, so sit lesson 2 gets img_command_sit_2.png and
     * video_command_sit_2.mp4.
     */
    private val imageExtension = "png"
    private val videoExtension = "mp4"

    /**
     * Three lessons numbered 1 to 3 through the private VideoModel helper below; the index goes
     * into the lesson id, thumbnail and video names, while title, image and mode are shared by all
     * three.
     */
    private val sitLessons =
        (1..3).map {
            VideoModel(
                name = "video_sit_command_$it",
                category = "training",
                thumbnail = "img_command_sit_$it.${imageExtension}",
                image = R.drawable.img_training_master_sit_command,
                title = "Master \"Sit\" Command!",
                video = "video_command_sit_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }


    /**
     * Toilet lessons for program 2, built the same way from the video_toilet_ and img_toilet_
     * prefixes.
     */
    private val toiletLessons =
        (1..3).map {
            VideoModel(
                name = "video_toilet_$it",
                category = "training",
                thumbnail = "img_toilet_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "No More Mess: Toilet Training!",
                video = "video_toilet_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Only two lessons here, since the range is 1..2; the other lesson lists hold three.
     */
    private val aloneLessons =
        (1..2).map {
            VideoModel(
                name = "video_leave_alone_$it",
                category = "training",
                thumbnail = "img_leave_alone_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "Independence Achieved: Alone Training!",
                video = "video_leave_alone_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Stop-barking lessons for program 3, numbered 1 to 3.
     */
    private val barkingLessons =
        (1..3).map {
            VideoModel(
                name = "video_stop_barking_$it",
                category = "training",
                thumbnail = "img_stop_barking_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "Stop barking",
                video = "video_stop_barking_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Stay lessons for program 5, three entries.
     */
    private val stayLessons =
        (1..3).map {
            VideoModel(
                name = "video_keep_stay_$it",
                category = "training",
                thumbnail = "img_keep_stay_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "Stay-Put Superstar!",
                video = "video_keep_stay_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Lie-down lessons for program 6, three entries.
     */
    private val lieDownLessons =
        (1..3).map {
            VideoModel(
                name = "video_lay_down_$it",
                category = "training",
                thumbnail = "img_lay_down_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "Down! Set! Lie Down!",
                video = "video_lay_down_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Leash lessons for program 7, three entries.
     */
    private val leashLessons =
        (1..3).map {
            VideoModel(
                name = "video_leash_pulling_$it",
                category = "training",
                thumbnail = "img_leash_pulling_$it.${imageExtension}",
                image = R.drawable.img_training_toilet,
                title = "Dog can call follow your name",
                video = "video_leash_pulling_$it.${videoExtension}",
                rewardType = -1,
                mode = NetworkMode.Online
            )
        }

    /**
     * Returns a new ArrayList on each call, in id order 1 to 7, where each program's level equals
     * its id.
     */
    override fun getLessons(): ArrayList<TrainingProgram> {
        // Local alias; trainingStates is read anew for each program in the loop below, so it
        // reflects what is stored at call time.
        val trainingPreferences = TrainingPreferences
            // Base programs without state; each name and description is fetched from the context
            // on every call, so it follows the context's current resources.
            val listData = listOf(
                TrainingProgram(
                    id = 1,
                    name = context.getString(R.string.master_sit_command),
                    description = context.getString(R.string.master_sit_command_description),
                    level = 1,
                    thumbnail = R.drawable.img_training_master_sit_command,
                    themeColor = -1547427,
                    videos = sitLessons
                ),
                TrainingProgram(
                    id = 2,
                    name = context.getString(R.string.toilet_training),
                    description = context.getString(R.string.toilet_training_description),
                    level = 2,
                    thumbnail = R.drawable.img_training_toilet,
                    themeColor = -13534782,
                    videos = toiletLessons
                ),
                TrainingProgram(
                    id = 3,
                    name = context.getString(R.string.stop_barking),
                    description = context.getString(R.string.stop_barking_description),
                    level = 3,
                    thumbnail = R.drawable.img_training_stop_barking,
                    themeColor = -674024,
                    videos = barkingLessons
                ),
                TrainingProgram(
                    id = 4,
                    name = context.getString(R.string.alone_training),
                    description = context.getString(R.string.alone_training_description),
                    level = 4,
                    thumbnail = R.drawable.img_training_alone,
                    themeColor = -10465885,
                    videos = aloneLessons
                ),
                TrainingProgram(
                    id = 5,
                    name = context.getString(R.string.stay_put_superstar),
                    description = context.getString(R.string.stay_put_superstar_description),
                    level = 5,
                    thumbnail = R.drawable.img_training_stay_put_superstar,
                    themeColor = -13993392,
                    videos = stayLessons
                ),
                TrainingProgram(
                    id = 6,
                    name = context.getString(R.string.lie_down),
                    description = context.getString(R.string.lie_down_description),
                    level = 6,
                    thumbnail = R.drawable.img_training_lie_down,
                    themeColor = -1146531,
                    videos = lieDownLessons
                ),
                TrainingProgram(
                    id = 7,
                    name = context.getString(R.string.walk_in_style_no_pulling),
                    description = context.getString(R.string.walk_in_style_no_pulling_description),
                    level = 7,
                    thumbnail = R.drawable.img_training_work,
                    themeColor = -11031843,
                    videos = leashLessons
                ),
            )
            // Each base program is rebuilt with its looked-up state added, and the results are
            // collected into an ArrayList.
            return listData.map { data ->
                val id = data.id
                val trainingState = try {
                    // Logs the id and the whole stored state collection once per program.
                    Logger.channel.log("trainingState joined $id ${trainingPreferences.trainingStates}")
                    // Throws if trainingStates is null or has no matching entry. The catch below
                    // then turns either case into NOT_COMPLETED.
                    val joinedResult = trainingPreferences.trainingStates!!.first {
                        // Matching is by substring, so the first entry whose text contains the
                        // id's digits is taken; for id 2 an entry "2-COMPLETED" matches.
                        it.contains(id.toString())
                    }
                    // stored entries look like "<id>-<state>"
                    val result = joinedResult.split("-")[1]
                    Logger.channel.log("trainingState $id $result")
                    // Compared with enum names, so stored text has to match a TrainingState name
                    // exactly, case included.
                    when (result) {
                        TrainingState.NEED_REWARDED.name -> {
                            // NEED_REWARDED holds only for non-premium users; premium users get
                            // NOT_COMPLETED, and a null premium flag throws here and is caught as
                            // NOT_COMPLETED.
                            if (!AppPreferences.isPremiumSubscribed!!) {
                                TrainingState.NEED_REWARDED
                            } else {
                                TrainingState.NOT_COMPLETED
                            }
                        }

                        // COMPLETED is kept whatever the premium status.
                        TrainingState.COMPLETED.name -> {
                            TrainingState.COMPLETED
                        }

                        else -> {
                            // Any other stored text, NOT_COMPLETED included, maps to
                            // NOT_COMPLETED.
                            TrainingState.NOT_COMPLETED
                        }
                    }

                } catch (e: Exception) {
                    // Errors are logged, not rethrown, so a bad entry affects only its own program
                    // and all seven programs are still returned.
                    Logger.channel.error(e)
                    TrainingState.NOT_COMPLETED
                }
                // Every base field passes through unchanged; only state is filled in.
                TrainingProgram(
                    id = data.id,
                    name = data.name,
                    description = data.description,
                    level = data.level,
                    thumbnail = data.thumbnail,
                    themeColor = data.themeColor,
                    videos = data.videos,
                    state = trainingState
                )
            }.toCollection(ArrayList())
    }
}

/**
 * The lesson fields mapped onto VideoModel: name is the lesson's id, title its shown name,
 * thumbnail and video the file names, rewardType the raw source id.
 */
private fun VideoModel(
    name: String, category: String, thumbnail: String, image: Int, title: String, video: String, rewardType: Int, mode: NetworkMode
) = VideoModel(
    idVideo = name, idCategory = category, imageUrl = thumbnail, imageRaw = image,
    name = title, sourceUrl = video, sourceRaw = rewardType, type = mode
)
