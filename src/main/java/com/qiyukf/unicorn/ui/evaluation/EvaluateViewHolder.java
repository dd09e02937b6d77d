/*
 * Shows an evaluation invitation with an image and one action button. The button's label, colours
 * and enabled state come from the attachment's evaluated, modifiable, evaluated-count and finished
 * flags. bindContentView caches the attachment and its EvaluationInfo in fields, and onClick reads
 * those cached values, so a click depends on a prior bind. Clicks are debounced to one per second
 * and refused with a toast when the session is neither active nor otherwise evaluable. The rest
 * are routed either to a custom handler or listener (uiType 2) or to the dispatcher's built-in
 * evaluation screen.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.view.View;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornEvaluator;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.manager.ActionDispatcher;
import com.qiyukf.unicorn.model.ThemeInfo;
import com.qiyukf.unicorn.msg.attach.entry.EvaluationInfo;
import com.qiyukf.unicorn.msg.attach.notify.EvaluationAttachment;
import com.qiyukf.unicorn.theme.ConfigManager;
import com.qiyukf.unicorn.theme.DrawableUtils;
import com.qiyukf.unicorn.util.ImageLoadUtils;
import com.qiyukf.unicorn.util.ToastUtils2;

public class EvaluateViewHolder extends BaseEvaluationViewHolder {
    /**
     * Time of the last handled click in milliseconds; 0 means none yet, so the first tap always
     * passes the debounce.
     */
    private long lastClickTime = 0;

    private EvaluationAttachment attachment;

    private EvaluationInfo evaluationInfo;


    @Override
    protected void bindContentView() {
        super.bindContentView();
        attachment = (EvaluationAttachment) message.m();
        evaluationInfo = attachment.getEvaluationInfo();
        // The image width is capped by the rich-image dimension resource.
        int imageMaxWidth = (int) context.getResources().getDimension(R.dimen.ysf_bubble_content_rich_image_max_width);
        ImageLoadUtils.loadImage(imageView, evaluationInfo.getContent(), imageMaxWidth, message.c());
        //设置不同的按钮背景，用户自定义背景颜色
        button.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // When already evaluated, the button and divider are hidden only if the evaluation cannot
        // be modified; the label and grey style are applied either way.
        if (attachment.isEvaluated()) { //会话已评价过
            if (!attachment.isModifiable()) {
                button.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            button.setText("修改评价");
            button.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
            button.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);
        } else {
            // An attachment not evaluated now but evaluated before gets the grey re-evaluate
            // style; a first evaluation gets the highlighted style, coloured from the theme config
            // when one exists.
            if (attachment.getEvaluatedCount() > 0) {
                button.setText("再次评价");
                button.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
                button.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);
            } else {
                if (ConfigManager.getInstance().hasThemeConfig()) {
                    ThemeInfo openThemeConfig = ConfigManager.getInstance().getThemeConfig();
                    button.setBackgroundDrawable(DrawableUtils.createDrawable(openThemeConfig.getBackgroundColor()));
                } else {
                    button.setBackgroundResource(R.drawable.ysf_evaluator_btn_first_bg);
                }
                button.setTextColor(context.getResources().getColor(R.color.ysf_white));
                button.setText("立即评价");
            }
        }
        // Finished overrides every branch above: the button is disabled and greyed with 已评价, and
        // the early return skips the session check.
        if (attachment.isFinished()) {
            button.setEnabled(false);
            button.setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
            button.setText("已评价");
            return;
        } else {
            // Otherwise the button is enabled when the session with this id is active or
            // canEvaluate() allows it; onClick applies the same test.
            if (isSessionActive(String.valueOf(attachment.getSessionId())) || canEvaluate()) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        }
    }

    @Override
    protected void onClick(View v) {
        //防连点处理
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            // Example: a tap 400 ms after the last handled one is dropped; lastClickTime is
            // updated only at the end, so taps rejected here or by the session check do not
            // restart the window.
            return;
        }


        //会话结束，无法评价
        if (!isSessionActive(String.valueOf(attachment.getSessionId())) && !canEvaluate()) {
            ToastUtils2.show("会话已结束，无法评价");
            return;
        }
        // uiType 2 selects a custom evaluation UI: the UnicornEvaluator handler wins over the
        // EvaluationApi listener, and with neither set the user only sees a toast.
        if (evaluationInfo.getUiType() == 2) { //自定义评价界面
            if (UnicornEvaluator.getInstance().getEvaluationHandler() != null) {
                UnicornEvaluator.getInstance().getEvaluationHandler().handle(message);
            } else if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(buildEvaluationEntry(), context);
            } else {
                ToastUtils2.show("请自定义评价界面");
            }
        } else { //现有ui
            ActionDispatcher.getInstance().getDispatcher().openEvaluation(context, message);
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * This copies the session id, last remark and source, and the evaluation-form fields into the
     * entry handed to the custom listener.
     */
    private EvaluationOpenEntry buildEvaluationEntry() {
        EvaluationOpenEntry evaluationOpenEntry = new EvaluationOpenEntry();
        evaluationOpenEntry.setExchange(message.c());
        evaluationOpenEntry.setLastRemark(attachment.getLastRemark());
        evaluationOpenEntry.setLastSource(attachment.getLastSource());
        evaluationOpenEntry.setSessionId(attachment.getSessionId());
        //EvaluationInfo转换
        evaluationOpenEntry.setEvaluationEntryList(evaluationInfo.getEvaluationEntryList());
        evaluationOpenEntry.setTitle(evaluationInfo.getTitle());
        evaluationOpenEntry.setType(evaluationInfo.getType());
        evaluationOpenEntry.setResolvedEnabled(evaluationInfo.getResolvedEnabled());
        evaluationOpenEntry.setResolvedRequired(evaluationInfo.getResolvedRequired());
        return evaluationOpenEntry;
    }
}
