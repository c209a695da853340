/*
 * Delivers a result that needs no launched activity into the host's result registry, using the key
 * registered for the request code. If a callback is registered, the result goes to it only when
 * the key is still marked launched; without a callback the value is parked as a parsed pending
 * result under that key.
 */
package app.tasks;

import contracts.ResultContract;

import results.ResultCallback;
import results.ResultRegistry;

/**
 * Delivers a result that was available without launching anything.
 */
public final class ResultDelivery implements Runnable {
  public final HostActivity.ActivityRegistry channel;

  public final int index;

  public final ResultContract.SynchronousResult result;

  public ResultDelivery(HostActivity.ActivityRegistry channel, int index, ResultContract.SynchronousResult result)
  {
    this.channel = channel;
    this.index = index;
    this.result = result;
  }

  @Override
  public final void run()
  {
    ResultRegistry registry = this.channel;
    int requestCode = index;
    Object value = result.value;
    String key = (String)registry.rcToKey.get(requestCode);
    // An unknown request code delivers nothing and stores nothing.
    if (key != null)
    {
      ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry)registry.keyToCallback.get(key);
      if (entry != null)
      {
        ResultCallback callback = entry.callback;
        if (callback != null)
        {
          // Removing the key both tests and clears the launched mark, so a second delivery for the
          // same key is dropped.
          if (registry.launchedKeys.remove(key)) {
            callback.onActivityResult(value);
          }
          return;
        }
      }
      // nobody is listening yet, so keep the result for later
      registry.pendingResults.remove(key);
      registry.parsedPendingResults.put(key, value);
    }
  }
}
