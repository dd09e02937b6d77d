// Stand-in for youth Banner 1.4 (com.youth.banner), under its obfuscated name: the page
// transformers; a is the default one, which leaves pages as they are.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class d {
    public static Class<? extends ViewPager.PageTransformer> a = Default.class;

    public static class Default implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
