// Stand-in for the ads SDK's MediaContent (what y20.h() returns).
package unnamed;

public abstract class MediaContent {
    public abstract ev getVideoController();
}
