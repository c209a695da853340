/*
 * Uppercases the first letter of each space-separated word and drops the spaces, so "my dog"
 * becomes "MyDog".
 */
package app.util2

import java.util.Locale

fun String.capitalizeWords(): String =
    split(" ").joinToString("") { word ->
        word.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    }
