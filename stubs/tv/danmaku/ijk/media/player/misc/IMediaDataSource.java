package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Small replacement for ijkplayer's media data source interface (not served): a source of media
 * bytes read at a position, as RawDataSourceProvider implements it.
 */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
