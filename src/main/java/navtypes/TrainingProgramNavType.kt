/*
 * Navigation argument type that carries TrainingProgram as a Parcelable.
 */
package navtypes

import app.model.TrainingProgram

object TrainingProgramNavType : ParcelableNavType<TrainingProgram>(TrainingProgram::class.java)
