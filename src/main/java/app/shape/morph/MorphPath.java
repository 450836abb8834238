/*
 * Builds a closed outline from a start point, four cubic segments and two separate arcs, and draws
 * shapes that blend one outline into another. prepare reads center, leftControls[0] and [1] and
 * rightControls[2], derives the other control points from them, and freezes everything into a
 * MorphState. morphTo then reads only two such snapshots and blends every coordinate, and each
 * arc's angle and sweep, by one fraction. The static helpers do the point and angle arithmetic for
 * prepare.
 */
package app.shape.morph;

import android.animation.FloatEvaluator;
import android.graphics.Path;
import android.graphics.RectF;

import app.shape.geometry.Point;
import lib.util.text.helper.BytesHelper;

/**
 * MorphPath
 * Base class for a shape built from cubic curves and two arcs that can be morphed into another one
 */

public abstract class MorphPath {
    public static final FloatEvaluator evaluator = new FloatEvaluator();
    public Point center;
    public Point[] topControls = new Point[3];
    public Point[] bottomControls = new Point[3];
    public Point[] rightControls = new Point[3];
    public Point[] leftControls = new Point[3];
    /**
     * Null until prepare runs, so morphTo on a path that was never prepared throws a
     * NullPointerException.
     */
    public MorphState state;
    public ArcHandle leftHandle;
    public ArcHandle rightHandle;
    public String label;
    public int sideCount;
    public int rotation;

    public MorphPath(float arcAngle, float arcSweep) {
        leftHandle = new ArcHandle(ArcHandle.Side.LEFT, arcAngle, arcSweep);
        rightHandle = new ArcHandle(ArcHandle.Side.RIGHT, arcAngle, arcSweep);
    }

    /**
     * Angle is in degrees from the positive x axis toward positive y. For center (1, 1), angle 90
     * and radius 2, the cosine term is about 0 and the sine term is 1, giving about (1, 3).
     */
    public static Point polarPoint(Point stableCircleCenter, float angle, float radius) {
        double centerX = stableCircleCenter.x;
        double centerY = stableCircleCenter.y;
        float x = (float)(centerX + radius * Math.cos(Math.toRadians(angle)));
        float y = (float)(centerY + radius * Math.sin(Math.toRadians(angle)));
        return new Point(x, y);
    }

    /**
     * Writes into the caller's result object and returns it, so no Point is allocated here. dd is
     * a square root, so it is never negative and above is 1 for every input. Each coordinate then
     * comes from BytesHelper.lerp, with across as the start and point as the end.
     */
    public static Point mirror(Point point, Point across, Point result) {
        float dx = point.x - across.x;
        float dy = point.y - across.y;
        float dd = (float)Math.sqrt(dx * dx + dy * dy);
        float above = dd < 0.0f ? -1 : 1;
        result.x = BytesHelper.lerp(across.x, point.x, above, across.x);
        result.y = BytesHelper.lerp(across.y, point.y, above, across.y);
        return result;
    }

    /**
     * Maps any finite angle into [0, 360). A negative value gains 360 per recursive step until it
     * is non-negative, so -450 becomes -90 and then 270. A value of 360 or more takes the
     * remainder, so 730 gives 10. Adding 0.0f turns -0.0, which is not below zero, into +0.0.
     */
    public static float normalizeAngle(float angle) {
        if (angle < 0.0f) {
            return normalizeAngle(angle + 360.0f);
        } else if (angle >= 360.0f) {
            return angle % 360.0f;
        }
        return angle + 0.0f;
    }

    /**
     * Returns a new Point and only reads p. midY equals p.y, so dy is 0, dd is |p.x - cut| and
     * above is 1. x comes from lerp between cut and p.x, and y from lerp with p.y at both ends.
     */
    public final Point shiftPoint(float cut, Point p) {
        Point m = new Point();
        float midY = p.y;
        float dx = p.x - cut;
        float dy = p.y - midY;
        float dd = (float)Math.sqrt(dx * dx + dy * dy);
        float above = dd < 0.0f ? -1 : 1;
        m.x = BytesHelper.lerp(cut, p.x, above, cut);
        m.y = BytesHelper.lerp(midY, p.y, above, midY);
        return m;
    }

