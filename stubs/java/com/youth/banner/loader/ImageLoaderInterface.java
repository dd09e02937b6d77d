// Stand-in for youth Banner 1.4 (com.youth.banner): makes a page view and shows one image in it.
// It keeps two methods, so a lambda given to Banner.a(..) can only mean an OnBannerListener.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
