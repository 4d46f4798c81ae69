/*
 * A Timeline with no windows or periods: both counts are zero, a uid lookup always misses with -1,
 * and every index-based accessor throws IndexOutOfBoundsException because no index is valid.
 */
package unnamed;

public final class EmptyTimeline extends Timeline {
    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Any uid, including null, is reported as absent.
        return -1;
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionMs) {
        // With a count of zero even index 0 is out of range, so the passed Window is never filled.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }
}