    public final void swapX(Point l, Point r) {
        float tmp = l.x;
        l.x = r.x;
        r.x = tmp;
    }

    /**
     * Each y becomes the other's mirror image across the line y = cut. With cut 0.5, l.y 0.2 and
     * r.y 0.9, l.y becomes 0.1 and r.y becomes 0.8. delta keeps the old l.y offset because l.y is
     * overwritten first.
     */
    public final void reflectVertical(float cut, Point l, Point r) {
        float delta = cut - l.y;
        l.y = cut - (r.y - cut);
        r.y = cut + delta;
    }

    // Draws into p the shape interpolated between this path's state and m's state at the given fraction
    public void morphTo(MorphPath m, Path p, float state) {
        // Both this path and m must have run prepare, because only their snapshots are read, and
        // edits to the live control arrays made after prepare are not seen. Every coordinate
        // blends the same way: at fraction 0.25, a center x that goes from 0.2 to 0.6 lands at
        // 0.3.
        MorphState morph = this.state;
        MorphState end = m.state;
        p.reset();
        p.moveTo(
                evaluator.evaluate(state, morph.center.x, end.center.x),
                evaluator.evaluate(state, morph.center.y, end.center.y)
        );
        p.cubicTo(
                evaluator.evaluate(state, morph.topControls[0].x, end.topControls[0].x),
                evaluator.evaluate(state, morph.topControls[0].y, end.topControls[0].y),
                evaluator.evaluate(state, morph.topControls[1].x, end.topControls[1].x),
                evaluator.evaluate(state, morph.topControls[1].y, end.topControls[1].y),
                evaluator.evaluate(state, morph.topControls[2].x, end.topControls[2].x),
                evaluator.evaluate(state, morph.topControls[2].y, end.topControls[2].y));
        p.cubicTo(
                evaluator.evaluate(state, morph.bottomControls[0].x, end.bottomControls[0].x),
                evaluator.evaluate(state, morph.bottomControls[0].y, end.bottomControls[0].y),
                evaluator.evaluate(state, morph.bottomControls[1].x, end.bottomControls[1].x),
                evaluator.evaluate(state, morph.bottomControls[1].y, end.bottomControls[1].y),
                evaluator.evaluate(state, morph.bottomControls[2].x, end.bottomControls[2].x),
                evaluator.evaluate(state, morph.bottomControls[2].y, end.bottomControls[2].y));
        p.cubicTo(
                evaluator.evaluate(state, morph.rightControls[0].x, end.rightControls[0].x),
                evaluator.evaluate(state, morph.rightControls[0].y, end.rightControls[0].y),
                evaluator.evaluate(state, morph.rightControls[1].x, end.rightControls[1].x),
                evaluator.evaluate(state, morph.rightControls[1].y, end.rightControls[1].y),
                evaluator.evaluate(state, morph.rightControls[2].x, end.rightControls[2].x),
                evaluator.evaluate(state, morph.rightControls[2].y, end.rightControls[2].y));
        p.cubicTo(
                evaluator.evaluate(state, morph.leftControls[0].x, end.leftControls[0].x),
                evaluator.evaluate(state, morph.leftControls[0].y, end.leftControls[0].y),
                evaluator.evaluate(state, morph.leftControls[1].x, end.leftControls[1].x),
                evaluator.evaluate(state, morph.leftControls[1].y, end.leftControls[1].y),
                evaluator.evaluate(state, morph.leftControls[2].x, end.leftControls[2].x),
                evaluator.evaluate(state, morph.leftControls[2].y, end.leftControls[2].y));
        // The outline is closed before the arcs are added. addArc starts a new contour, so each
        // arc is drawn apart from the outline.
        p.close();
        // Each arc keeps the start handle's bounds; only its angle and sweep move toward the end
        // handle.
        morph.leftHandle.appendArc(p, end.leftHandle, state);
        morph.rightHandle.appendArc(p, end.rightHandle, state);
    }

