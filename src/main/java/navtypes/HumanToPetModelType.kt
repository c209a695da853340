/*
 * Navigation argument type that carries HumanToPetModel as a Parcelable.
 */
package navtypes

import app.model.HumanToPetModel

object HumanToPetModelType : ParcelableNavType<HumanToPetModel>(HumanToPetModel::class.java)
