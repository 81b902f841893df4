/*
 * Pairs a codec byte buffer with its BufferInfo and an index; copy builds a heap buffer of equal
 * capacity and a fresh BufferInfo, then fills both through copyTo.
 */
package com.cyrotec.app.mass.tools.recorder.media.hard;

import android.media.MediaCodec;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.nio.ByteBuffer;

public class HardMediaData {
    public int index = -1;
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo bufferInfo;

    public HardMediaData(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        this.buffer = buffer;
        this.bufferInfo = bufferInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) public void copyTo(HardMediaData output) {
        output.index = index;
        // put copies from the source's position to its limit and leaves the source's position at
        // the limit, so the output needs that much room from zero or a BufferOverflowException is
        // thrown.
        output.buffer.position(0);
        output.buffer.put(buffer);
        output.bufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs,
            bufferInfo.flags);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) public HardMediaData copy() {
        ByteBuffer buffer = ByteBuffer.allocate(this.buffer.capacity());
        MediaCodec.BufferInfo bufferInfo =
            new MediaCodec.BufferInfo();

        HardMediaData mediaData = new HardMediaData(buffer,bufferInfo);
        copyTo(mediaData);
        return mediaData;
    }
}
