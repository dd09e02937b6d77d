/*
 * Shows an interview-simulation conversation in a RecyclerView with two kinds of row. Recording
 * rows show the avatar and a formatted duration, and forward clicks to an OnRecordClickListener.
 * Other rows show question or answer text rendered from HTML, with tappable images.
 * getItemViewType picks the kind from whether an item has a record bean, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. The item list is the caller's own
 * list: replaceItems, appendItems and addItem change it in place, each followed by a full rebind.
 * Tapped images open in the activity's PinchImageView, so the adapter must be created with an
 * InterviewSimulationActivity.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.newmvp.bean.SimulationBean;
import com.norvetec.jszgksbd.newmvp.bean.SimulationListBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewSimulationActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.ImageSpanTouchMethod;
import com.norvetec.jszgksbd.newmvp.ui.view.PinchImageView;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.util.ContentFormatter;
import com.norvetec.jszgksbd.util.DataHelper;
import com.norvetec.jszgksbd.util.HtmlImageGetter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class InterviewSimulationAdapter extends RecyclerView.Adapter {
    private static final String TAG = "InterviewSimulationAdapter";
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_PLEA = 1;

    private final DataHelper dataHelper;
    private final LayoutInflater inflater;
    private final ContentFormatter formatter;
    private final Activity activity;
    /**
     * The constructor's list is kept and modified directly; getItems returns the same object, so
     * changes made outside the adapter need a notify call to show.
     */
    private final List<SimulationListBean> items;
    private OnRecordClickListener listener;

    /**
     * Reused by formatDuration, which resets its length at the start of every call.
     */
    private final StringBuilder durationBuilder;      //时长文本拼接器

    private final InterviewSimulationActivity interviewActivity;

    public InterviewSimulationAdapter(List<SimulationListBean> items, Activity activity){
        this.items = items;
        this.activity = activity;
        this.dataHelper = DataHelper.getInstance(activity);
        this.inflater = LayoutInflater.from(activity);
        this.formatter = new ContentFormatter(this.activity);
        this.durationBuilder = new StringBuilder();
        // The cast throws ClassCastException for any other Activity. This reference supplies the
        // PinchImageView when question rows are bound.
        this.interviewActivity = (InterviewSimulationActivity) activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_RECORD gets the plea layout, which matches the two values
        // getItemViewType returns.
        if (viewType == TYPE_RECORD)
            return new RecoedHolder(inflater.inflate(R.layout.simulationplea_record_item, parent, false));
        else
            return new PleaHolder(inflater.inflate(R.layout.simulationplea_plea_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_RECORD) {
            RecoedHolder recoedHolder = (RecoedHolder) holder;
            // The avatar URL is read from DataHelper under "HEAD", and the placeholder is shown
            // while it loads.
            Glide.with(activity).load(dataHelper.getString("HEAD")).apply(new RequestOptions().placeholder(R.drawable.ic_head_weixiao)).into(recoedHolder.record_portrait_iv);
            int duration = items.get(position).getRecordBean().getRecordtime();
            recoedHolder.record_content_tv.setText(formatDuration(duration));

            // Each bind sets a new listener that captures this bind's position. Every change uses
            // notifyDataSetChanged, so rows are rebound and the captured positions stay current.
            recoedHolder.record_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onRecordClick(recoedHolder, position);
                }
            });

            // Only the last row shows frame_white. Because addItem rebinds everything, the row
            // that was last before hides it again.
            if (position == items.size() - 1) {
                recoedHolder.frame_white.setVisibility(View.VISIBLE);
            } else {
                recoedHolder.frame_white.setVisibility(View.GONE);
            }

        } else {
            PleaHolder pleaHolder = (PleaHolder) holder;
            SimulationBean.DataBean.TestListBean item = items.get(position).getTestListBean();
            String htmlText;
            // The dp_240 dimension, truncated to an int, is passed to the image getter as the
            // image width.
            int width = Float.valueOf(CommonUtil.getDimension(R.dimen.dp_240)).intValue();
            // Both branches set the same avatar; only the text source differs: the answer when
            // isAnswer is true, otherwise the question.
            if (item.isAnswer()) {      //答案
                pleaHolder.plea_portrait_iv.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_head_weixiao));
                htmlText = formatter.format(item.getAnswer(), 0);
            } else {        //题目
                pleaHolder.plea_portrait_iv.setImageDrawable(CommonUtil.getDrawable(R.drawable.ic_head_weixiao));
                htmlText = formatter.format(item.getQuestion(), 0);
            }
            pleaHolder.plea_content_tv.setText(Html.fromHtml(htmlText, new HtmlImageGetter(pleaHolder.plea_content_tv, activity, width, htmlText), null));
            // Each bind installs the touch method and replaces its image click listener. Every
            // listener targets the same PinchImageView of the activity.
            ImageSpanTouchMethod imageSpanTouchMethod = ImageSpanTouchMethod.getInstance();
            pleaHolder.plea_content_tv.setMovementMethod(imageSpanTouchMethod);
            imageSpanTouchMethod.setOnImageSpanClickListener(createImageSpanClickListener(interviewActivity.getPinchImageView()));
            // Color 0 is transparent, which hides the highlight a tapped span would otherwise get.
            pleaHolder.plea_content_tv.setHighlightColor(0);
            if (position == items.size() - 1) {
                pleaHolder.frame_white.setVisibility(View.VISIBLE);
            } else {
                pleaHolder.frame_white.setVisibility(View.GONE);
            }
        }
    }

    private static ImageSpanTouchMethod.OnImageSpanClickListener createImageSpanClickListener(PinchImageView view) {
        // A weak reference keeps the listener from holding the view and its activity reachable;
        // once the reference is cleared, clicks do nothing.
        final WeakReference<PinchImageView> pinchRef = new WeakReference<>(view);
        return new ImageSpanTouchMethod.OnImageSpanClickListener() {
            @Override
            public void onImageSpanClick(View textView, Object[] imgUrls) {
                PinchImageView pinchImageView = pinchRef.get();
                if (pinchImageView == null)
                    return;
                // Only ImageSpan entries are shown. With several spans, each load targets the same
                // view, and Glide cancels the earlier request for that target, so the last one
                // remains.
                for (Object imgUrl : imgUrls) {
                    if (imgUrl instanceof ImageSpan) {
                        pinchImageView.setVisibility(View.VISIBLE);
                        // The view is filled with a solid color before the new image arrives, so
                        // the previous picture does not show meanwhile.
                        pinchImageView.setImageResource(R.color.black_50);
                        Glide.with(MyApplication.getContext()).load(((ImageSpan) imgUrl).getSource()).into(pinchImageView);
                    }
                }
            }
        };
    }

    /**
     * 时长文本格式化
     *
     * @param duration 限制时间（单位秒）
     * @return 格式化后的文本
     */
    private String formatDuration(int duration) {
        // Examples: 3725 s gives hour 1, minute 125/60 = 2 and second 5, so "1°2'5''". 45 s gives
        // "45''", because a zero minute is skipped. 3605 s gives "1°5''".
        durationBuilder.setLength(0);
        int hour = duration / 3600; //小时
        int minute;

        if (hour > 0) {
            durationBuilder.append(hour).append("°");
            // When hours are present, minutes come from the remainder left after whole hours.
            minute = duration % 3600 / 60;
        } else {
            minute = duration / 60;
        }

        if (minute > 0) {
            durationBuilder.append(minute).append("'");
        }
        // Seconds are always appended, even when zero, so 60 s yields "1'0''".
        duration %= 60;
        durationBuilder.append(duration).append("''");

        return durationBuilder.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(List<SimulationListBean> items) {
        // The adapter's list is cleared and the new entries are copied in. Passing the list that
        // getItems returns would empty it before the copy, leaving no rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<SimulationListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(SimulationListBean item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 获取最新的数据集
     */
    public List<SimulationListBean> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // A null record bean marks a question or answer row; any other item is a recording row.
        return items.get(position).getRecordBean() == null ? TYPE_PLEA : TYPE_RECORD;
    }

    /**
     * 录音内容点击监听
     */
    public interface OnRecordClickListener {
        /**
         * The holder is passed so the callee can reach the play icon through getRecordPlayIv.
         */
        void onRecordClick(RecoedHolder holder, int position);
    }

    /**
     * 设置录音点击事件
     *
     * @param listener 回调接口
     */
    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public class RecoedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.record_portrait_iv)
        CircleImageView record_portrait_iv;
        @BindView(R.id.record_play_iv)
        ImageView record_play_iv;
        @BindView(R.id.record_content_tv)
        TextView record_content_tv;
        @BindView(R.id.record_relative)
        RelativeLayout record_relative;
        @BindView(R.id.frame_white)
        FrameLayout frame_white;

        RecoedHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ImageView getRecordPlayIv() {
            return record_play_iv;
        }
    }

    public class PleaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plea_portrait_iv)
        CircleImageView plea_portrait_iv;
        @BindView(R.id.plea_content_tv)
        TextView plea_content_tv;
        @BindView(R.id.frame_white)
        FrameLayout frame_white;

        PleaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
