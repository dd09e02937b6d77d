package com.norvetec.jszgksbd.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Images of an HTML text: each &lt;img&gt; starts empty and is loaded with Glide; when it arrives
 * it is scaled to fit (at most maxWidth px, 0 = the TextView's width) and the TextView redraws.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView target;
    private final Activity activity;
    private final int maxWidth;

    /** html is the text the images belong to, as given to Html.fromHtml. */
    public HtmlImageGetter(TextView target, Activity activity, int maxWidth, String html) {
        this.target = target;
        this.activity = activity;
        this.maxWidth = maxWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        holder.setBounds(0, 0, 0, 0);
        Glide.with(activity).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = maxWidth > 0 ? maxWidth : target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                if (width <= 0) width = activity.getResources().getDisplayMetrics().widthPixels;
                int w = Math.min(width, (int) (bitmap.getWidth() * activity.getResources().getDisplayMetrics().density));
                holder.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                holder.setBounds(0, 0, w, bitmap.getHeight() * w / Math.max(1, bitmap.getWidth()));
                holder.setLevel(1);
                // Setting the same text lays it out again with the image's size.
                target.setText(target.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
