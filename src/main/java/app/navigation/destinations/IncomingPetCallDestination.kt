/*
 * Carries a Contact to IncomingCallScreen inside the route path. createRoute serializes the
 * contact and fills the {contact} segment, the ContactType argument type decodes it, and
 * parseArguments pulls the Contact out of the bundle into NavArgs.
 */
package app.navigation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.fakecall.IncomingCallScreen
import app.model.Contact
import app.navigation4.DestinationEntry
import app.navigation3.DestinationScope
import navigation2.Direction
import navtypes.ContactType
import app.util.encoding.UrlCodec
import routing.directionOf

object IncomingPetCallDestination : AppDestination<IncomingPetCallDestination.NavArgs> {
    /**
     * routeName is a getter with no backing field, so it already returns "incoming_pet_call_" here
     * even though it is declared further down. route therefore becomes
     * "incoming_pet_call_/{contact}".
     */
    override val route: String = "${routeName}/{contact}"
    override fun parseArguments(bundle: Bundle?): NavArgs {
        return NavArgs(
            contact = ContactType.fromBundle(bundle, ContactNavArgConfig.name)
                ?: throw RuntimeException("'${ContactNavArgConfig.name}' argument is mandatory, but was not present!")
        )
    }

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument(ContactNavArgConfig.name, ContactNavArgConfig)
    )

    override val routeName get() = "incoming_pet_call_"

    data class NavArgs(
        val contact: Contact,
    )

    // The contact is serialized and encoded so it can be embedded in the route.
    fun createRoute(contact: Contact): Direction =
        directionOf("incoming_pet_call_/" + UrlCodec.encodeUri(ContactType.serializeAsValue(contact)))

    @Composable
    override fun composeContent(
        entry: DestinationEntry<NavArgs>,
        dependenciesContainerBuilder: @Composable DestinationScope<NavArgs>.() -> Unit,
    ) {
        val args = entry.args
        IncomingCallScreen(entry.route, args.contact)
    }

    override fun reset() {
    }

    override fun release() {
    }

    object ContactNavArgConfig : (NavArgumentBuilder) -> Unit {
        override fun invoke(navArg: NavArgumentBuilder) {
            navArg.type = ContactType
        }

        /**
         * Must equal the {contact} placeholder in route for the segment to land under this key.
         */
        val name: String = "contact"

    }
}
