package me.panpf.sketch;

import android.content.Context;

import defaultpackage.DisplayRequest;

/**
 * Small replacement for the Sketch image loader (not served), handing on to Glide: display(uri, view)
 * prepares the display of an image in a SketchImageView.
 */
public class Sketch {
    private Sketch() {
    }

    public static Sketch with(Context context) {
        return new Sketch();
    }

    public DisplayRequest display(String uri, SketchImageView view) {
        return new DisplayRequest(uri, view);
    }
}
