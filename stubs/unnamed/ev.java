// Stand-in for the ads SDK's VideoController, under the name the save screen calls: `a` is
// hasVideoContent, `b` setVideoLifecycleCallbacks; `ev.a` is VideoLifecycleCallbacks (`a` onVideoEnd).
package unnamed;

public abstract class ev {

    public abstract boolean a();

    public abstract void b(a callbacks);

    public static class a {
        public void a() {
        }
    }
}
