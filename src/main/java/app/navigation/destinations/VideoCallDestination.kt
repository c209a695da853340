/*
 * Routes to callScreen through "video_call_/{contact}". createRoute builds the concrete path, and
 * ContactType decodes the contact back out of the bundle. The encoding in createRoute and the
 * decoding through ContactType must therefore stay paired. composeContent passes entry.route and
 * the parsed contact to callScreen as navigator and contact.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.fakecall.callScreen
import app.model.Contact
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navtypes.ContactType
import app.util.encoding.UrlCodec
import navigation2.Direction
import routing.directionOf

/**
 * [Destination] for [callScreen].
 */
object VideoCallDestination : AppDestination<VideoCallDestination.NavArgs> {
    private const val PATH = "video_call_"

    override val routeName: String = "$PATH"

    /**
     * Since routeName equals PATH, createRoute's "video_call_/<encoded>" output matches this
     * template.
     */
    override val route: String = "$routeName/{contact}"

    /**
     * The contact is serialized with ContactType and URL-encoded into the {contact} segment.
     */
    fun createRoute(contact: Contact): Direction =
        directionOf("$PATH/" + UrlCodec.encodeUri(ContactType.serializeAsValue(contact)))

    /**
     * Declaring ContactType here lets the navigation layer turn the {contact} segment back into a
     * value for parseArguments.
     */
    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("contact") {
            type = ContactType
        },
    )

    /**
     * A null bundle, or a null result from fromBundle, leads to a RuntimeException. The screen
     * therefore never receives a missing contact.
     */
    override fun parseArguments(bundle: Bundle?) = NavArgs(
        contact = ContactType.fromBundle(bundle, "contact")
            ?: throw RuntimeException("'contact' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        callScreen(
            navigator = entry.route,
            contact = entry.args.contact,
        )
    }

    data class NavArgs(
        val contact: Contact,
    )
}
