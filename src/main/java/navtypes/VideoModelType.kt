/*
 * Navigation argument type that carries VideoModel as a Parcelable.
 */
package navtypes

import app.video.VideoModel

object VideoModelType : ParcelableNavType<VideoModel>(VideoModel::class.java)
