/*
 * Picks a factory and extras for an owner, builds a w0_2 from the owner's store, then asks it for
 * an instance of the requested class. It asks by key when one is given.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable

import m5.j_2
import m5.u0_2
import m5.w0_2
import m5.z0_2

import sh.e_2

internal fun <VM : u0_2> createViewModel(
    owner: z0_2,
    modelClass: Class<VM>,
    key: String?,
    factory: w0_2.b_2?,
    extras: n5.a_2,
): VM {
    // A passed factory always wins and is used with the passed extras, whatever type the owner
    // has.
    val provider = if (factory != null) {
        w0_2(
           owner.getViewModelStore(),
            factory, extras,
        )
    } else if (owner is j_2) {
        w0_2(
            owner.getViewModelStore(),
            owner.getDefaultViewModelProviderFactory(), extras,
        )
    } else {
        // Reached only when factory is null and owner is not j_2. The shared w0_2.c_2 instance is
        // used, created and stored in w0_2.c_2.a on first use, and the passed extras are replaced
        // by n5.a_2.a_3.b.
        w0_2(
            owner.getViewModelStore(),
            if (owner is j_2) {
                owner.getDefaultViewModelProviderFactory()
            } else {
                w0_2.c_2.a ?: w0_2.c_2().also {
                    w0_2.c_2.a = it
                }
            },
            if (owner is j_2) {
                owner.getDefaultViewModelCreationExtras()
            } else {
                n5.a_2.a_3.b
            }
        )
    }
    return if (key != null) {
        provider.b(modelClass, key)
    } else {
        provider.a(modelClass)
    }
}

@Composable
internal fun viewModel(
    modelClass: Class<u0_2>,
    owner: z0_2,
    factory: e_2?,
): u0_2 {
    // The key is always null here, so the provider's a(modelClass) path is taken.
    return createViewModel(
        owner = owner,
        modelClass = modelClass,
        key = null,
        factory = factory,
        extras = if (owner is j_2) {
            owner.getDefaultViewModelCreationExtras()
        } else {
            n5.a_2.a_3.b
        },
    )
}
