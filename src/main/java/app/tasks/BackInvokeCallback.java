/*
 * Implements the platform back-invoked callback by dispatching on action: 0 runs the stored
 * ResultSupplier after a non-null parameter check, and any other value calls onBackPressed on the
 * stored ActivityDelegate.
 */
package app.tasks;

import android.window.OnBackInvokedCallback;

import delegate.ActivityDelegate;

import functions.ResultSupplier;

import runtime.Intrinsics;

public final class BackInvokeCallback
  implements OnBackInvokedCallback {
  public final int action;
  public final Object target;

  public BackInvokeCallback(Object target, int action)
  {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onBackInvoked()
  {
    switch (action)
    {
    case 0: 
    {
      ResultSupplier callback = (ResultSupplier)target;
      Intrinsics.checkNotNullParameter(callback, "$onBackInvoked");
      callback.invoke();
      return;
    }
    default: 
      ((ActivityDelegate)target).onBackPressed();
      return;
    }
  }
}
