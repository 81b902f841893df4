/*
 * A selectable grid cell for a photo or video, sized as a square one third of DisplayUtil.a()
 * wide. setChecked shows the pick-order number or an unselected marker, setUnable shows the
 * overlay and hides both markers, and setProgress drives a 0..100 ring that resets once it
 * completes.
 */
package com.cyrotec.app.sdk.media.tool.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.util.DisplayUtil;

public class PhotoGridItem extends RelativeLayout
{
    private Context mContext;
    private ImageView mImageView;
    private TextView mSelect;
    private TextView photo_unselect ;
    private TextView video_duration;
    private View ll_select;

    private ProgressBar progress_circle;
    /**
     * Mirrors only the last setChecked argument; isChecked reads this flag, not the views, so
     * setUnable leaves it unchanged.
     */
    private boolean mCheck;

    public PhotoGridItem(Context context)
    {
        this(context, null);
    }

    public PhotoGridItem(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PhotoGridItem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.photoalbum_gridview_item,
                this);

        mImageView = (ImageView) findViewById(R.id.photo_img_view);
        mSelect = (TextView) findViewById(R.id.photo_select);
        photo_unselect = (TextView) findViewById(R.id.photo_unselect);
        video_duration = (TextView) findViewById(R.id.video_duration);
        ll_select=  findViewById(R.id.ll_select);
        // The float division truncates on the cast, so a value of 1080 gives w = 360, and 1000
        // gives 333.
        int w=(int) (DisplayUtil.a() / 3f);
        // The inflated layout params are edited in place before the first layout pass, so the
        // image and the overlay both become w by w squares without a requestLayout call.
        mImageView.getLayoutParams().width = w;
        mImageView.getLayoutParams().height = w;
        ll_select.getLayoutParams().width = w;
        ll_select.getLayoutParams().height = w;

        progress_circle=(ProgressBar)findViewById(R.id.progress_circle);
        // A max of 100 lets callers pass percentages directly to setProgress.
        progress_circle.setMax(100);

    }

    /**
     * Nothing here hides ll_select again, and setChecked never touches it, so the overlay stays
     * visible for as long as the cell shows this item.
     */
    public void setUnable(){
        ll_select.setVisibility(View.VISIBLE);
        mSelect.setVisibility(View.GONE);
        photo_unselect.setVisibility(View.GONE);
    }
    /**
     * When checked, pos is shown as text, so 3 displays "3"; when unchecked with limits true,
     * neither marker is visible.
     */
    public void setChecked(boolean checked,int pos,boolean limits)
    {
        mCheck = checked;
        if(checked){
            mSelect.setText(pos+"");
            mSelect.setVisibility(View.VISIBLE);
            photo_unselect.setVisibility(View.GONE);
        }else{
            mSelect.setVisibility(View.GONE);
            photo_unselect.setVisibility(limits ? View.GONE : View.VISIBLE);
        }
    }



    public void setProgress(int progress){
        progress_circle.setProgress(progress);
        // At 100 or more the bar is set back to 0, so a finished cell shows an empty ring rather
        // than a full one.
        if (progress >= 100){
            progress_circle.setProgress(0);
        }

    }


    public boolean isChecked()
    {
        return mCheck;
    }

    /**
     * This sets the background, so a bitmap passed to SetBitmap draws on top of it.
     */
    public void setImgResID(int resID)
    {
        if (mImageView != null)
            mImageView.setBackgroundResource(resID);
    }

    public void SetBitmap(Bitmap bitmap)
    {
        if (mImageView != null)
            mImageView.setImageBitmap(bitmap);
    }

    public ImageView getImageView()
    {
        return mImageView;
    }

    /**
     * The parameter shadows the field, which is why the view is reached through this.
     */
    public void setVideo_duration(String video_duration) {
        this.video_duration.setText(video_duration);
    }
}
