/*
 * Pairs an abstract reader of block-structured sample data with the plain holders its methods
 * return. readSize returns a Header, readBlock a Range and openTrack an Offset. The reader's
 * public fields hold its position, block size, length, sample rate, channel count and closed flag,
 * which implementations keep up to date.
 */
package defaultpackage;

import java.io.IOException;

public interface DataAccessor
{
    public abstract static class Reader
    {
        public long position;

        public int blockSize;

        public long length;

        public int sampleRate;

        public int channelCount;

        public boolean closed;

        public abstract Header readSize(long sampleStart) throws java.io.IOException;

        public abstract Range readBlock(long offset, int size) throws java.io.IOException;

        public abstract Offset openTrack(int track) throws java.io.IOException;
    }

    public static abstract class Header
    {
        public long size;

        public long offset;

        public long flags;

        public long checksum;
    }

    public static abstract class Offset
    {
        public long position;
    }

    public static abstract class Range
    {
        public long start;

        public long end;
    }
}