    // Derives the remaining control points from the left points and the center, then snapshots them
    public final void prepare(float cut) {
        // Order matters. topControls[1] reads the topControls[0] computed just before it, and
        // rightControls[0] likewise reads rightControls[1].
        topControls[0] = mirror(leftControls[1], this.center, new Point());
        topControls[1] = shiftPoint(cut, topControls[0]);
        topControls[2] = shiftPoint(cut, this.center);
        bottomControls[0] = shiftPoint(cut, leftControls[1]);
        bottomControls[1] = shiftPoint(cut, leftControls[0]);
        bottomControls[2] = shiftPoint(cut, rightControls[2]);
        rightControls[1] = mirror(leftControls[0], rightControls[2], new Point());
        rightControls[0] = shiftPoint(cut, rightControls[1]);
        // The left segment ends back at the center, where the outline starts.
        leftControls[2] = new Point(this.center);
        // Taken last so the snapshot holds every derived point. A later prepare call replaces it.
        state = new MorphState(this);
    }

    /**
     * A frozen view of a path that morphTo reads. Its arrays and Point objects are built anew
     * here, so reassigning the source's array slots later does not reach it.
     */
    public static class MorphState {
        public Point center;
        public Point[] topControls = new Point[3];
        public Point[] bottomControls = new Point[3];
        public Point[] rightControls = new Point[3];
        public Point[] leftControls = new Point[3];
        public ArcHandle leftHandle;
        public ArcHandle rightHandle;

        public MorphState(MorphPath s) {
            this.center = new Point(s.center);
            for (int i = 0; i < 3; i++) {
                leftControls[i] = new Point(s.leftControls[i]);
                topControls[i] = new Point(s.topControls[i]);
                bottomControls[i] = new Point(s.bottomControls[i]);
                rightControls[i] = new Point(s.rightControls[i]);
            }
            // Handles are rebuilt from side, angle and sweep only. Position and radius therefore
            // return to setSide's values and 0.08, and any values copyScaled gave the source are
            // dropped.
            this.leftHandle = new ArcHandle(s.leftHandle.side, s.leftHandle.angle, s.leftHandle.sweep);
            this.rightHandle = new ArcHandle(s.rightHandle.side, s.rightHandle.angle, s.rightHandle.sweep);
            // The source angle is already mirrored, so it is restored after setSide mirrored it again.
            this.rightHandle.angle = s.rightHandle.angle;
        }
    }

    public static class ArcHandle {
        public Side side;
        public float angle;
        public float sweep;
        public Point position;
        public float radius = 0.08f;
        public RectF bounds = new RectF();
        public enum Side {
            LEFT, RIGHT
        }
        public ArcHandle(Side s, float a, float p) {
            this.position = new Point();
            this.angle = a;
            this.sweep = p;
            setSide(s);
            updateBounds();
        }

        /**
         * Moves position but leaves bounds alone, so updateBounds must follow, as it does in the
         * constructor and in copyScaled.
         */
        public final void setSide(Side s) {
            this.side = s;
            if (Side.LEFT == s) {
                this.position.x = 0.33f;
            } else {
                this.position.x = 0.67f;
                // Mirrors the arc left to right: the start becomes 180 - (angle + sweep) with the
                // same sweep, so a 20 to 120 degree arc becomes 60 to 160. Applying this twice
                // restores the original angle.
                this.angle = -(this.angle + this.sweep - 180);
            }
            this.position.y = 0.35f;
        }

        public RectF updateBounds() {
            bounds.set(
                    position.x - radius,
                    position.y - radius,
                    position.x + radius,
                    position.y + radius);
            return bounds;
        }

        public void appendArc(Path p, ArcHandle end, float state) {
            p.addArc(bounds,
                    evaluator.evaluate(state, this.angle, end.angle),
                    evaluator.evaluate(state, this.sweep, end.sweep));
        }

        /**
         * setSide matters here only for side, because the angle it may mirror and the position it
         * sets are both overwritten next. For h at (0.33, 0.35) with radius 0.08, an enlarge of 2
         * gives (0.66, 0.7) and 0.16. bounds is refreshed last so it matches.
         */
        public void copyScaled(ArcHandle h, float enlarge) {
            this.setSide(h.side);
            this.angle = h.angle;
            this.sweep = h.sweep;
            this.radius = h.radius * enlarge;
            Point dst = this.position;
            Point src = h.position;
            dst.x = src.x * enlarge;
            dst.y = src.y * enlarge;
            this.updateBounds();
        }
    }
}
