// Stand-in for the ads SDK's NativeAd, under the name the save screen calls: `a` destroy,
// `b` advertiser, `c` body, `d` call to action, `e` headline, `f` icon, `h` media content,
// `i` price, `k` star rating, `l` store; `c` (the type) is OnNativeAdLoadedListener. No ad server
// answers here, so no instance is ever made.
package unnamed;

public abstract class y20 {

    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract NativeAdImage f();

    public abstract MediaContent h();

    public abstract String i();

    public abstract Double k();

    public abstract String l();

    public interface c {
        void a(y20 ad);
    }
}
