// Stand-in for AnimPoint of DragIndicatorView (panyi's dragindicator, app's own variant; no registry
// serves it): the point value a spring-back animation runs through (see TargetUpdateListener).
package com.xinlan.dragindicator;

public class AnimPoint {

    private final float x;
    private final float y;

    public AnimPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
