/*
 * Geometry helpers for a rectangle's corners, its edge lengths and centre, and the bounds of a set
 * of points. Points travel as flat float arrays of x,y pairs, and getCornerPoints produces the
 * layout that getEdgeLengths and boundingRect read.
 */
package com.cyrotec.app.mass.tools.util;

import android.graphics.RectF;

public class RectUtils {

    public static float[] getCornerPoints(RectF rect) {
        // Eight floats in clockwise order: top-left, top-right, bottom-right, bottom-left.
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public static float[] getEdgeLengths(float[] corners) {
        float[] result = new float[2];
        // Reads only the first three corners. Edge 0 runs top-left to top-right (the width) and
        // edge 1 runs top-right to bottom-right (the height), so a 4x3 rect gives {4, 3}.
        for (int i = 0; i < 2; i++) {
            float x1 = corners[i * 2 + 0];
            float y1 = corners[i * 2 + 1];
            float x2 = corners[(i + 1) * 2 + 0];
            float y2 = corners[(i + 1) * 2 + 1];

            float closeSideLength = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
            result[i] = closeSideLength;
        }
        return result;
    }

    public static float[] getCenter(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }

    public static RectF boundingRect(float[] pixels) {
        // Starts inverted at the infinities so the first point sets every side. With fewer than
        // two values, sort swaps the sides, which ends as left and top at negative infinity and
        // right and bottom at positive infinity.
        RectF result = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Starts at 1 and steps by 2 to read each x,y pair; an odd trailing value is ignored.
        for (int i = 1; i < pixels.length; i += 2) {
            float x = pixels[i - 1];
            float y = pixels[i];
            result.left = x < result.left ? x : result.left;
            result.top = y < result.top ? y : result.top;
            result.right = x > result.right ? x : result.right;
            result.bottom = y > result.bottom ? y : result.bottom;
        }
        result.sort();
        return result;
    }
}
