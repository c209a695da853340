/*
 * Carries one sound's category id, image, name, source and type, plus premium and favorite flags,
 * and parcels them by hand. writeToParcel writes nine values in a fixed order, and SoundCreator
 * reads them back in exactly that order.
 */
package com.example.lannenix.data.model.sound

import android.os.Parcel
import android.os.Parcelable
import app.model.StabilityMarker as BaseModel
import sound.NetworkMode as ItemType

data class SoundModel(
    val idCategory: String = "",
    val imageUrl: String = "",
    val imageRaw: Int = 0,
    val name: String = "Funny",
    val sourceUrl: String = "",
    val sourceRaw: Int = 0,
    val type: ItemType = ItemType.Online,
    var isPremium: Boolean = false,
    var isFavorite: Boolean = false
) : BaseModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundModel> = SoundCreator()
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idCategory)
        out.writeString(imageUrl)
        out.writeInt(imageRaw)
        out.writeString(name)
        out.writeString(sourceUrl)
        out.writeInt(sourceRaw)
        out.writeString(type.name)
        // Each flag is sent as an int, true as 1 and false as 0, and the creator turns any nonzero
        // int back into true.
        out.writeInt(if (isPremium) 1 else 0)
        out.writeInt(if (isFavorite) 1 else 0)
    }

    override fun describeContents() = 0


    class SoundCreator : Parcelable.Creator<SoundModel> {
        override fun createFromParcel(parcel: Parcel) =
            SoundModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                ItemType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

        override fun newArray(size: Int) = arrayOfNulls<SoundModel>(size)
    }


}
