package app.geo

import app.lottie.compose.CoordPacker
import places.Place
import places.TagFinder
import places.TagKeys
import geometry.PackedLatLng
import kotlin.math.abs

object RouteUtils {

    /**
     * Merges the lat/lng deltas between consecutive places; true when there are
     * fewer than two places or the merged lng delta is smaller than the lat delta.
     */
    fun isTightCluster(places: ArrayList<Place>): Boolean {
        // With one place, zipWithNext yields an empty list, and reduce below would throw on it.
        if (places.size < 2) return true

        val diffs = places.zipWithNext { a, b ->
            PackedLatLng(
                CoordPacker.pack(
                    abs(a.bounds.location.lat - b.bounds.location.lat),
                    abs(a.bounds.location.lng - b.bounds.location.lng)
                )
            )
        }

        // Folds every pair's packed deltas with PackedLatLng.merge; diffs holds at least one entry
        // here.
        val maxDiff = diffs.reduce { a, b -> PackedLatLng(PackedLatLng.merge(a.value, b.value)) }

        // The comparison is strict, so equal lng and lat deltas give false.
        return maxDiff.lng < maxDiff.lat
    }

    /**
     * Check if place has a special tag
     */
    fun hasSpecialTag(place: Place): Boolean =
        TagFinder.find(place.tags, TagKeys.SPECIAL_1) != null ||
                TagFinder.find(place.tags, TagKeys.SPECIAL_2) != null
}
