/*
 * Builds one ViewPager page per question. Each page is inflated fresh and filled by an inner
 * holder. The holder shows a numbered question stem and then either an option list (single,
 * judgment or multiple choice) or a text field (fill-in or short answer). It reveals the correct
 * answer and explanation once the question is graded, the answer has been viewed, or browse mode
 * is on. User input changes the question bean inside the shared list: its user answer, its grade
 * (0 right, 1 wrong, -1 unanswered) and its viewed flag. Most changes are then reported through
 * the callback with code 1 and the page index.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerFeedBackActivity;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.ContentFormatter;
import com.norvetec.jszgksbd.util.HtmlImageGetter;
import com.norvetec.jszgksbd.util.answer_sheet.AnswerSheetFormatter;

import java.util.Arrays;
import java.util.List;

public class AnswerPagerAdapter extends PagerAdapter {

    /**
     * Read once when a page is bound and again on each option click. Pages already on screen keep
     * their bound layout until they are rebuilt, for example by notifyDataSetChanged, which
     * rebuilds every page because getItemPosition returns POSITION_NONE.
     */
    private boolean browseMode = false;
    private Activity activity;
    /**
     * The list is shared with the caller. Answer changes are written back with items.set, so the
     * caller reads the updated beans.
     */
    private List<AnswerTestItemsBean> items;
    /**
     * When 1, the question stem first goes through the answer-sheet formatter in formatQuestion.
     */
    private int sheetType;
    private ResultCallback callback;

    private static final String TAG = "AnswerPagerAdapter=";
    private AnswerSheetFormatter sheetFormatter;
    private ContentFormatter textProcessor;
    /**
     * Scratch buffer reused by formatQuestion and emptied after each use, so text from one page
     * never leaks into the next.
     */
    private StringBuilder builder;
    /**
     * Resolved once in the constructor: green and red color the chosen answer, blue and black
     * color the label spans in styleAnswerText.
     */
    private int greenColor, redColor, blueColor, blackColor;

    public AnswerPagerAdapter(Activity activity, List<AnswerTestItemsBean> items
            , int sheetType, ResultCallback callback) {
        this.activity = activity;
        this.items = items;
        this.sheetType = sheetType;
        this.callback = callback;
        sheetFormatter = new AnswerSheetFormatter();
        textProcessor = new ContentFormatter(activity);
        builder = new StringBuilder();
        greenColor = activity.getResources().getColor(R.color.green_5_210_160);
        redColor = activity.getResources().getColor(R.color.red_255_115_115);
        blueColor = activity.getResources().getColor(R.color.blue_90_185_255);
        blackColor = activity.getResources().getColor(R.color.black_50);
    }

    public void setBrowseMode(boolean browseMode) {
        this.browseMode = browseMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a new holder. The holder is reachable only through the listeners it
        // registers, so it lives exactly as long as this page view.
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.item_answer_pager, container, false);
        new AnswerItemHolder(rootView).bind(position);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast works because instantiateItem returns the root view itself as the page key.
        container.removeView((View) object);
    }

    public void refresh() {

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 以下方法用notifyDataSetChanged()的时候可以让页面刷新
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Holds one page's views and the question shown on it. The constructor registers the
     * listeners, and those handlers read currentItem and questionType, so bind must run before any
     * input arrives.
     */
    public class AnswerItemHolder implements View.OnClickListener {
        private TextView titleView;
        private ListView optionListView;
        private ConstraintLayout multipleChoiceLayout;
        private TextView correctAnswerView;
        private TextView chooseAnswerView;
        private TextView accuracyView;
        private ImageView answerIconView;
        private TextView feedbackView;
        private EditText writeAnswerView;
        private Button viewAnswerButton;
        private TextView explainView;
        private TextView answerView;

        /**
         * The style type, or the plain type when the style type is empty. It selects the layout
         * and the grading rules.
         */
        private String questionType;
        private String correctAnswer;
        private AnswerTestItemsBean currentItem;
        private AnswerOptionAdapter optionAdapter;
        private int position;
        /**
         * Participant and correct-answer counts from the bean, used for the accuracy percentage.
         * Either may be null.
         */
        private Float userCount, rightCount;

        private AnswerItemHolder(View rootView) {
            titleView = rootView.findViewById(R.id.itemAnswer_title_tv);
            optionListView = rootView.findViewById(R.id.itemAnswer_multipleChoice_lv);
            multipleChoiceLayout = rootView.findViewById(R.id.itemAnswer_multipleChoiceAnswer_cl);
            correctAnswerView = rootView.findViewById(R.id.itemAnswer_correctAnswer_tv);
            chooseAnswerView = rootView.findViewById(R.id.itemAnswer_chooseAnswer_tv);
            accuracyView = rootView.findViewById(R.id.itemAnswer_accuracy_tv);
            answerIconView = rootView.findViewById(R.id.itemAnswer_answerIcon_iv);
            feedbackView = rootView.findViewById(R.id.itemAnswer_answerFeedback_tv);
            writeAnswerView = rootView.findViewById(R.id.itemAnswer_writeAnswer_et);
            viewAnswerButton = rootView.findViewById(R.id.itemAnswer_viewAnswer_btn);
            explainView = rootView.findViewById(R.id.itemAnswer_jiexi_tv);
            answerView = rootView.findViewById(R.id.itemAnswer_daan_tv);

            feedbackView.setOnClickListener(this);
            optionListView.setOnItemClickListener(itemClickListener);
            writeAnswerView.addTextChangedListener(answerWatcher);
            viewAnswerButton.setOnClickListener(this);
        }

        /**
         * The answer as shown. A fill-in's drops its first and last character, e.g. a 5-character
         * answer keeps its middle 3; an empty answer stays empty.
         */
        private String shownAnswer() {
            return questionType.equals("TKTEST") && !StringUtils.isEmpty(correctAnswer)
                    ? correctAnswer.substring(1, correctAnswer.length() - 1) : correctAnswer;
        }

        /**
         * Loads the type, the correct answer and the counts for the item at this position. It then
         * renders the stem and sets up the input area for that type. An unknown type only shows a
         * toast and leaves the layout's default visibility.
         */
        public void bind(int position) {
            this.position = position;
            this.currentItem = items.get(position);
            this.questionType = currentItem.getStyleType();
            if (StringUtils.isEmpty(this.questionType))
                this.questionType = currentItem.getType();

            // Kept as a string so option letters and typed text can be compared with equals.
            this.correctAnswer = currentItem.getAnswer().toString();

            this.userCount = currentItem.getUserCount();
            this.rightCount = currentItem.getRightCount();
            // 格式化题干，设置题干
            try {
                // If rendering the stem fails, the error is logged and the title stays unset, but
                // the rest of the page still binds.
                String htmlText = formatQuestion(currentItem.getTitle(), position);
                titleView.setText(Html.fromHtml(htmlText, new HtmlImageGetter(
                        titleView, activity, 0, htmlText), null));
            } catch (Exception e) {
                Logger.logError(TAG, "解析题干出错");
                e.printStackTrace();
            }

            String userAnswer = currentItem.getUserAnswer();
            // 按照题型设置 选项列表 界面
            switch (questionType) {
                case "ATEST":
                case "BTEST":
                case "A3TEST":
                case "PDTEST":
                    optionListView.setVisibility(View.VISIBLE);
                    writeAnswerView.setVisibility(View.GONE);
                    // Single-answer types reveal the result as soon as the item has any grade
                    // (isRight is not -1), without waiting for the viewed flag.
                    optionAdapter = new AnswerOptionAdapter(activity
                            , currentItem.getSelectedItems(), userAnswer
                            , correctAnswer, true);
                    // Mode 1 is used whenever answers are revealed (browse mode here), otherwise
                    // 0.
                    optionAdapter.setMode(browseMode ? 1 : 0);
                    optionListView.setAdapter(optionAdapter);
                    // 显示正确与否，如已经查看答案
                    if (currentItem.getIsRight() != -1 || browseMode)
                        showResult(currentItem.getIsRight() == 0, userAnswer);
                    break;
                case "XTEST":
                    optionListView.setVisibility(View.VISIBLE);
                    writeAnswerView.setVisibility(View.GONE);
                    optionAdapter = new AnswerOptionAdapter(activity
                            , currentItem.getSelectedItems(), userAnswer
                            , correctAnswer, false);
                    // Multiple choice reveals only after the viewed flag is set or in browse mode.
                    // Until then, selections can keep changing.
                    optionAdapter.setMode(currentItem.getViewAnswer() || browseMode ? 1 : 0);
                    optionListView.setAdapter(optionAdapter);
                    // 显示正确与否，如已经查看答案
                    if (currentItem.getViewAnswer() || browseMode)
                        showResult(currentItem.getIsRight() == 0, userAnswer);
                    break;
                case "JDTEST":
                case "TKTEST":
                    optionListView.setVisibility(View.GONE);
                    multipleChoiceLayout.setVisibility(View.GONE);
                    writeAnswerView.setVisibility(View.VISIBLE);
                    // 限制 键盘 是否可编辑
                    writeAnswerView.setClickable(!browseMode);
                    writeAnswerView.setFocusable(!browseMode);
                    writeAnswerView.setFocusableInTouchMode(!browseMode);
                    // Setting the text fires answerWatcher. So binding itself re-grades the stored
                    // answer, toggles the view-answer button and reports the item through the
                    // callback; an empty stored answer is graded -1.
                    writeAnswerView.setText(userAnswer);
                    // 显示答案,已查看答案或是查看模式显示，否则隐藏
                    if (currentItem.getViewAnswer() || browseMode) {
                        answerView.setVisibility(View.VISIBLE);
                        explainView.setVisibility(View.VISIBLE);
                        // An empty correct answer is shown as "无". Otherwise a fill-in answer is
                        // shown trimmed by shownAnswer, and a short-answer one in full.
                        String htmlAnswer = StringUtils.isEmpty(correctAnswer) ? "无" : shownAnswer();
                        htmlAnswer = textProcessor.format(textProcessor.normalize(htmlAnswer), 0);
                        // The styled label goes first and the rendered HTML answer is appended
                        // after it. The explanation block below is built the same way.
                        answerView.setText(styleAnswerText("▎答案:\n    "));
                        answerView.append(Html.fromHtml(htmlAnswer,
                                new HtmlImageGetter(answerView, activity, 0, htmlAnswer), null));
                        explainView.setText(styleAnswerText("▎解析:\n    "));
                        String explain = currentItem.getExplain();
                        if (StringUtils.isEmpty(explain)) {
                            explainView.append("无");
                        } else {
                            explain = textProcessor.format(textProcessor.normalize(explain), 0);
                            explainView.append(Html.fromHtml(explain,
                                    new HtmlImageGetter(explainView, activity, 0, explain), null));
                        }
                    } else {
                        answerView.setVisibility(View.GONE);
                        explainView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    ToastUtil.showLong("未知题型: " + questionType);
                    break;
            }
        }

        /**
         * Produces "n/total[style]" markup followed by the stem, with the number and the bracketed
         * style in the accent color. For example, position 2 of 10 items gives 3, then "/10", then
         * the style label.
         */
        private String formatQuestion(String title, int position) throws Exception {
            if (sheetType == 1) {
                title = sheetFormatter.format(title);
            }
            String htmlTitle = textProcessor.format(textProcessor.normalize(title), 1);
            builder.append("<font color='#FF6E73'>").append(position + 1).append("</font>")
                    .append("/").append(items.size()).append("<font color='#FF6E73'>[")
                    .append(currentItem.getStyle()).append("]</font>").append(htmlTitle);
            String htmlString = builder.toString();
            // Empties the shared builder so the next page's markup starts clean.
            builder.setLength(0);
            return htmlString;
        }

        @SuppressLint("DefaultLocale")
        private void showResult(boolean rightAnswer, String answer) {
            if (multipleChoiceLayout.getVisibility() == View.GONE) {
                multipleChoiceLayout.setVisibility(View.VISIBLE);
                explainView.setVisibility(View.VISIBLE);
                String explain = currentItem.getExplain();
                if (StringUtils.isEmpty(explain)) {
                    explainView.setText(styleAnswerText("▎解析:\n    无"));
                } else {
                    explain = "<font color='#F1181C'> ▎ </font>" +
                            "<font color='#323232'>解析:</font>\n    " +
                            textProcessor.format(textProcessor.normalize(explain), 0);
                    explainView.setText(Html.fromHtml(explain, new HtmlImageGetter(
                            explainView, activity, 0, explain), null));
                }
                correctAnswerView.setText(styleAnswerText("▎答案:" + correctAnswer));
                if (rightAnswer) {
                    chooseAnswerView.setTextColor(greenColor);
                    answerIconView.setImageResource(R.drawable.ic_answer_right);
                } else {
                    chooseAnswerView.setTextColor(redColor);
                    answerIconView.setImageResource(R.drawable.ic_answer_error);
                }
                chooseAnswerView.setText(answer);
                if (userCount != null && rightCount != null &&
                        userCount > 0 && rightCount > 0) {
                    // Both counts must be non-null and above zero, otherwise "0%" is appended. For
                    // example, rightCount 3 and userCount 4 give 75.0, appended as "75.0%".
                    float rate = rightCount / userCount * 100;
                    String rateString = String.format("%.1f", rate) + "%";
                    accuracyView.append(rateString);
                } else {
                    accuracyView.append("0%");
                }
            }
        }

        /**
         * Styles the first four characters at 17sp: the leading bar in blue and the next three in
         * black. The text must be at least four characters long; every caller passes a label such
         * as "▎答案:", which is exactly four.
         */
        private Spannable styleAnswerText(String answerText) {
            Spannable spannableString = new SpannableString(answerText);
            spannableString.setSpan(new AbsoluteSizeSpan(17, true)
                    , 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(blueColor),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(blackColor),
                    1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Handles option clicks. The row index maps to a letter, so row 0 is "A" and row 2 is "C".
         */
        private AdapterView.OnItemClickListener itemClickListener =
                (parent, view, position, id) -> {
                    if (browseMode) {
                        ToastUtil.showShort("当前为浏览模式");
                        return;
                    }
                    String selected = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(position));
                    String answer = currentItem.getUserAnswer();
                    switch (questionType) {
                        case "ATEST":
                        case "BTEST":
                        case "A3TEST":
                        case "PDTEST":
                            // Tapping the option that is already chosen returns early, with no
                            // re-grade and no callback.
                            if (selected.equals(answer))
                                return;
                            currentItem.setIsRight(correctAnswer.equals(selected) ? 0 : 1);
                            showResult(correctAnswer.equals(selected), selected);
                            break;
                        default:
                            // For a first multiple-choice pick, the selection stays the single
                            // letter, and the view-answer button appears if results are still
                            // hidden.
                            if (StringUtils.isEmpty(answer)) {
                                if (multipleChoiceLayout.getVisibility() == View.GONE) {
                                    // 若没有查看答案布局显示，先显示
                                    viewAnswerButton.setVisibility(View.VISIBLE);
                                }
                            } else if (!answer.contains(selected)) {
                                // 排序 多选题，把选择的答案排序
                                char[] charArray = answer.concat(selected).toCharArray();
                                Arrays.sort(charArray);
                                selected = String.copyValueOf(charArray);
                            } else {
                                selected = answer.replace(selected, "");
                            }
                            // Clearing every option before viewing the answer marks the item
                            // unanswered (-1). After viewing, an empty selection is graded wrong
                            // (1), because it cannot equal the correct answer.
                            if (!currentItem.getViewAnswer() && StringUtils.isEmpty(selected))
                                currentItem.setIsRight(-1);
                            else
                                currentItem.setIsRight(correctAnswer.equals(selected) ? 0 : 1);
                            if (currentItem.getViewAnswer()) {
                                showResult(currentItem.getIsRight() == 0, selected);
                            }
                            break;
                    }
                    // 回调，记录用户选择答案
                    currentItem.setUserAnswer(selected);
                    // this.position is the holder's page index. The lambda's own position
                    // parameter is the option row.
                    items.set(this.position, currentItem);
                    optionAdapter.setUserAnswer(selected);
                    callback.callback(1, this.position);
                };

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.itemAnswer_answerFeedback_tv:
                    Intent intent = new Intent(activity, AnswerFeedBackActivity.class);
                    intent.putExtra("testItem", currentItem);
                    activity.startActivity(intent);
                    break;
                case R.id.itemAnswer_viewAnswer_btn:
                    // Hides the button and sets the viewed flag. With the flag set, answerWatcher
                    // will not show the button again while text is present.
                    v.setVisibility(View.GONE);
                    currentItem.setViewAnswer(true);
                    items.set(this.position, currentItem);
                    switch (questionType) {
                        // Repeats bind's rendering of the answer and explanation for fill-in and
                        // short-answer questions.
                        case "TKTEST":
                        case "JDTEST":
                            answerView.setVisibility(View.VISIBLE);
                            explainView.setVisibility(View.VISIBLE);
                            String htmlAnswer = StringUtils.isEmpty(correctAnswer) ? "无" : shownAnswer();
                            htmlAnswer = textProcessor.format(textProcessor.normalize(htmlAnswer), 0);
                            answerView.setText(styleAnswerText("▎答案:\n    "));
                            answerView.append(Html.fromHtml(htmlAnswer,
                                    new HtmlImageGetter(answerView, activity, 0, htmlAnswer), null));
                            explainView.setText(styleAnswerText("▎解析:\n    "));
                            String explain = currentItem.getExplain();
                            if (StringUtils.isEmpty(explain)) {
                                explainView.append("无");
                            } else {
                                explain = textProcessor.format(textProcessor.normalize(explain), 0);
                                explainView.append(Html.fromHtml(explain,
                                        new HtmlImageGetter(explainView, activity, 0, explain), null));
                            }
                            break;
                        case "XTEST":
                            // Grades the current multiple-choice selection and switches the
                            // options to mode 1. Unlike the input handlers, this path does not
                            // call the callback; the flag change is visible only through the
                            // shared list.
                            showResult(correctAnswer.equals(currentItem.getUserAnswer()), currentItem.getUserAnswer());
                            optionAdapter.setMode(1);
                            optionAdapter.setUserAnswer(currentItem.getUserAnswer());
                            break;
                        default:
                            ToastUtil.showShort("未知题型: " + questionType);
                            break;
                    }
                    break;
            }
        }

        private TextWatcher answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button appears once there is text and the answer has not been viewed, and it
                // hides again when the text is cleared.
                if (viewAnswerButton.getVisibility() == View.GONE && !currentItem.getViewAnswer()
                        && s.length() > 0) {
                    viewAnswerButton.setVisibility(View.VISIBLE);
                } else if (viewAnswerButton.getVisibility() == View.VISIBLE && s.length() == 0) {
                    viewAnswerButton.setVisibility(View.GONE);
                }
                String answer = s.toString();
                // Every keystroke re-evaluates correctness and reports the item, so the stored
                // answer always matches the field. The text is compared with the answer as shown.
                if (StringUtils.isEmpty(answer))
                    currentItem.setIsRight(-1);
                else
                    currentItem.setIsRight(answer.equals(shownAnswer()) ? 0 : 1);
                currentItem.setUserAnswer(answer);
                // Here position is the holder's page index, stored by bind.
                items.set(position, currentItem);
                // 回调答案到List，记录答案
                callback.callback(1, position);
            }
        };
    }
}
