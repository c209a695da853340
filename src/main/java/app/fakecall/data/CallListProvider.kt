/*
 * Declares the contract for loading a pet type's fake-call contact list as a Flow.
 */
package app.fakecall.data

import app.model.Contact
import app.model.PetType
import kotlinx.coroutines.flow.Flow

interface CallListProvider {
    fun loadCallList(type: PetType): Flow<List<Contact>>
}
