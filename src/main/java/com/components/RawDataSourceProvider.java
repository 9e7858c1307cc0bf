/*
 * Serves an asset's bytes to the player's media data source interface by reading the whole asset
 * into memory and copying slices on request. getSize must be called before readAt, because only
 * getSize fills the byte array. close releases the descriptor and drops the buffer.
 */
package com.components;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {

    public AssetFileDescriptor mDescriptor;
    public byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor afd) {
        mDescriptor = afd;
    }

    /**
     * Reads in 1024-byte chunks until the stream reports end of data.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        long len = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return len;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Reading at or past the end returns -1; for example, with 1000 bytes, position 1000
        // returns -1.
        if (position >= mMediaBytes.length) {
            return -1;
        }

        // With 1000 bytes, position 900 and size 200, the sum 1100 reaches the end, so size
        // shrinks to 100 and 100 is returned.
        if (position + size >= mMediaBytes.length) {
            size = (int) (mMediaBytes.length - position);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }

        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

}
