/*
 * Deletes older recordings from the recognizer's audio folder on a background thread. Each file
 * name is read as a millisecond timestamp, the value StartRecognitionTask passes as the audio
 * path, and compared with endTime.
 */
package com.getcapacitor.plugin;

import android.os.AsyncTask;

import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerUtil;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.io.File;

class DeleteOldAudioTask extends AsyncTask<Void, Void, Void> {

  final IFLy owner;
  final long endTime;

  DeleteOldAudioTask(IFLy owner, long endTime) {
    this.owner = owner;
    this.endTime = endTime;
  }

  @Override
  protected Void doInBackground(Void... params) {
    ThreadMonitor.preRunAction("com/getcapacitor/plugin/IFLy$5", "AsyncTask");
    try {
      File audioFileFolder = new File(IFLYTekRecognizerUtil.getIFYInstance().getAudioBasePath()); //删除部分音做，只留最新一个
      File[] files = audioFileFolder.listFiles();
      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          File file = files[i];
          if (!file.isDirectory()) {

            {//删除最新录音文件之前产生的所有录音文件
              // Defaulting to endTime means a name that does not parse, such as "abc.wav", fails
              // the currentTime < endTime test and is kept.
              long currentTime = endTime;
              try {
                currentTime = Long.parseLong(file.getName().replace(".wav", ""));
              } catch (Exception e) {

              }


              // Only strictly older files go: with endTime 1700, "1699.wav" is deleted and
              // "1700.wav" is kept.
              if (!file.isDirectory() && currentTime < endTime) {
                file.delete();
              }
            }
          }
        }
      }
    } catch (Exception e) {

    }

    return null;
  }
}
