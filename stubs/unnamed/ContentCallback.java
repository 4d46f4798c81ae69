// Stand-in for the ads SDK's FullScreenContentCallback; only the dismissed event the app uses.
package unnamed;

public abstract class ContentCallback {
    public void onAdDismissed() {
    }
}
