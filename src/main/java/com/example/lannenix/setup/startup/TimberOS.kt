/*
 * An App Startup initializer whose create does nothing and that depends on no other initializer.
 */
package com.example.lannenix.setup.startup

import android.content.Context
import androidx.startup.Initializer

class TimberOS : Initializer<Unit> {
  override fun create(context: Context) {
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
