/*
 * Adapts native ads for the mediation layer: AbstractNativeAdapter handles loading, and this class
 * overrides view tracking so the SDK handler learns which views are clickable. trackViews takes
 * only the clickable asset map, drops two asset keys, and registers the container with the
 * remaining views and the inherited campaign; untrackView unregisters the same view. Both calls do
 * nothing while handler is null.
 */
package ads.mintegral;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.AbstractNativeAdapter;

/**
 * Native ad adapter: delegates to AbstractNativeAdapter.
 *
 * trackViews override leaves out the views under the asset keys
 * "3011" and "3012" before registering with MBNativeHandler.
 */
public final class NativeAdapter extends AbstractNativeAdapter {
    public MBNativeHandler handler;

    public NativeAdapter(
            @NonNull MediationNativeAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback
    ) {
        super(adConfiguration, callback);
    }

    @Override
    public final void trackViews(@NonNull View containerView, @NonNull Map<String, View> clickableAssetViews, @NonNull Map<String, View> nonClickableAssetViews) {
        // Copied so removing keys leaves the caller's map untouched; the non-clickable map is
        // never merged, so those views are not registered.
        Map<String, View> allAssetViews = new HashMap<>(clickableAssetViews);
        allAssetViews.remove("3011");
        allAssetViews.remove("3012");
        // HashMap keeps no order, so the order of views in this list is unspecified.
        List<View> clickables = new ArrayList<>(allAssetViews.values());
        if (handler != null) {
            handler.registerView(containerView, clickables, campaign);
        }
    }

    @Override
    public final void untrackView(View view) {
        if (handler != null) {
            // The list built in trackViews is not kept, so the clickable views are looked up again
            // from the view itself.
            handler.unregisterView(view, AbstractNativeAdapter.findClickableView(view), campaign);
        }
    }
}
