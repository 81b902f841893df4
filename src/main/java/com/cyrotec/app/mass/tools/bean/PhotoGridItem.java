/*
 * Grid cell for the photo album that inflates photoalbum_gridview_item into itself and exposes
 * setters for its image, selection badge, video duration text and progress circle. Sizes are fixed
 * at construction, with the image and the selection overlay each made a square one third of the
 * screen width after two gaps. The checked field records the last selection state, which is shown
 * by the numbered overlay.
 */
package com.cyrotec.app.mass.tools.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.util.DisplayUtil;

public class PhotoGridItem extends RelativeLayout{

	private ImageView imageView;
	private Context context;
	private TextView selectCountText;
	private View selectLayout;
	private TextView videoDurationText;//视频播放长度
	private ProgressBar progressBar;
	private boolean checked;
	/**
	 * Both shorter constructors chain into the three-argument one, so inflation and sizing happen
	 * exactly once.
	 */
	public PhotoGridItem(Context context) {
		this(context, null);
	}
	public PhotoGridItem(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	/**
	 * 			R.layout.photoalbum_gridview_item
	 * */
	public PhotoGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		AppMethodBeat.i(7412);
		this.context = context;
		// Inflating with this as the root attaches the layout's children directly, so the
		// findViewById calls below find them.
		LayoutInflater.from(this.context).inflate(R.layout.photoalbum_gridview_item, this);
		imageView = findViewById(R.id.photo_img_view);
		selectCountText = findViewById(R.id.photo_select);
		videoDurationText = findViewById(R.id.video_duration);
		selectLayout = findViewById(R.id.ll_select);
		
		
		// Example: a screen 1080 pixels wide with a gap that converts to 5 pixels gives (1080 -
		// 10) / 3 = 356.67, which the int cast truncates to 356.
		int imgWidth =(int) ((DisplayUtil.getScreenWidth()-DisplayUtil.dimensionToPixels(getResources().getDimension(R.dimen.px_5))*2)/3);
		imageView.getLayoutParams().width = imgWidth;
		imageView.getLayoutParams().height = imgWidth;

		// The overlay gets the same square size so it covers the image exactly.
		selectLayout.getLayoutParams().width = imgWidth;
		selectLayout.getLayoutParams().height = imgWidth;


		progressBar=findViewById(R.id.progress_circle);
		// A maximum of 100 makes progress a percentage.
		progressBar.setMax(100);
		AppMethodBeat.o(7412);
	}
	public void setChecked(boolean checked,int index){
		AppMethodBeat.i(7413);
		this.checked = checked;
		System.out.println(checked);
		if(checked){
			// The badge shows index exactly as the caller passes it.
			selectCountText.setText(index+"");
			selectLayout.setVisibility(View.VISIBLE);
		}else{
			selectLayout.setVisibility(View.GONE);
		}
		AppMethodBeat.o(7413);
	}
	public void setProgress(int progress){
		AppMethodBeat.i(7414);
		progressBar.setProgress(progress);
		// At 100 or more the bar is reset to 0, so finished work shows as empty: setProgress(60)
		// shows 60, while setProgress(100) shows 0.
		if(progress>=100){
			progressBar.setProgress(0);
		}
		AppMethodBeat.o(7414);
	}
	public boolean isChecked() {
		return checked;
	}
	public void setImgResID(int id){
		AppMethodBeat.i(7415);
		if(imageView!=null){
			imageView.setBackgroundResource(id);
		}
		AppMethodBeat.o(7415);
	}
	public void SetBitmap(Bitmap bm){
		AppMethodBeat.i(7416);
		if(imageView!=null){
			imageView.setImageBitmap(bm);
		}
		AppMethodBeat.o(7416);
	}
	public ImageView getImageView(){
		return imageView;
	}
	/**
	 * The text is set verbatim, so the caller formats the duration.
	 */
	public void setVideo_duration(String duration_string) {
		AppMethodBeat.i(7417);
		videoDurationText.setText(duration_string);
		AppMethodBeat.o(7417);
	}
}
