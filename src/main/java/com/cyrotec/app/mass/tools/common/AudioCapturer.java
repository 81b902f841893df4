/*
 * Captures microphone audio, by default mono 16-bit PCM at 44100 Hz, and hands each filled buffer
 * to one listener from a background task. startRecording sizes the buffer with getMinBufferSize,
 * builds and starts an AudioRecord, then submits a new AudioCaptureRunnable to the shared task
 * executor. stopCapture sets a volatile stop flag, cancels that task, then stops and releases the
 * recorder. The reading loop and the release both lock the same recorder object, so release waits
 * for any read in progress to finish.
 */
package com.cyrotec.app.mass.tools.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.concurrent.Future;

public class AudioCapturer {
	private static final String TAG = "AudioCapturer";
	// 音频获取源
	private static final int audioSource = MediaRecorder.AudioSource.MIC;
	// 采样率
	// 44100是目前的标准，但是某些设备仍然支持22050，16000，11025
	private static final int sampleRate = 44100;
	// 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
	private static final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	// 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
	private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	// 缓冲区字节大小
	private int bufferSize = 0;
	// 音频采集对象
	private AudioRecord audioRecord;

	private boolean capturing = false;

	private Future<?> captureFuture;

	private volatile AudioCaptureRunnable captureRunnable;
	/**
	 * 是否正在采集音频
	 * 
	 * @return
	 */
	public boolean isCapturing() {
		return capturing;
	}

	// 接音频采集回调
	private OnAudioFrameCapturedListener listener;
	public interface OnAudioFrameCapturedListener {
		public void onAudioFrame(byte[] data);
	}

	/**
	 * 设置音频采集接口
	 * 
	 * @param listener
	 */
	public void setOnAudioFrameCapturedListener(
            OnAudioFrameCapturedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 使用默认属性开始音频采集
	 * 
	 * @return
	 */
	public boolean startWithDefaults(){
		return startRecording(audioSource, sampleRate, channelConfig, audioFormat);
	}

	/**
	 * 开始音频采集
	 * 
	 * @return 
	 */
	public boolean startRecording(int audioSource, int sampleRateInHz,
								  int channelConfig, int audioFormat) {
		// 如果已经在采集，直接返回
		if (capturing) {
			Log.e(TAG, "Capture already started !");
			return false;
		}
		// 计算缓冲区字节大小
		bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
				channelConfig, audioFormat);
		// getMinBufferSize returns ERROR_BAD_VALUE for an unsupported rate, channel or format
		// combination; in that case no recorder is built and capturing stays false.
		if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
			Log.e(TAG, "Invalid parameter !");
			return false;
		}
		LogUtil.log("getMinBufferSize = " + bufferSize + " bytes !");
		// 实例化音频采集对象
		audioRecord = new AudioRecord(audioSource, sampleRateInHz,
				channelConfig, audioFormat, bufferSize);
		// A constructed AudioRecord can still be unusable, for example when the microphone cannot
		// be opened, so its state is checked before startRecording is called.
		if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			Log.e(TAG, "AudioRecord initialize fail !");
			return false;
		}
		// 开始录音
		audioRecord.startRecording();
		// The runnable copies audioRecord into its final field when it is constructed, so it must
		// be created after the recorder above; replacing captureRunnable also makes any older loop
		// exit.
		captureRunnable = new AudioCaptureRunnable("AudioCapturer-AudioCaptureRunnable");
		// Reset before the task is submitted, so the new loop does not see a stop left over from
		// an earlier stopCapture.
		stopRequested = false;
		// 开启音频采集线程
		captureFuture= YMTExecutors.getTaskExecutor().submit(captureRunnable);
		capturing = true;
		LogUtil.log( "Start audio capture success !");
		return true;
	}

	/**
	 * Volatile so a stop set on the caller's thread is seen by the capture thread without locking.
	 */
	private volatile boolean stopRequested = false;

	/**
	 * 停止音频采集
	 */
	public void stopCapture() {
		if (!capturing) {
			return;
		}
		// Set before the recorder is released, so a loop waiting on the lock sees it and breaks
		// instead of reading a released recorder.
		stopRequested = true;
		try {
			if (captureFuture != null) {
				captureFuture.cancel(true);
			}
		} catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/mass/tools/common/AudioCapturer");
			e.printStackTrace();
		}
		if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			audioRecord.stop();
		}
		// Holds the same lock the reader takes around read, so release only runs once no read is
		// in progress.
		synchronized (audioRecord) {
			audioRecord.release();
		}
		capturing = false;
		// The listener is cleared on every stop, so it must be set again before the next start to
		// receive frames.
		listener = null;
		LogUtil.log( "Stop audio capture success !");
	}

	private class AudioCaptureRunnable extends YmtTask {
		/**
		 * The recorder at construction time; it is both the read source and the lock shared with
		 * stopCapture.
		 */
		private final AudioRecord record = audioRecord;

		public AudioCaptureRunnable(String taskName) {
			super(taskName);
		}

		@Override
		protected void runTask() {
			// The loop runs until stop is requested or a newer runnable has replaced this one.
			while (!stopRequested && captureRunnable == this) {
				// A fresh array for each read, so a listener can keep the array it was given
				// without a later read overwriting it.
				byte[] buffer = new byte[bufferSize];
				int readSize;
				synchronized (record) {
					// Checked again under the lock, because stopCapture may set the flag between
					// the loop test and this point.
					if (stopRequested || captureRunnable != this) {
						break;
					}
					readSize = record.read(buffer, 0, buffer.length);
				}
				if (readSize == AudioRecord.ERROR_INVALID_OPERATION) {
					Log.e(TAG, "Error ERROR_INVALID_OPERATION");
					break;
				} else if (readSize == AudioRecord.ERROR_BAD_VALUE) {
					Log.e(TAG, "Error ERROR_BAD_VALUE");
					break;
				} else {
					// The listener always gets the whole bufferSize array; when readSize is
					// smaller, the bytes past readSize stay zero.
					if (listener != null) {
						listener.onAudioFrame(buffer);
					}
					LogUtil.log( "OK, Captured " + readSize
							+ " bytes !");
				}
			}
		}
	}
}
