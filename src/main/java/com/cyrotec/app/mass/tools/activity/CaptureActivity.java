/*
 * Runs a camera barcode scanner and returns the decoded text to the caller as the "result_str"
 * extra with RESULT_OK, then finishes. onCreate reads an optional "format" extra to limit the
 * barcode types and a "title" extra for the header. onResume builds a fresh CameraManager and
 * opens the camera either at once (surface still alive) or from surfaceCreated; initCamera2 then
 * creates the CaptureActivityHandler that drives decoding. onPause undoes this in reverse. The
 * gallery button decodes a picked image on an io thread instead, and MyHandler shows the resulting
 * toasts on the main thread.
 */
package com.cyrotec.app.mass.tools.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.decode.BitmapDecoder;
import com.google.zxing.decode.CaptureActivityHandler;
import com.google.zxing.decode.FinishListener;
import com.google.zxing.view.ViewfinderView;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.manager.AmbientLightManager;
import com.cyrotec.app.mass.tools.manager.BeepManager;
import com.cyrotec.app.mass.tools.util.InactivityTimer;
import com.cyrotec.app.mass.tools.util.IntentSource;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * This activity opens the camera and does the actual scanning. It draws a
 * viewfinder to help the user place the barcode correctly and returns the
 * decoded text as the activity result. A barcode can also be decoded from a
 * picture picked from the gallery.
 * 
 * @see com.google.zxing.decode.FinishListener
 * @see com.google.zxing.client.result.ResultParser
 */
