/*
 * Serializable contact record; @SerialName fixes its serialized type name, so encoded data does
 * not depend on the Kotlin class name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.lannenix.data.model.Contact")
data class Contact(
    val id: String,
    val image: Int = -1,
    val subImage: Int = -1,
    val name: String,
    val phoneNum: String,
    val video: String = "",
    val videoResource: Int = -1,
    val imageUrl: String = "",
    val subImageUrl: String = "",
) {
    /**
     * Builds a URL-based contact: both resource ids become -1 and the phone number is a fixed
     * constant.
     */
    constructor(id : String, name : String, video: String, imageUrl: String, subImageUrl: String) : this(id, -1,  -1, name, "0001010101", video, -1, imageUrl, subImageUrl)
}
