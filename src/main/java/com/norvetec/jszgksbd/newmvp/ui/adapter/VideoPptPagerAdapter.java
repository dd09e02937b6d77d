/*
 * Pages through slide images in a ViewPager, with one page per URL in a JSON array. Each page's
 * view is inflated once and cached by position, so returning to a page reuses the view and its
 * PageViewHolder. Each time a page is instantiated its image is loaded again with Glide.
 * destroyItem only detaches the view, and setData replaces both the URLs and the cache.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.norvetec.jszgksbd.R;

import org.json.JSONArray;

public class VideoPptPagerAdapter extends PagerAdapter {

    private JSONArray urls;
    private Activity activity;
    /**
     * One slot per URL, filled lazily by instantiateItem; it must be as long as urls, or indexing
     * by position would fail.
     */
    private View[] views;

    public VideoPptPagerAdapter(Activity activity, JSONArray urls) {
        this.activity = activity;
        this.urls = urls;
        views = new View[urls.length()];
    }

    @Override
    public int getCount() {
        return urls.length();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its view itself, as instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageViewHolder pageViewHolder;
        // A cached view is reused with the holder stored in its tag, so a page is inflated only on
        // its first visit.
        View view = views[position];
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_video_ppt, container, false);
            pageViewHolder = new VideoPptPagerAdapter.PageViewHolder(view);
            view.setTag(pageViewHolder);
            views[position] = view;
        } else {
            pageViewHolder = (VideoPptPagerAdapter.PageViewHolder) view.getTag();
        }
        pageViewHolder.loadImage(position);
        // The cached view is attached to the pager again here because destroyItem detached it.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only removed from the container and stays in the views cache for reuse.
        container.removeView((View) object);
    }

    public void setData(JSONArray urls) {
        this.urls = urls;
        // A new cache is created so that views built for the old URLs are not shown for the new
        // positions.
        this.views = new View[urls.length()];
        notifyDataSetChanged();
    }

    private class PageViewHolder {

        private ImageView image;

        PageViewHolder(View view) {
            image = view.findViewById(R.id.itemVideoPPT_image);
        }

        private void loadImage(int position) {
            // Reads the URL for this position from the current array, so after setData the new
            // URLs are used.
            Glide.with(activity)
                    .load(urls.optString(position))
                    .into(image);
        }
    }
}
