/*
 * Injects an activity once, when its context first becomes available. BaseInjectActivity registers
 * this listener in its constructor, and onContextAvailable casts the generated component to
 * InjectorEntryPoint and calls inject().
 */
package di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.example.lannenix.MainActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final BaseInjectActivity activity;

    public ActivityInjector(BaseInjectActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // Setting the flag before injecting makes later context callbacks skip the block.
            this.activity.injected = true;
            InjectorEntryPoint injectorEntryPoint = (InjectorEntryPoint) this.activity.generatedComponent();
            // This cast requires a MainActivity; any other subclass throws ClassCastException
            // here.
            MainActivity activity = (MainActivity) this.activity;
            injectorEntryPoint.inject();
        }
    }
}
