/*
 * Contract for anything that supplies the list of training programs.
 */
package training.data

import app.model.TrainingProgram

interface LessonSource {
    fun getLessons(): ArrayList<TrainingProgram>
}
