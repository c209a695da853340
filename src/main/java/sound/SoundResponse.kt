/*
 * Sound item model that kotlinx.serialization handles under a fixed serial name and Android can
 * pass in Parcels. writeToParcel and CREATOR must match field for field: three strings in order,
 * then both flags as ints.
 */
package sound

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.lannenix.data.model.sound.SoundResponse")
data class SoundResponse(
    val source: String = "",
    val image: String = "",
    var name: String = "",
    var isPremium: Boolean = false,
    var isFavorite: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(image)
        out.writeString(name)
        // Booleans go out as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if(isPremium) 1 else 0)
        out.writeInt(if(isFavorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundResponse> {
            // Reads must follow the write order exactly.
            override fun createFromParcel(parcel: Parcel) = SoundResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<SoundResponse>(size)
        }
    }
}
