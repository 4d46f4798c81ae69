// Stand-in for the ads SDK's VideoOptions, under the name the save screen calls: `fv.a` is its
// Builder (`b` setStartMuted, `a` build).
package unnamed;

public class fv {

    public final boolean startMuted;

    public fv(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a {
        public boolean startMuted = true;

        public a b(boolean muted) {
            startMuted = muted;
            return this;
        }

        public fv a() {
            return new fv(startMuted);
        }
    }
}
