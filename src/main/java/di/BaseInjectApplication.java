package di;

import android.app.Application;

/**
 * Application root; a() always delegates to this single componentManager.
 */
public abstract class BaseInjectApplication extends Application implements wh.b_2 {
    public final th.d_2 componentManager =
            new th.d_2(new th.e_2() {
            });

    @Override
    public final Object a() {
        return this.componentManager.a();
    }
}
