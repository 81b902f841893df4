/*
 * Inflates a crop layout into this frame and links its gesture-driven image view to its overlay,
 * so each aspect ratio the image view reports becomes the overlay's target and is redrawn. Both
 * children read the same XML styled attributes once, during construction, and getters expose them.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.sdk.media.tool.view.CropImageView;
import com.cyrotec.app.sdk.media.tool.view.GestureCropImageView;
import com.cyrotec.app.sdk.media.tool.view.OverlayView;

/**
 * <p/>
 * Class that represents view that is a standard view for a uCrop.
 */
public class UCropView extends FrameLayout {

    private final GestureCropImageView imageView;
    final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ucrop_view, this, true);

        imageView = (GestureCropImageView) findViewById(R.id.image_view_crop);
        overlayView = (OverlayView) findViewById(R.id.view_overlay);

        // The overlay adopts each reported ratio as its target, and postInvalidate queues its
        // redraw.
        imageView.setCropBoundsChangeListener(new CropImageView.CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float aspectRatio) {
                if (overlayView != null) {
                    overlayView.setTargetAspectRatio(aspectRatio);
                    overlayView.postInvalidate();
                }
            }
        });

        // One TypedArray feeds both children and is recycled only after both have read it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.processStyledAttributes(a);
        imageView.processStyledAttributes(a);
        a.recycle();
    }

    /**
     * Returning false shows child pressed states at once instead of delaying them as a scrolling
     * container would.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @NonNull
    public GestureCropImageView getCropImageView() {
        return imageView;
    }

    @NonNull
    public OverlayView getOverlayView() {
        return overlayView;
    }
}
