// Stand-in for Umeng share (com.umeng.socialize): an image (a drawable resource) to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
