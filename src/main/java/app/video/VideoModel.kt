/*
 * Describes one video: its ids, remote URLs and raw resource ids for the image and the source,
 * plus a NetworkMode. It is made Parcelable by hand. writeToParcel and createFromParcel must keep
 * the same field order.
 */
package app.video

import android.os.Parcel
import android.os.Parcelable

import app.model.StabilityMarker
import sound.NetworkMode

data class VideoModel(
    val idVideo: String,
    val idCategory: String,
    val imageUrl: String,
    val imageRaw: Int,
    val name: String,
    val sourceUrl: String,
    val sourceRaw: Int,
    val type: NetworkMode,
    ): StabilityMarker(), Parcelable {

    /**
     * This no-argument form fills in empty strings, zero resource ids and the Online mode.
     */
    constructor() : this(
        "", "", "", 0, "", "", 0, NetworkMode.Online
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idVideo)
        parcel.writeString(idCategory)
        parcel.writeString(imageUrl)
        parcel.writeInt(imageRaw)
        parcel.writeString(name)
        parcel.writeString(sourceUrl)
        parcel.writeInt(sourceRaw)
        // The mode is written by its enum name, so reading needs a NetworkMode constant with that
        // exact name, or valueOf throws.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoModel> {
        override fun createFromParcel(parcel: Parcel): VideoModel {
            // Fields are read back in the exact order they were written; a null string read fails
            // the non-null assertion and throws.
            return VideoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                NetworkMode.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
