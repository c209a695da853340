/*
 * Text-and-image pair that can be passed through Android Parcels; writeToParcel and
 * createFromParcel must handle the two strings in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class HumanToPetModel(
    val text: String = "",
    val image: String = ""
): Parcelable {
    /**
     * Computed from image at construction and never parcelled, so it is rebuilt on recreation.
     */
    val imageUrl: String = "https://media.example/dog-translator/dogToHuman/" + image

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HumanToPetModel> {
        override fun createFromParcel(parcel: Parcel): HumanToPetModel {
            // Reads text, then image; a null string throws.
            return HumanToPetModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HumanToPetModel?> {
            return arrayOfNulls(size)
        }
    }
}
