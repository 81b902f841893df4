/*
 * Holds the outcome of one recording; TxRecorder builds it from the SDK's TXRecordResult and
 * passes it to IVideoRecordListener.onRecordComplete.
 */
package com.cyrotec.app.sdk.media.recorder;

public class RecordResult {
    public int retCode; // 录制结果码
    public String descMsg; // 录制结果描述
    public String videoPath; // 视频文件路径
    public String coverPath; // 视频封面路径

    public RecordResult(int retCode, String descMsg, String videoPath, String coverPath) {
        this.retCode = retCode;
        this.descMsg = descMsg;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }
}
