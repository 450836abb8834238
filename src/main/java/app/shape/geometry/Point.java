/*
 * A mutable pair of float coordinates; the copy constructor reads another point's x and y.
 */
package app.shape.geometry;

/**
 * A point in unit coordinates.
 */
public class Point {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this(point.x, point.y);
    }
}
