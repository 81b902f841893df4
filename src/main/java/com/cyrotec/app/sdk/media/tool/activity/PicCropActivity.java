/*
 * Hosts a crop screen for one picture. It loads the image at the path in the launching intent into
 * a gesture crop view and fades that view in once loading succeeds. When the title bar's action
 * button is tapped, it crops the visible region, writes it as a JPEG to a new output photo file,
 * and returns that path to the caller with RESULT_OK. Every failure goes through
 * setResultException, which only traces the message and shows a toast. The lifecycle overrides
 * wrap the superclass calls in tracing hooks.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.view.UCropView;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.image.BitmapLoadUtils;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.view.GestureCropImageView;
import com.cyrotec.app.sdk.media.tool.view.OverlayView;
import com.cyrotec.app.sdk.media.tool.view.TransformImageView;
import com.cyrotec.app.sdk.media.util.FileUtils;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop pictures
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "工具-新版本裁剪图片", pageSubtitle = "")
public class PicCropActivity extends YmtPluginActivity {
	public NBSTraceUnit _nbs_trace;
	GestureCropImageView mGestureCropImageView;
	/**
	 * Absolute path of the destination file. It is set in setImageData and reused by
	 * cropAndSaveImage both as the write target and as the returned extra.
	 */
	private String mOutputUri;
	/**
	 * Extra key under which the saved crop path is handed back to the caller.
	 */
	public static String KEY_CROP_PATH = "cropath";
	UCropView mUCropView;
	private OverlayView mOverlayView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_crop);
		// initView has to run first: it assigns mUCropView and mGestureCropImageView, which
		// setImageData and the load listener dereference.
		initView();
		setImageData(getIntent());
		initEvent();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Reacts to the image load. Success fades the crop view in, failure is reported through
	 * setResultException, and rotate and scale updates are ignored.
	 */
	private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
		@Override
		public void onLoadComplete() {
			Animation animation = AnimationUtils.loadAnimation(PicCropActivity.this, R.anim.ucrop_fade_in);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// The view becomes visible and is fitted to the crop bounds as soon as the
					// fade starts, so the image does not first appear outside the frame.
					mUCropView.setVisibility(View.VISIBLE);
					mGestureCropImageView.setImageToWrapCropBounds();
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			mUCropView.startAnimation(animation);
		}

		@Override
		public void onLoadFailure(Exception e) {
			setResultException(e);
		}

		@Override
		public void onRotate(float currentAngle) {
			//do nothing
		}

		@Override
		public void onScale(float currentScale) {
			//do nothing
		}

	};


	private void setImageData(Intent intent) {
		// The output path is taken before the source check, so it is set even when loading later
		// fails.
		mOutputUri = FileUtils.getOutputPhotoFile().getAbsolutePath();
		String sourcePath = intent.getStringExtra("crop_input_source");
		// A missing "crop_input_source" extra is reported as a failure, but the activity is not
		// finished and stays open.
		if (sourcePath == null || mOutputUri == null) {
			setResultException(new NullPointerException("指定位置图片不存在"));
		} else {
			try {
				mGestureCropImageView.setImageUri(sourcePath);
			} catch (Exception e) {
				LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/PicCropActivity");
				setResultException(e);
			}
		}
		// 调整比例
		mGestureCropImageView.setTargetAspectRatio(0.79999995f);
		// 调整尺寸
		if (intent.getBooleanExtra("crop_aspect_maxsize_set", false)) {
			// The limits apply only when "crop_aspect_maxsize_set" is true and both values are
			// positive. For example, x=1080 with y missing (0) just logs a message and keeps the
			// view's own limits.
			int maxSizeX = intent.getIntExtra("crop_aspect_maxsize_x", 0);
			int maxSizeY = intent.getIntExtra("crop_aspect_maxsize_y", 0);
			if (maxSizeX > 0 && maxSizeY > 0) {
				mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
				mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
			} else {
				LogUtil.d("EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
			}
		}
	}

	private void initView() {
		mUCropView = (UCropView) findViewById(R.id.weixin_act_ucrop);
		mGestureCropImageView = mUCropView.getCropImageView();
		mOverlayView = mUCropView.getOverlayView();

		// Pinch scaling is allowed but rotation is not.
		mGestureCropImageView.setScaleEnabled(true);
		mGestureCropImageView.setRotateEnabled(false);

		// Shows a semi-transparent black dim outside a rectangular crop frame, with no grid.
		mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
		mOverlayView.setOvalDimmedLayer(false);
		mOverlayView.setShowCropFrame(true);
		mOverlayView.setShowCropGrid(false);

		setTitleText("");
		// Without a title bar, no action button gets wired, so cropping cannot be triggered.
		if (getTitleBar() != null) {
			getTitleBar().switchDarkTheme();
			getTitleBar().setBackgroundResource(R.color.title_black);
			getTitleBar().setButtonText("使用");
			getTitleBar().getActionButton().setBackgroundResource(R.color.title_black);
			getTitleBar().getActionButton().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.px_28));
			getTitleBar().getActionButton().setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_8));
			getTitleBar().getActionButton().setGravity(Gravity.CENTER);
			getTitleBar().getActionButton().setVisibility(View.VISIBLE);
			getTitleBar().getActionButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					// Taps that XClickUtil judges too fast are dropped so a single crop is not
					// saved twice. The exit hook still runs so that enter and exit stay paired.
					if (XClickUtil.isFastDoubleClick(hashCode(),v)) { //防止连点
						NBSActionInstrumentation.onClickEventExit();
						return;
					}
					LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/PicCropActivity$$Lambda$1");
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					cropAndSaveImage();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}
	}

	private void initEvent() {

		// Routes load, rotate and scale callbacks from the crop view to mImageListener.
		mGestureCropImageView.setTransformImageListener(mImageListener);
	}

	/**
	 * Crops, compresses and returns the result in one pass, so any exception in these steps skips
	 * setResult and finish.
	 */
	private void cropAndSaveImage() {
		OutputStream outputStream = null;
		try {
			Bitmap croppedBitmap = mGestureCropImageView.cropImage();
			// With no bitmap there is nothing to write, so the method reports and returns before
			// opening the output file.
			if (croppedBitmap == null) {
				setResultException(new NullPointerException("croppedBitmap空指针"));
				return;
			}
			// Creates the output file, or overwrites it if it exists.
			outputStream = new FileOutputStream(mOutputUri);
			// Writes JPEG at quality 85, then recycles the bitmap since it is no longer needed
			// once written.
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
			croppedBitmap.recycle();

			Intent resultIntent = new Intent();
			resultIntent.putExtra(KEY_CROP_PATH, mOutputUri);
			setResult(Activity.RESULT_OK, resultIntent);
			// Only the success path finishes the activity and hands back the path.
			finish();
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/PicCropActivity");
			setResultException(e);
		} finally {
			// The stream is closed whether compression succeeded or threw.
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/PicCropActivity");
				e.printStackTrace();
			}
			BitmapLoadUtils.close(outputStream);
		}
	}

	/**
	 * Records the throwable's message under "crop_picture" and shows a toast. It neither sets a
	 * result nor finishes, so the user stays on this screen.
	 */
	final void setResultException(Throwable throwable) {
		Trace.b("crop_picture", throwable.getMessage(), "com/ymt360/app/sdk/media/tool/activity/PicCropActivity");
		ToastUtil.c("图片处理失败");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press for tracing before normal handling.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// Reports the start to the application state monitor before the superclass runs.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
