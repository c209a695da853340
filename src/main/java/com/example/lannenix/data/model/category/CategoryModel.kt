/*
 * Holds one category entry and parcels it by hand. writeToParcel writes five values in a fixed
 * order, and CategoryCreator reads them back in that same order to rebuild the model.
 */
package com.example.lannenix.data.model.category

import android.os.Parcel
import android.os.Parcelable
import app.model.StabilityMarker as BaseModel
import sound.NetworkMode as ItemType

data class CategoryModel(
    val id: String = "",
    val imageUrl: String = "",
    val imageRaw: Int = 0,
    val name: String = "",
    val type: ItemType = ItemType.Online,
) : BaseModel(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = CategoryCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeInt(imageRaw)
        out.writeString(name)
        // The enum goes by constant name and comes back through valueOf, which throws on a name it
        // does not know.
        out.writeString(type.name)
    }

    override fun describeContents() = 0

    class CategoryCreator : Parcelable.Creator<CategoryModel> {
        /**
         * Reads must follow the write order above, so a new field needs a matching change on both
         * sides.
         */
        override fun createFromParcel(parcel: Parcel) =
            CategoryModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ItemType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<CategoryModel>(size)
    }
}
