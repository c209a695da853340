/*
 * Comparator picked by kind: 0 uses VideoTrackInfo.b, 1 uses VideoTrackInfo.a, and any other value
 * compares Integers through DefaultTrackSelector.e. Arguments must be of the type the kind
 * expects, or the casts throw.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class h_2 implements Comparator {
    public final int c;

    public h_2(int i) {
        this.c = i;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            default:
                return DefaultTrackSelector.e((Integer) obj, (Integer) obj2);
        }
    }
}
