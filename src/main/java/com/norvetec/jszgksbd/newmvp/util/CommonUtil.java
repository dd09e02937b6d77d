/*
 * Gathers app-wide static helpers: shared string keys and labels, badge show/hide on a
 * SlidingTabLayout, resource lookups, dp/px/sp conversions, clipboard copy, a double-tap guard, a
 * loose validity test and Umeng social sharing. Helpers without a Context argument read through
 * MyApplication.getContext(), so they work only after the application object exists. The tap guard
 * keeps its last accepted time in a static field shared by every caller in the process. share
 * falls back to buildShareWeb when the caller passes no share content.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;

import java.util.List;

public class CommonUtil {

    public static final String EXTRA_KEY = "key";
    /**
     * 数据对象
     */
    public static final String EXTRA_DATA = "DATA";
    /**
     * 数据类型tag标识
     */
    public static final String EXTRA_TYPE = "TYPE";
    /**
     * 标题
     */
    public static final String EXTRA_TITLE = "TITLE";
    /**
     * 位置标识
     */
    public static final String EXTRA_POSITION = "POSITION";
    public static final String TYPE_QUESTION_BANK = "题库";
    public static final String TYPE_PAST_EXAM = "历年真题";
    public static final String TYPE_MOCK_EXAM = "模拟试卷";
    public static final String TYPE_ANSWER_PAGE = "答题页";
    public static final String TYPE_SCORE = "成绩";

    public static final String EXTRA_HEAD = "HEAD";


    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;
    public static final int VALUE_NINE = 9;
    public static final int REQUEST_CODE_10103 = 10103;


    public static final String TYPE_DRAW_LESSON_PREP = "抽题备课";
    public static final String TYPE_STRUCTURED = "结构化";
    public static final String TYPE_MOCK_TEACHING = "试讲";
    public static final String TYPE_DEFENSE = "答辩";
    public static final String TYPE_TEACHING_DEFENSE = "试讲答辩";
    /**
     * Log tag used by the share callbacks below.
     */
    private static final String TAG = "BlendUtil";
    /**
     * 应用下载链接
     */
    private static final String APP_DOWNLOAD_URL = "https://android.myapp.com/myapp/detail.htm?apkName=com.norvetec.jszgksbd";

    /**
     * 显示TabLayout红点
     *
     * @param position
     * @param sltab
     * @param hasAnim  是否执行动画
     */
    public static void showTabBadge(final int position, final SlidingTabLayout sltab, boolean hasAnim) {
        MsgView rtv = sltab.getMsgView(position);
        //如果有更新红点，那么执行动画
        if (hasAnim) {
            // The badge scales from nothing to full size over 300 ms; hideTabBadge runs the
            // reverse scale.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f);
            scaleAnimation.setDuration(300);
            rtv.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
        //显示红点
        sltab.showMsg(position, 0);
        ViewGroup.LayoutParams layoutParams = rtv.getLayoutParams();
        // The layout size is set in raw pixels, so the badge stays 20 px at every screen density,
        // unlike sizes passed through dp2px.
        layoutParams.width = 20;
        layoutParams.height = 20;
        rtv.setLayoutParams(layoutParams);
        rtv.setBackgroundColor(CommonUtil.getColor(R.color.blue_90_185_255));
    }

    /**
     * 隐藏TabLayout红点
     *
     * @param position
     * @param sltab
     * @param hasAnim  是否执行动画
     */
    public static void hideTabBadge(final int position, final SlidingTabLayout sltab, boolean hasAnim) {
        MsgView rtv = sltab.getMsgView(position);
        //如果有更新红点，那么执行动画
        if (hasAnim) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0.5f, 0.5f);
            scaleAnimation.setDuration(300);
            rtv.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
        //隐藏红点
        sltab.hideMsg(position);
        // The badge is resized and recoloured exactly as in showTabBadge, so both helpers leave
        // the view with the same size and colour.
        ViewGroup.LayoutParams layoutParams = rtv.getLayoutParams();
        layoutParams.width = 20;
        layoutParams.height = 20;
        rtv.setLayoutParams(layoutParams);
        rtv.setBackgroundColor(CommonUtil.getColor(R.color.blue_90_185_255));
    }


    public static Drawable getDrawable(int id) {
        return MyApplication.getContext().getResources().getDrawable(id);
    }

    public static int getColor(int id) {
        return MyApplication.getContext().getResources().getColor(id);
    }
    public static float getDimension(int id) {
        return MyApplication.getContext().getResources().getDimension(id);
    }
    public static String getString(int id) {
        return MyApplication.getContext().getResources().getString(id);
    }

    public static float getScreenWidthDp(Activity activity) {
        // The pixel width goes through px2dp, which rounds to a whole number before widening to
        // float. For example, 1080 px at density 2.75 is 392.7, plus 0.5 truncates to 393.
        return px2dp(activity.getWindowManager().getDefaultDisplay().getWidth());
    }

    public static float getScreenHeightDp(Activity activity) {
        return px2dp(activity.getWindowManager().getDefaultDisplay().getHeight());
    }


    public static void copyToClipboard(Context context, String str) {
        ClipData ret_data = ClipData.newPlainText("url", str);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ret_data);
        // A short toast confirms the copy, so the context must be able to show toasts.
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * dp转换成px
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28 px. Negative values truncate toward zero
        // instead.
        return (int) (dp * scale + 0.5f);
    }

    public static int dp2px(float dp) {
        // Same rounding as the Context overload, using the application context's density for
        // callers that hold no Context.
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    public static int px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int px2dp(float px) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }


    public static int px2sp(float pxValue) {

        // scaledDensity includes the user's font-size setting, so sp conversions change with it
        // while dp conversions do not.
        final float fontScale = MyApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px( float spValue) {
        final float fontScale =MyApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 500毫秒快速点击
     *
     * @return true  点击过快   false  没有点击过快
     */
    private static long lastClickTime;

    /**
     * Returns true for any call within 500 ms of the last call that returned false. Only a false
     * result moves lastClickTime, so repeated taps stay blocked until 500 ms after the accepted
     * one, across all callers.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断对象是否为空
     *
     * @param object
     * @return false 对象为null、长度不超过3的字符串或空列表  其余为true
     */
    public static boolean isValid(Object object) {
        if (object == null) {
            return false;
        }
        boolean result = true;
        if (object instanceof String) {
            String str = String.valueOf(object);
            result = str.length() > 3;
        } else if (object instanceof List) {
            List a = (List) object;
            result = a.size() > 0;
        }
        return result;
    }



   public static <V extends View> V findView(View root, int id) {
        // The type V is inferred from the caller's assignment, so a mismatched view type fails as
        // a ClassCastException at the caller.
        return root.findViewById(id);
    }



    /**
     * Lets a caller react after a successful share; it receives the platform the content went to.
     */
    public interface ShareCallback {
        void onResult(SHARE_MEDIA platform);
    }

    /**
     * 分享  可传递空，为空时，自动构造
     *
     * @param activity
     * @param share_media
     */
    public static void share(final Activity activity, UMWeb share_media, final ShareCallback callback) {
        // A null share_media is replaced by the default card from buildShareWeb with its default
        // description. The share panel lists only the two WeChat targets.
        new ShareAction(activity).withMedia(share_media == null ? buildShareWeb(activity, null) : share_media)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Logger.logError(TAG, "onStart: " + platform.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The caller's callback runs before the toast and is skipped when null.
                        if (callback != null) {
                            callback.onResult(platform);
                        }
                        // The toast text is chosen by the platform's enum name. Names not listed
                        // get the generic success message.
                        switch (platform.toString()) {
                            case "WEIXIN":
                                ToastUtil.showShort("微信好友分享成功");
                                break;
                            case "WEIXIN_CIRCLE":
                                ToastUtil.showShort("微信朋友圈分享成功");
                                break;
                            case "QQ":
                                ToastUtil.showShort("手机QQ分享成功");
                                break;
                            case "QZONE":
                                ToastUtil.showShort("QQ空间分享成功");
                                break;
                            default:
                                ToastUtil.showShort("分享成功");
                                break;
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Errors whose text contains 2008 get the install-QQ message, and all
                        // other errors get the generic retry message.
                        if (t.toString().contains("2008")) {
                            ToastUtil.showShort("您的手机上还没有安装QQ，请安装后重试");
                        } else {
                            ToastUtil.showShort("未知错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Logger.logError(TAG, "onCancel: " + platform.toString());
                    }
                }).open();
    }

    public static UMWeb buildShareWeb(Activity context, String desc) {
        // Builds the default share card: a fixed title, the launcher share icon as thumbnail, and
        // desc as the description, or a fixed description when desc is null or empty.
        UMWeb shareVideo = new UMWeb(CommonUtil.APP_DOWNLOAD_URL);
        shareVideo.setTitle("【教师资格考试宝典】高效教师资格证考试平台");
        UMImage image = new UMImage(context, R.drawable.ic_launcher_share);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        shareVideo.setThumb(image);
        shareVideo.setDescription(StringUtils.isEmpty(desc) ? "提供免费题库、模拟考试、温故知新、在线问答等服务。" : desc);
        return shareVideo;
    }

}
