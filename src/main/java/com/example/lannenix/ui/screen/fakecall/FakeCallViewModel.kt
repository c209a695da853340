/*
 * Loads the dog and cat contact lists for the fake call screen in two parallel IO coroutines
 * started at creation, merging each result into one state flow that the UI observes. Both jobs
 * share the isLoading and exception fields, so whichever job finishes first clears loading while
 * the other may still be running, and a failure in either job replaces exception.
 */
package com.example.lannenix.ui.screen.fakecall

import app.lannenix.ui.BaseAlertException
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.fakecall.data.CallListProvider
import app.util2.toError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.Contact
import app.model.PetType
import config.Options as BaseState

class FakeCallViewModel(private val fakeCallRepository: CallListProvider) : BaseScreen() {
  data class FakeCallState(
    override val isLoading: Boolean = false,
    override val exception: BaseAlertException? = null,
    val dogContacts: List<Contact> = emptyList(),
    val catContacts: List<Contact> = emptyList(),
  ) : BaseState()

  /**
   * Starts loading so the screen shows progress before either coroutine has run.
   */
  private val _state = MutableStateFlow(FakeCallState(isLoading = true))
  val state = _state.asStateFlow()

  init {
    viewModelScope.launch(Dispatchers.IO) {
      // pettype is never reassigned, so every item from this flow is stored in dogContacts.
      var pettype = PetType.Dog
      _state.update {
        it.copy(isLoading = true)
      }
      fakeCallRepository.loadCallList(pettype)
        .catch { error ->
          _state.update {
            it.copy(
              isLoading = false,
              exception = error.toError(),
            )
          }
        }
        .collect { data ->
          if (pettype == PetType.Dog) {
            // update applies its change atomically, so concurrent writes from the two jobs do not
            // drop each other's list.
            _state.update {
              it.copy(dogContacts = data, isLoading = false)
            }
          } else {
            _state.update {
              it.copy(catContacts = data, isLoading = false)
            }
          }

        }
    }
    viewModelScope.launch(Dispatchers.IO) {
      // Fixed at Cat, so every item collected below takes the else branch and is stored in
      // catContacts.
      var pettype = PetType.Cat
      _state.update {
        it.copy(isLoading = true)
      }
      fakeCallRepository.loadCallList(pettype)
        .catch { error ->
          _state.update {
            it.copy(
              isLoading = false,
              exception = error.toError(),
            )
          }
        }
        .collect { data ->
          if (pettype == PetType.Dog) {
            _state.update {
              it.copy(dogContacts = data, isLoading = false)
            }
          } else {
            // Each emission replaces the whole cat list and clears isLoading, even if the dog job
            // is still loading.
            _state.update {
              it.copy(catContacts = data, isLoading = false)
            }
          }

        }
    }
  }

}
