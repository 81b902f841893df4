/*
 * Feeds each texture through an OES filter before the wrapped renderer sees it: the filter draws
 * into its own texture and that result goes to the target, or, with a null target, the filter
 * draws the input itself. create and sizeChanged reach the filter first, while destroy runs in
 * reverse order.
 */
package com.cyrotec.app.mass.tools.recorder.media;

import com.cyrotec.app.mass.tools.recorder.core.Renderer;
import com.cyrotec.app.mass.tools.recorder.gl.OesFilter;

/**
 * 简单封装一下Renderer
 */
public class WrapRenderer implements Renderer {

    /**
     * 垂直翻转
     */
    public static final int FLIP_VERTICAL = 0;
    /**
     * 水平翻转
     */
    public static final int FLIP_HORIZONTAL = 1;

    private Renderer targetRenderer;
    private OesFilter oesFilter;

    public WrapRenderer(Renderer renderer) {
        targetRenderer = renderer;
        oesFilter = new OesFilter();
        // Vertical flip stays the vertex layout until setFlip is called again.
        setFlip(FLIP_VERTICAL);
    }

    /**
     * Any value other than the two constants leaves the current vertex coordinates unchanged.
     */
    public void setFlip(int flip) {
        if (flip == FLIP_VERTICAL) {
            oesFilter.setVertexCoords(new float[]{-1,1,-1,-1,1,1,1,-1});
        }else if (flip == FLIP_HORIZONTAL) {
            oesFilter.setVertexCoords(new float[]{-1,-1,1,-1,-1,1,1,1});
        }
    }

    public float[] getTextureCoords() {
        return oesFilter.getTextureCoords();
    }

    @Override public void create() {
        oesFilter.create();
        if (targetRenderer != null) {
            targetRenderer.create();
        }
    }

    @Override public void sizeChanged(int w, int h) {
        oesFilter.sizeChanged(w, h);
        if (targetRenderer != null) {
            targetRenderer.sizeChanged(w, h);
        }
    }

    @Override public void draw(int textureId) {
        if (targetRenderer != null) {
            // The target draws the texture id returned by the filter, not the input id.
            targetRenderer.draw(oesFilter.drawToTexture(textureId));
        } else {
            oesFilter.draw(textureId);
        }
    }

    @Override public void destroy() {
        if (targetRenderer != null) {
            targetRenderer.destroy();
        }
        oesFilter.destroy();
    }
}
