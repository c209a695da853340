package app.base

import androidx.lifecycle.ViewModel

/**
 * Abstract, so it serves only as a supertype; it adds nothing to ViewModel.
 */
abstract class BaseScreen : ViewModel() {

}
