/*
 * Executor that posts every command to the stored Handler. The switch on c has only a default
 * branch, so each value of c behaves the same.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class g_2 implements Executor {
    public final int c;
    public final Handler d;

    public g_2(int i, Handler handler) {
        this.c = i;
        this.d = handler;
    }

    @Override
    public void execute(Runnable command) {
        switch (this.c) {
            default:
                this.d.post(command);
                break;
        }
    }
}
