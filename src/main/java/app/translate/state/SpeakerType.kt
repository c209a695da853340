/*
 * Enumerates the three speaker kinds: human, cat or dog.
 */
package app.translate.state

enum class SpeakerType { Human, Cat, Dog }
