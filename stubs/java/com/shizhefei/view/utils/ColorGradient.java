// Stand-in for ViewPagerIndicator (shizhefei, com.shizhefei.view), which no registry serves: only
// the members the in-tree com.shizhefei.view.indicator.a.a_2 (OnTransitionTextListener) needs.
package com.shizhefei.view.utils;

/**
 * The colours between two colours in a fixed number of steps: getColor(0) is startColor,
 * getColor(steps) is endColor, each ARGB channel moving linearly.
 */
public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        if (steps <= 0) {
            return endColor;
        }
        float f = Math.max(0, Math.min(steps, step)) / (float) steps;
        int a = channel(startColor >>> 24, endColor >>> 24, f);
        int r = channel((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, f);
        int g = channel((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, f);
        int b = channel(startColor & 0xff, endColor & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
