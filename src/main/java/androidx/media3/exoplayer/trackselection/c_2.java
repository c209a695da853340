/*
 * Comparator whose kind selects the ordering: 0 compares video selection lists, 1 compares
 * VideoTrackInfo with a, 2 compares Format objects through BaseTrackSelection.a, and any other
 * value compares Integers through DefaultTrackSelector.a. A mismatched element type throws
 * ClassCastException.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

import java.util.Comparator;
import java.util.List;

public final class c_2 implements Comparator {
    public final int c;

    public c_2(int kind) {
        this.c = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) lhs, (List) rhs);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) lhs, (DefaultTrackSelector.VideoTrackInfo) rhs);
            case 2:
                return BaseTrackSelection.a((Format) lhs, (Format) rhs);
            default:
                return DefaultTrackSelector.a((Integer) lhs, (Integer) rhs);
        }
    }
}
