/*
 * Serves two roles with the same four fields, which are read differently in each. As a track info
 * factory, create passes a selector, its parameters, the flag and an int array, in that order, to
 * DefaultTrackSelector.b together with the per-renderer arguments. As a completion listener, the
 * same slots hold an owner handle, a TaskCompletionSource, a delay flag and an InstallationResult.
 * On completion the task fails on error; otherwise it may first wait up to two seconds for a latch
 * and then sets the result. Only the methods that match how the object was built can be used
 * without a ClassCastException.
 */
package androidx.media3.exoplayer.trackselection;

import adapter.LatchWaiter;

import androidx.media3.common.TrackGroup;

import callbacks.OnCompleteListener;

import com.google.android.gms.tasks.TaskCompletionSource;

import handles.OwnerHandle;

import installation.AppExecutors;
import installation.InstallationResult;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class a_2 implements DefaultTrackSelector.TrackInfo.Factory, OnCompleteListener {
    /**
     * Selector for create, owner handle for onComplete.
     */
    public final Object d;
    /**
     * Selector parameters for create, task completion source for onComplete.
     */
    public final Object e;
    /**
     * In onComplete, true makes it wait on the latch before completing the task.
     */
    public final boolean c;
    /**
     * The int array for create, or the installation result that onComplete delivers.
     */
    public final Object f;

    public a_2(boolean awaitLatch, Object owner, Object taskSource, Object value) {
        this.d = owner;
        this.e = taskSource;
        this.c = awaitLatch;
        this.f = value;
    }

    @Override
    public List create(int rendererIndex, TrackGroup group, int[] supportedTrackIndices) {
        return DefaultTrackSelector.b((DefaultTrackSelector) this.d, (DefaultTrackSelector.Parameters) this.e, this.c, (int[]) this.f, rendererIndex, group, supportedTrackIndices);
    }

    @Override
    public void onComplete(Exception error) {
        try {
            OwnerHandle owner = (OwnerHandle) this.d;
            TaskCompletionSource taskSource = (TaskCompletionSource) this.e;
            boolean delaySync = this.c;
            InstallationResult result = (InstallationResult) this.f;
            if (error != null) {
                // trySetException leaves an already completed task alone instead of throwing, and
                // no result is set after an error.
                taskSource.trySetException(error);
                return;
            }
            if (delaySync) {
                CountDownLatch latch = new CountDownLatch(1);
                // The latch is local and goes only to this LatchWaiter on its own thread, so only
                // that code can count it down.
                new Thread(new LatchWaiter(29, owner, latch)).start();
                TimeUnit unit = TimeUnit.SECONDS;
                ExecutorService executor = AppExecutors.executor;
                // Wait up to two seconds for the latch; an interrupt is restored only after waiting.
                boolean wasInterrupted = false;
                try {
                    // The deadline is fixed once, so after an interrupt only the time left is
                    // waited: interrupted at 0.5 s, the next await gets about 1.5 s. A past
                    // deadline gives a negative wait, and await then returns at once.
                    long timeDeltaNanos = unit.toNanos(2L);
                    long deadlineNanos = System.nanoTime() + timeDeltaNanos;
                    while (true) {
                        try {
                            // Whether await returns true or false is not checked, so the result is
                            // set whether the latch opened or the two seconds ran out.
                            latch.await(timeDeltaNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException ex) {
                            wasInterrupted = true;
                            timeDeltaNanos = deadlineNanos - System.nanoTime();
                        }
                    }
                    // The caught interrupt cleared the thread's flag, so it is set again once
                    // waiting is done, on both the normal path and the exception path.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                } catch (Throwable th) {
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
            }
            // Reached both with and without the delay; trySetResult does nothing if the task is
            // already complete.
            taskSource.trySetResult(result);
        } catch (Throwable th2) {
            // Rethrows anything unchanged and unchecked through the same generic-cast trick as
            // below.
            throw sneakyThrow(th2);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
