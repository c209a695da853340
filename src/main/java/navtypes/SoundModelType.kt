/*
 * Navigation argument type that carries SoundModel as a Parcelable.
 */
package navtypes

import com.example.lannenix.data.model.sound.SoundModel

object SoundModelType : ParcelableNavType<SoundModel>(SoundModel::class.java)
