/*
 * Comparator that delegates by kind: 0 compares two audio selection lists, 1 uses
 * VideoTrackInfo.b, and any other value uses VideoTrackInfo.a. The element types must match the
 * kind, or the casts fail.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class b_2 implements Comparator {
    /**
     * Chosen once at construction; it fixes which comparison every compare call uses.
     */
    public final int c;

    public b_2(int kind) {
        this.c = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int i = this.c;
        if (i == 0) {
            return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) lhs, (List) rhs);
        }
        if (i != 1) {
            return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) lhs, (DefaultTrackSelector.VideoTrackInfo) rhs);
        }
        return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) lhs, (DefaultTrackSelector.VideoTrackInfo) rhs);
    }
}
