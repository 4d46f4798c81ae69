package unnamed;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One stroke of the lasso: the Path that is drawn, and the points where the stroke was marked to
 * start and end. The last marked point is where the next stroke continues from. traced holds the
 * lasso points the stroke added, so that undo and redo take them out and put them back.
 */
public class DrawnPath extends Path {
    public ArrayList<PointF> points = new ArrayList<>();
    public ArrayList<Point> traced = new ArrayList<>();

    public void markStart(float x, float y) {
        points.add(new PointF(x, y));
    }

    public void markEnd(float x, float y) {
        points.add(new PointF(x, y));
    }

    public float getX() {
        return points.get(points.size() - 1).x;
    }

    public float getY() {
        return points.get(points.size() - 1).y;
    }

    public ArrayList<PointF> getPoints() {
        return points;
    }
}
