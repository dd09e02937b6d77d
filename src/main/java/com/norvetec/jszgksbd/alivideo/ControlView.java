/*
 * Builds a horizontal bar in code: a play button, a seek bar that takes the remaining width, then
 * the more, download and full-screen buttons, in that order. AliyunVodPlayerView attaches
 * listeners through the package-private fields and updates the bar with setPlaying, setScreenMode
 * and setThemeColor.
 */
package com.norvetec.jszgksbd.alivideo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norvetec.jszgksbd.R;

/**
 * The player's control bar: play/pause, the position bar, "more", download (in full screen only)
 * and full screen. AliyunVodPlayerView reacts to its buttons.
 */
public class ControlView extends LinearLayout {

    public interface OnShowMoreClickListener {
        void showMore();
    }

    /**
     * Package-private, so the player view can attach click and seek listeners directly.
     */
    final ImageView playBtn, moreBtn, downloadBtn, screenBtn;
    final SeekBar seekBar;

    public ControlView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        playBtn = button(android.R.drawable.ic_media_play);
        seekBar = new SeekBar(context);
        // A zero width with weight 1 gives the seek bar all the width the fixed-size buttons
        // leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreBtn = button(android.R.drawable.ic_menu_more);
        downloadBtn = button(R.drawable.ic_item_video_download);
        screenBtn = button(android.R.drawable.ic_menu_zoom);
        // Starts in Small with no download permission, so the download button begins hidden.
        setScreenMode(AliyunScreenMode.Small, false);
    }

    private ImageView button(int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        // 40 dp in pixels: at density 2 this gives 80 px, and a quarter of that on each side, 20
        // px, leaves a 40 px icon.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        button.setPadding(size / 4, size / 4, size / 4, size / 4);
        addView(button, new LayoutParams(size, size));
        return button;
    }

    void setPlaying(boolean playing) {
        playBtn.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** The download button shows in full screen, where the page's own one is hidden. */
    void setScreenMode(AliyunScreenMode mode, boolean canDownload) {
        // Needs both conditions; Small mode, or no listener, hides the button and frees its space
        // (GONE).
        downloadBtn.setVisibility(mode == AliyunScreenMode.Full && canDownload ? VISIBLE : GONE);
    }

    void setThemeColor(int color) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
    }
}
