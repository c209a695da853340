/*
 * Supplies a value by passing the stored host to HostActivity.createDefault on each invoke.
 */
package app.tasks;

import functions.ResultSupplier;

public final class ValueSupplier implements ResultSupplier {
  public final HostActivity host;

  public ValueSupplier(HostActivity host)
  {
    this.host = host;
  }

  @Override
  public final Object invoke()
  {
    return HostActivity.createDefault(host);
  }
}
