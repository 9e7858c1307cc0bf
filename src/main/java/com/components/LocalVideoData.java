/*
 * Holds one local video's path, duration and size for lists of phone videos; the id is stored but
 * has no getter.
 */
package com.components;

/**
 * A video on the phone, as the media store lists it.
 */
public class LocalVideoData {
    private final int id;
    private final String path;
    private final long duration;
    private final long size;

    /**
     * thumbMagic is accepted here but is not stored.
     */
    public LocalVideoData(int id, long thumbMagic, String path, long duration, long size) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
