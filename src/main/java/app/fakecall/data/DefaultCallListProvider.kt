/*
 * Supplies a fixed catalogue of fake-call contacts per pet type: loadCallList builds one of two
 * hard-coded lists and returns it as a Flow that emits it once. Each entry is written with
 * catalogue-style argument names and goes through the private Contact factory at the end of the
 * file, which renames them onto the model's id, name, video, imageUrl and subImageUrl. Nothing is
 * cached, fetched or stored between calls. Calls may therefore come in any order, and editing a
 * literal changes what the next call returns.
 */
package app.fakecall.data

import app.model.Contact
import app.model.PetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Has no fields or constructor arguments, so every instance behaves the same and one can be shared
 * freely by callers that hold a CallListProvider. All data is compiled in. The URLs are kept as
 * plain strings inside the contacts and are neither checked nor loaded here, so a broken link only
 * shows up wherever a Contact's video or images are later used. Adding a contact means adding a
 * literal to the matching branch, and its position there is its position in the emitted list.
 */
class DefaultCallListProvider : CallListProvider {
    /**
     * result is chosen when loadCallList is called, not when its Flow is collected, so every
     * collection of the returned Flow emits that one list instance. Collecting it twice gives the
     * same ten objects, while calling loadCallList twice builds two separate lists. Both lists
     * come from listOf, so a collector can't add or remove entries through List. In the cat list
     * only cat_1_old carries the first dialog image, and the other nine cat entries share a second
     * one, whereas all ten dog entries share the first.
     */
    override fun loadCallList(type: PetType): Flow<List<Contact>> {
        // Only Dog selects the dog list; every other PetType value falls through to else and gets
        // the cat list. Both lists hold ten contacts, and callers receive them in the order
        // written here.
        val result = when (type) {
            // Ids run dog_1_old, dog_2_old, then dog_1 to dog_8, and the dog and cat prefixes keep
            // them distinct within and across both lists. Ids are lowercase while the video file
            // names start with a capital Dog_, and the two _old entries use a different thumbnail
            // naming, so a URL can't be derived from an id; each one is spelled out. Traced
            // through the factory, the Corgi entry becomes id "dog_3", name "Corgi", video its
            // Dog_3 clip, imageUrl its own thumbnail and subImageUrl the dialog image shared by
            // every dog entry.
            PetType.Dog -> listOf(
                Contact(
                    name = "dog_1_old",
                    displayName = "Maltese",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/dog_1_old.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/fake_call_dog_1.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_2_old",
                    displayName = "French Bulldog",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/dog_2_old.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/fake_call_dog_2.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_1",
                    displayName = "Husky",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_1.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_1.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_2",
                    displayName = "Labrador",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_2.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_2.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_3",
                    displayName = "Corgi",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_3.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_3.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_4",
                    displayName = "Cute dog",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_4.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_4.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_5",
                    displayName = "Samoyed",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_5.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_5.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_6",
                    displayName = "Pitiful",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_6.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_6.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_7",
                    displayName = "Labrador Husky",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_7.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_7.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "dog_8",
                    displayName = "Bulldog",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/dog-compressed/Dog_8.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_dog_8.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
            )

            else -> listOf(
                Contact(
                    name = "cat_1_old",
                    displayName = "Lovely",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/cat_1_old.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/fake_call_cat_1.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_1.webp"
                ),
                Contact(
                    name = "cat_2_old",
                    displayName = "Likeable",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/cat_2_old.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/fake_call_cat_2.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_1",
                    displayName = "Gray Wolf",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_1.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_1.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_2",
                    displayName = "So cute",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_2.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_2.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_3",
                    displayName = "Funny",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_3.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_3.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_4",
                    displayName = "Meow",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_4.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_4.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_5",
                    displayName = "Confused",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_5.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_5.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_6",
                    displayName = "Naughty",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_6.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_6.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_7",
                    displayName = "Calling",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_7.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_7.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                ),
                Contact(
                    name = "cat_8",
                    displayName = "Play with me",
                    videoUrl = "https://pet-media.example/dog-translator/fake-call/cat-compressed/Cat_8.mp4",
                    thumbnailUrl = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/thumbnail_cat_8.webp",
                    dialogThumbnail = "https://pet-media.example/dog-translator/fake-call/video-thumbnail/image_fake_call_2.webp"
                )
            )
        }
        // flow { } yields a cold Flow: the block runs once per collector, emits the single list
        // and then completes, so a collector waiting for later updates sees only this one value.
        // No dispatcher is set, so the emission happens in the collector's own coroutine. Because
        // result is captured rather than rebuilt inside the block, no Contact objects are created
        // during collection, and every collector receives the same list that was built when
        // loadCallList ran.
        return flow { emit(result) }
    }
}

/**
 * The catalogue's field names mapped onto Contact: name is the id (dog names keep "dog", which
 * picks the dog animation), displayName the shown name, the thumbnails the two image URLs.
 */
private fun Contact(name: String, displayName: String, videoUrl: String, thumbnailUrl: String, dialogThumbnail: String) =
    Contact(id = name, name = displayName, video = videoUrl, imageUrl = thumbnailUrl, subImageUrl = dialogThumbnail)
