/*
 * Routes to the endCall screen through "end_call_/{contact}", carrying a Contact as its only
 * argument. createRoute writes the path, and ContactType.fromBundle reads it back. For that
 * reason, both sides must use the same ContactType serialization and the same "contact" key.
 * composeContent then hands entry.route and the decoded contact to endCall.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.util.encoding.UrlCodec
import app.fakecall.endCall
import app.model.Contact
import navigation2.Direction
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navtypes.ContactType
import routing.directionOf

/**
 * [Destination] for [endCall].
 */
object EndCallDestination : AppDestination<EndCallDestination.NavArgs> {
    private const val PATH = "end_call_"

    /**
     * The contact is serialized with ContactType.serializeAsValue, then passed through
     * UrlCodec.encodeUri. The result fills the single path segment that follows PATH, matching the
     * {contact} placeholder in route.
     */
    fun createRoute(contact: Contact): Direction {
        return directionOf(route = "$PATH/${UrlCodec.encodeUri(ContactType.serializeAsValue(contact))}")
    }

    override val routeName: String = "$PATH"

    /**
     * routeName equals PATH, so this template and createRoute's output share the prefix
     * "end_call_/".
     */
    override val route: String = "$routeName/{contact}"

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("contact") {
            type = ContactType
        },
    )

    /**
     * When the bundle is null or fromBundle returns null, a RuntimeException is thrown, because
     * the screen cannot run without a contact.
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
        endCall(
            navigator = entry.route,
            contact = entry.args.contact,
        )
    }

    data class NavArgs(
        val contact: Contact,
    )
}
