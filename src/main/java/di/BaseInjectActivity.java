package di;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import m5.w0_2;

public abstract class BaseInjectActivity extends AppCompatActivity
        implements wh.b_2 {

    public volatile th.a_2 componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseInjectActivity() {
        // Registered in the constructor so injection is hooked before any context becomes
        // available.
        this.addOnContextAvailableListener(new ActivityInjector(this));
    }

    @Override
    public final Object a() {
        // Double-checked creation: volatile plus componentLock allow only one th.a_2 per activity,
        // even when called from several threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new th.a_2(this);
                }
            }
        }

        return this.componentManager.a();

    }

    @Override
    public final w0_2.b_2 getDefaultViewModelProviderFactory() {

        w0_2.b_2 defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        sh.b_2 viewModelComponent = ((sh.a_2) d8.b_2.p(sh.a_2.class, this)).a();
        viewModelComponent.getClass();
        if (getIntent() != null) {
            getIntent().getExtras();
        }


        // A null default factory throws NullPointerException here.
        return new sh.e_2(viewModelComponent.a, Objects.requireNonNull(defaultViewModelProviderFactory), viewModelComponent.b);
    }
}