@PageID(value = "page_qr_code_capture")
@PageName(value = "二维码扫描页|扫描二维码")
public final class CaptureActivity extends YmtPluginActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final String logTag = CaptureActivity.class.getSimpleName();
	private static final int DEFAULT_DELAY_MS = 100;
	
	/**
	 * Message codes for MyHandler only, separate from the R.id codes used with captureHandler.
	 */
	private static final int MSG_DECODE_SUCCEEDED = 200;
	private static final int MSG_DECODE_FAILED = 300;

	/**
	 * A new instance is made in each onResume and its driver is closed in each onPause.
	 */
	private CameraManager cameraManager;
	/**
	 * Non-null only after initCamera2 succeeds and until onPause, so callers check it for null.
	 */
	private CaptureActivityHandler captureHandler;
	/**
	 * Set by handleDecode and cleared by onResume and resetResultView; the back key reads it.
	 */
	private Result lastResult;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to decide whether to open
	 * the camera now or wait for the callback.
	 */
	private boolean hasSurface;
	private IntentSource intentSource;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;

	private ViewfinderView viewfinderView;

	/**
	 * Tracked here rather than read from the camera; only the flashlight button flips it.
	 */
	private boolean torchOn;

	private String characterSet;

	/**
	 * Null when no "format" extra is given; an unmatched non-empty value leaves an empty list.
	 */
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType, ?> decodeHints;
	/**
	 * Holds a result that arrived before captureHandler existed, until sendDecodeResult can
	 * deliver it.
	 */
	private Result pendingResult;

	/**
	 * Written on the io thread while handling the gallery result.
	 */
	String picturePath;

	private TextView titleView;

	/**
	 * Created on the thread that builds the activity, so toasts posted from the io thread run on
	 * that looper.
	 */
	Handler handler=new MyHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while the preview runs.
		getWindow().addFlags(
	             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);

		// Each value selects a family, e.g. "EAN" adds EAN_8, EAN_13 and UPC_EAN_EXTENSION.
		String format = getIntent().getStringExtra("format");
		if (!TextUtils.isEmpty(format)) {
			decodeFormats = new ArrayList<BarcodeFormat>();
			switch (format) {
			case "QRCode":
				decodeFormats.add(BarcodeFormat.QR_CODE);
				break;
			case "DataMatrix":
				decodeFormats.add(BarcodeFormat.DATA_MATRIX);
				break;
			case "UPC":
				decodeFormats.add(BarcodeFormat.UPC_A);
				decodeFormats.add(BarcodeFormat.UPC_E);
				decodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
				break;
			case "EAN":
				decodeFormats.add(BarcodeFormat.EAN_8);
				decodeFormats.add(BarcodeFormat.EAN_13);
				decodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
				break;
			case "ITF":
				decodeFormats.add(BarcodeFormat.ITF);
				break;
			case "Codabar":
				decodeFormats.add(BarcodeFormat.CODABAR);
				break;
			case "Code":
				decodeFormats.add(BarcodeFormat.CODE_39);
				decodeFormats.add(BarcodeFormat.CODE_93);
				decodeFormats.add(BarcodeFormat.CODE_128);
				break;
			case "MaxiCode":
				decodeFormats.add(BarcodeFormat.MAXICODE);
				break;
			case "PDF417":
				decodeFormats.add(BarcodeFormat.PDF_417);
				break;
			case "Aztec":
				decodeFormats.add(BarcodeFormat.AZTEC);
				break;

			}
		}
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);
		findViewById(R.id.capture_scan_photo).setOnClickListener(this);
		findViewById(R.id.capture_flashlight).setOnClickListener(this);
		titleView=(TextView) findViewById(R.id.tv_title);

		String title=getIntent().getStringExtra("title");

		// Falls back to a fixed title when the extra is null or empty.
		if (TextUtils.isEmpty(title)){
			titleView.setText("扫码");
		}else
			titleView.setText(title);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilt here because onPause closed the previous driver.
		cameraManager = new CameraManager(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);

		// Cleared so initCamera2 builds a new handler for this session.
		captureHandler = null;
		lastResult = null;

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera2(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			// Removed again in onPause if the surface never arrived.
			surfaceHolder.addCallback(this);
			
		}

		beepManager.onResume();
		// Started with this resume's CameraManager, since the old one was closed.
		ambientLightManager.start(cameraManager);

		inactivityTimer.onResume();

		// Reset on every resume, so the back-key restart branch in onKeyDown applies.
		intentSource = IntentSource.NONE;
		characterSet = null;

	}

	@Override
	protected void onPause() {
		// The handler is quit before closeDriver so decoding stops using the camera before it
		// closes.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		ambientLightManager.stop();
		beepManager.onPause();
		cameraManager.closeDriver();
		// Without a surface the callback is still pending; removing it stops surfaceCreated from
		// opening the camera while paused.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With a result showing and no external intent source, back restarts the preview at
			// once instead of leaving.
			if (IntentSource.NONE == intentSource && lastResult != null) {
				restartPreviewAfterDelay(0L);
				return true;
			}
			break;
		// Consumed so the system does not act on them.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// Handle these events so they don't launch the Camera app
			return true;
			
			 // Volume keys are taken over for camera zoom and never reach the default volume
			 // handling.
			 case KeyEvent.KEYCODE_VOLUME_UP: 
				 cameraManager.zoomIn();
	                return true; 
	            case KeyEvent.KEYCODE_VOLUME_DOWN: 
	            	cameraManager.zoomOut();
	                return true; 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		switch (requestCode) {
		// picture picked from the gallery
		case 2222:
			if (resultCode == RESULT_OK) {
				showProgressDialog();
				// The map step runs on an io thread; the subscriber only dismisses the progress
				// dialog on the main thread, whatever the map returns.
				Observable.just("").subscribeOn(Schedulers.io()).map(new Func1<Object, Object>() {
					@Override
					public Object call(Object o) {
						if (intent == null) {
							return null;
						}

						// The picker returns its selection as a serializable "pictures" list.
						ArrayList<PhotoItem> pictures = (ArrayList<PhotoItem>) intent.getSerializableExtra("pictures");
						if (pictures == null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(CaptureActivity.this, "读取照片失败", Toast.LENGTH_SHORT).show();
								}
							});
							return null;
						}
						ArrayList<String> localPaths = new ArrayList<>();
						// Only the first item with album type 0 whose file exists is used; later
						// items are ignored.
						for (PhotoItem item : pictures) {
							if (item.getAlbumType() == 0 && new File(item.getPath()).exists()) {
								picturePath = item.getPath();
								break;
							}
						}
						BitmapFactory.Options options = new BitmapFactory.Options();
						// First pass reads only the dimensions so the sample size can be chosen
						// before any pixels are loaded.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(picturePath, options); // 此时返回bm为空
						options.inJustDecodeBounds = false;
						// 计算缩放比
						int be = (int) (options.outHeight / (float) 200);
						if (be <= 0)
							be = 1;
						options.inSampleSize = be;
						// 重新读入图片，注意这次要把options.inJustDecodeBounds设为 false哦
						Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
						Result result = null;
						BitmapDecoder decoder = new BitmapDecoder(CaptureActivity.this);
						// A null result means no barcode was found in the scaled bitmap.
						result = decoder.getRawResult(bitmap);
						if (result != null) {
							// handleDecode sets the activity result and finishes.
							handleDecode(result,bitmap,0);
						} else {
							// Failure is reported through handler so the toast runs on its looper.
							Message m = handler.obtainMessage();
							m.what = MSG_DECODE_FAILED;
							handler.sendMessage(m);
						}

						return picturePath;
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						dismissProgressDialog();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						// Any exception in the chain ends with the same failure toast.
						dismissProgressDialog();
						handler.sendEmptyMessage(MSG_DECODE_FAILED);
					}
				});
			}
			break;
		}
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * return the parsed result to the caller.
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            A bitmap of the captured image.
	 * @param scaleFactor
	 *            Not used.
	 */
	public void handleDecode(Result rawResult,Bitmap barcode, float scaleFactor) {
		// Returns ParsedResult.toString() as "result_str", so the caller gets the parsed display
		// text rather than the raw contents.
		inactivityTimer.onActivity();
		lastResult = rawResult;
		viewfinderView.drawResultBitmap(barcode);
		beepManager.playBeep();
		Intent intent = new Intent();
		ParsedResult parsedResult = ResultParser.parseResult(rawResult);
		intent.putExtra("result_str", parsedResult.toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The restart is only queued when a capture handler exists, but the result view is reset
	 * either way.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
		resetResultView();
	}

	/**
	 * Returns the viewfinder so that the CaptureActivityHandler can request it
	 * be redrawn.
	 */
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns the Handler for the capture activity.
	 * @return The Handler ({@link CaptureActivityHandler}).
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	/**
	 * Returns the CameraManager for the capture activity.
	 * @return The CameraManager ({@link CameraManager}).
	 */
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Clearing lastResult makes the back key leave the screen again.
	 */
	private void resetResultView() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * Opens the camera on the given surface and starts decoding; if the camera is already open, as
	 * when surfaceCreated follows an onResume that opened it, it logs and returns.
	 */
	private void initCamera2(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(logTag, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// Only one handler per session; onResume and onPause null it.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
			}
			// Passing nulls just flushes any pendingResult now that a handler exists.
			sendDecodeResult(null,null);
		} catch (IOException ioe) {
			LocalLog.log(ioe);
			Log.w(logTag, ioe);
			showCameraErrorDialog();
		} catch (RuntimeException e) {
			LocalLog.log(e);
			Log.w(logTag, "Unexpected error initializing camera", e);
			showCameraErrorDialog();
		}
	}

	/**
	 * Without a handler, rawResult is stored (even null, clearing older ones). With one, a
	 * non-null rawResult replaces the pending one, it is sent as decode_succeeded, and the pending
	 * slot is always cleared; the barcode bitmap is not used.
	 */
	private void sendDecodeResult(Bitmap barcode, Result rawResult){
		if (captureHandler == null) {
			pendingResult = rawResult;

			return;
		}

		if (rawResult != null) {
			pendingResult = rawResult;
		}

		if (pendingResult != null) {
			Message message = Message.obtain(captureHandler, R.id.decode_succeeded, pendingResult);
			captureHandler.sendMessage(message);
		}
		pendingResult = null;
	}

	private void showCameraErrorDialog() {
		// Both OK and cancel run FinishListener, so dismissing the dialog closes the scanner.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(getString(R.string.app_name));
		dialogBuilder.setMessage(getString(R.string.msg_camera_framework_bug));
		dialogBuilder.setPositiveButton(R.string.button_ok, new FinishListener(this));
		dialogBuilder.setOnCancelListener(new FinishListener(this));
		dialogBuilder.show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged; initCamera2 then throws IllegalStateException.
		if (holder == null) {
			Log.e(logTag, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Guards against opening the camera twice for one surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume then waits for a new surfaceCreated.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int x, int y) {
	}

	@Override
	public void onClick(View v) {
		LocalLog.log(v);
		switch (v.getId()) {
		case R.id.capture_scan_photo:
			// The result comes back to onActivityResult under request code 2222.
			PluginWorkHelper.goGallery("1",false,2222);
			break;
		case R.id.capture_flashlight:
			// Toggles the torch against the locally tracked state.
			if (torchOn) {
				cameraManager.setTorch(false);
				torchOn = false;
			} else {
				cameraManager.setTorch(true);
				torchOn = true;
			}
			break;
		default:
			break;
		}
	}

	 /**
	  * Holds the activity only weakly, so a queued message does not keep it reachable; get() may
	  * return null after collection.
	  */
	 static class MyHandler extends Handler{
		 private WeakReference<Activity>  activityRef;

		 public MyHandler(Activity activity) {
			 this.activityRef = new WeakReference<>(activity);
		 }

		 @Override
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
				 case MSG_DECODE_SUCCEEDED:
					 // The success toast is shown only when the app reports debug mode.
					 if (YMTApp.getApp().isDebug()) {
						 Toast.makeText(activityRef.get(), "解析成功，结果为："+msg.obj, Toast.LENGTH_SHORT).show();
					 }
					 break;
				 case MSG_DECODE_FAILED:
					 Toast.makeText(activityRef.get(), "解析图片失败", Toast.LENGTH_SHORT).show();
					 break;
				 default:
					 break;
			 }
			 super.handleMessage(msg);
		 }
	};
}
