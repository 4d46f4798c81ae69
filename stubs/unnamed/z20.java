// Stand-in for the ads SDK's NativeAdOptions, under the name the save screen calls: `z20.a` is its
// Builder (`g` setVideoOptions, `a` build).
package unnamed;

public class z20 {

    public final fv videoOptions;

    public z20(fv videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a {
        public fv videoOptions;

        public a g(fv options) {
            videoOptions = options;
            return this;
        }

        public z20 a() {
            return new z20(videoOptions);
        }
    }
}
