// Stand-in for the customer-service SDK: loads a bubble's picture (with Glide) at most maxWidth wide.
package com.qiyukf.unicorn.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class ImageLoadUtils {
    public static void loadImage(ImageView imageView, String url, int maxWidth, String exchange) {
        Glide.with(imageView).load(url).override(maxWidth, Target.SIZE_ORIGINAL).fitCenter().into(imageView);
    }
}
