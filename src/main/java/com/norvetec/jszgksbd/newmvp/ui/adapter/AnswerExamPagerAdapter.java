/*
 * Builds one page per exam question for a ViewPager and lets the user answer it, storing each
 * answer back into the question list passed in. instantiateItem inflates a page and hands it to an
 * AnswerItemHolder, whose bindData picks the views by question style: an option list for the
 * choice styles, or a text box for JDTEST and TKTEST. Option clicks and text edits write the user
 * answer and an isRight flag (0 right, 1 wrong, -1 unanswered) into the item and set it back at
 * its index. setShowAnswer switches every page into a read-only answer view; because
 * getItemPosition returns POSITION_NONE, the pager rebuilds each page, so bindData runs again with
 * the new flag.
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

/**
 * Description: 答题页面 ViewPager的Adapter
 */
public class AnswerExamPagerAdapter extends PagerAdapter {
    private static final String LOG_TAG = "AnswerExamPagerAdapter=";

    private Activity activity;
    private List<AnswerTestItemsBean> testItems;
    private ResultCallback listener;
    /**
     * Set once by the caller and read only in buildTitle, where it decides whether the title gets
     * the answer-sheet formatting step.
     */
    private int mode;

    /**
     * Shared by every page: when true, pages show answers and ignore option clicks; it is changed
     * through setShowAnswer so that the pages are rebuilt.
     */
    private boolean showAnswer = false;

    private ContentFormatter htmlUtil;
    private AnswerSheetFormatter answerSheetUtil;
    /**
     * StringBuilder 链式调用 避免创建多个对象
     */
    private StringBuilder builder;

    /**
     * Resolved once in the constructor so each page binding reuses them: green and red mark a
     * right or wrong choice, blue and black color the label prefix in styleAnswerText.
     */
    private int greenColor;
    private int redColor;
    private int blueColor;
    private int blackColor;


    /**
     * The list is kept by reference, so answers the holders write into it are visible to the
     * caller through the same list.
     */
    public AnswerExamPagerAdapter(Activity activity, List<AnswerTestItemsBean> testItems, int mode, ResultCallback listener) {
        this.activity = activity;
        this.testItems = testItems;
        this.mode = mode;
        this.listener = listener;

        // 答案格式化工具
        this.answerSheetUtil = new AnswerSheetFormatter();
        this.htmlUtil = new ContentFormatter(activity);
        builder = new StringBuilder();

        greenColor = activity.getResources().getColor(R.color.green_5_210_160);
        redColor = activity.getResources().getColor(R.color.red_255_115_115);
        blueColor = activity.getResources().getColor(R.color.blue_90_185_255);
        blackColor = activity.getResources().getColor(R.color.black_50);

    }


    @Override
    public int getCount() {
        // One page per question; an empty list gives an empty pager.
        return testItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view and holder are made every time a page is created, and the holder lives on
        // only through the listeners it attaches to that view.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_answer_pager,
                container, false);

        AnswerItemHolder holder = new AnswerItemHolder(itemView);
        holder.bindData(position);

        // The page must be added to the container and returned as the key object, since
        // isViewFromObject matches a view against that same object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * 显示答案
     */
    public void setShowAnswer(boolean showAnswer) {
        // Paired with POSITION_NONE from getItemPosition, this makes the pager destroy and
        // re-instantiate its pages, which reruns bindData with the new flag.
        this.showAnswer = showAnswer;
        super.notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone lets setShowAnswer refresh pages already on screen, at the
        // cost of rebuilding all live pages on each change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * 填充每一页的数据。根据题型显示相应布局
     */
    public class AnswerItemHolder {
        /**
         * common
         */
        private TextView titleView;
        private AnswerTestItemsBean testItem;
        private String styleType;
        private int position;
        /**
         * Text form of the item's answer, compared as is for option clicks and through shownAnswer
         * for typed answers.
         */
        private String correctAnswer;

        private Float userCount;//参与人数
        private Float rightCount;//正确人数
        /**
         * 选择类题目的选项列表
         */
        private ListView multipleChoiceList;
        private AnswerOptionAdapter choiceAdapter;

        /**
         * 答案、解析及作答输入的布局
         */
        private ConstraintLayout multipleChoiceLayout;
        private TextView correctAnswerView;
        private TextView chooseAnswerView;
        private TextView accuracyView;
        private ImageView answerIcon;
        private TextView feedbackView;
        private EditText writeAnswerView;
        private TextView explainView;//解析
        private TextView answerView;//答案

        /**
         * Finds the views once and wires the three listeners; they read fields that bindData
         * fills, so bindData must run before any of them fires.
         */
        private AnswerItemHolder(View view) {
            titleView = view.findViewById(R.id.itemAnswer_title_tv);

            multipleChoiceList = view.findViewById(R.id.itemAnswer_multipleChoice_lv);

            multipleChoiceLayout = view.findViewById(R.id.itemAnswer_multipleChoiceAnswer_cl);
            correctAnswerView = view.findViewById(R.id.itemAnswer_correctAnswer_tv);
            chooseAnswerView = view.findViewById(R.id.itemAnswer_chooseAnswer_tv);
            accuracyView = view.findViewById(R.id.itemAnswer_accuracy_tv);
            answerIcon = view.findViewById(R.id.itemAnswer_answerIcon_iv);
            feedbackView = view.findViewById(R.id.itemAnswer_answerFeedback_tv);

            writeAnswerView = view.findViewById(R.id.itemAnswer_writeAnswer_et);
            explainView = view.findViewById(R.id.itemAnswer_jiexi_tv);
            answerView = view.findViewById(R.id.itemAnswer_daan_tv);

            multipleChoiceList.setOnItemClickListener(itemClickListener);
            writeAnswerView.addTextChangedListener(answerTextWatcher);
            feedbackView.setOnClickListener(feedbackClickListener);
        }

        /** The answer as shown: a fill-in's drops its first and last character. */
        private String shownAnswer() {
            // Example: an answer of "xabcy" is shown and compared as "abc"; every other style
            // returns the answer unchanged.
            return styleType.equals("TKTEST") ? correctAnswer.substring(1, correctAnswer.length() - 1) : correctAnswer;
        }

        /**
         * 动态加载布局，填充数据
         */
        public void bindData(int position) {
            // Kept so the listeners can write the edited item back at this page's index in the
            // list.
            this.position = position;
            testItem = testItems.get(position);
            styleType = testItem.getStyleType();

            // styleType 为空时取 type
            if (StringUtils.isEmpty(styleType)) {
                styleType = testItem.getType();
            }
            // getAnswer must not return null, since toString is called on it directly.
            correctAnswer = testItem.getAnswer().toString();
            userCount = testItem.getUserCount();
            rightCount = testItem.getRightCount();
            //填充题目
            try {
                // 构造题干
                String title = buildTitle(testItem.getTitle(), position);
                // A failure while building or parsing the title is logged, and the page still goes
                // on to bind its answer area.
                titleView.setText(Html.fromHtml(title, new HtmlImageGetter(titleView, activity, 0, title), null));
            } catch (Exception e) {
                Logger.logError(LOG_TAG, "解析题干出错");
                e.printStackTrace();
            }

            // The stored answer is handed to the option adapter and, in answer view, shown as the
            // user's choice.
            final String userAnswer = testItem.getUserAnswer();
            switch (styleType) {
                case "ATEST":
                case "BTEST":
                case "A3TEST":
                case "PDTEST":
                    multipleChoiceList.setVisibility(View.VISIBLE);
                    writeAnswerView.setVisibility(View.GONE);
                    // The final true argument is the only difference from the XTEST branch below,
                    // which passes false.
                    choiceAdapter = new AnswerOptionAdapter(activity, testItem.getSelectedItems(), userAnswer, correctAnswer, true);
                    // 1: 显示答案 2: 作答
                    choiceAdapter.setMode(showAnswer ? 1 : 2);
                    multipleChoiceList.setAdapter(choiceAdapter);

                    if (showAnswer) {
                        // Only 0 counts as right, so an unanswered item (-1) is shown as wrong.
                        boolean isRight = testItem.getIsRight() == 0;
                        showAnswerResult(isRight, userAnswer);
                    }

                    break;

                case "XTEST":
                    multipleChoiceList.setVisibility(View.VISIBLE);
                    writeAnswerView.setVisibility(View.GONE);

                    choiceAdapter = new AnswerOptionAdapter(
                            activity, testItem.getSelectedItems(), userAnswer, correctAnswer, false);
                    choiceAdapter.setMode(showAnswer ? 1 : 2);
                    multipleChoiceList.setAdapter(choiceAdapter);

                    if (showAnswer) {
                        boolean isRight = testItem.getIsRight() == 0;
                        showAnswerResult(isRight, userAnswer);
                    }

                    break;
                case "JDTEST":
                case "TKTEST":
                    multipleChoiceList.setVisibility(View.GONE);
                    multipleChoiceLayout.setVisibility(View.GONE);
                    writeAnswerView.setVisibility(View.VISIBLE);

                    // setText fires answerTextWatcher, which stores userAnswer again and
                    // recomputes isRight, so it is skipped when nothing has been answered.
                    if (userAnswer != null) {
                        writeAnswerView.setText(userAnswer);
                    }
                    if (showAnswer) {
                        // All three flags are cleared so the box can be neither tapped nor
                        // focused, leaving the stored answer read-only.
                        writeAnswerView.setClickable(false);
                        writeAnswerView.setFocusable(false);
                        writeAnswerView.setFocusableInTouchMode(false);
                        answerView.setVisibility(View.VISIBLE);
                        explainView.setVisibility(View.VISIBLE);
                        String correctAnswers = shownAnswer();

                        // The answer takes the same normalize-then-format path as the title, but
                        // with 0 as the second argument instead of 1.
                        String result = htmlUtil.format(htmlUtil.normalize(correctAnswers), 0);
                        answerView.setText(styleAnswerText("▎答案:\n    "));
                        // append after setText keeps the styled label in front of the parsed HTML
                        // answer.
                        answerView.append(Html.fromHtml(result, new HtmlImageGetter(answerView, activity, 0, result), null));

                        explainView.setText(styleAnswerText("▎解析:\n    "));
                        if (StringUtils.isEmpty(testItem.getExplain())) {
                            explainView.append("无");
                        } else {
                            String explain = htmlUtil.format(htmlUtil.normalize(testItem.getExplain()), 0);
                            explainView.append(Html.fromHtml(explain, new HtmlImageGetter(explainView, activity, 0, explain), null));

                        }
                    }
                    break;
                default:
                    ToastUtil.showLong("未知题型: " + styleType);
            }
        }


        /**
         * 构造题干的数据
         */
        private String buildTitle(String title, int position) throws Exception {
            // Only mode 1 runs format before the HTML formatting.
            if (mode == 1)
                title = answerSheetUtil.format(title);

            // The formatted title follows a header; example: position 0 of 10 items with style X
            // gives "1/10[X]", with "1" and "[X]" wrapped in font color tags.
            String result = htmlUtil.format(htmlUtil.normalize(title), 1);
            builder.append("<font color='#FF6E73'>")
                    .append(position + 1)
                    .append("</font>")
                    .append("/")
                    .append(testItems.size())
                    .append("<font color='#FF6E73'>")
                    .append("[")
                    .append(testItem.getStyle())
                    .append("]")
                    .append("</font>")
                    .append(result);

            String html = builder.toString();
            // builder is one field shared by every holder, so it is emptied before returning;
            // without this the next title would start with the previous one.
            builder.setLength(0);

            return html;
        }


        /**
         * 显示答案界面。答案、解析等
         */
        @SuppressLint("DefaultLocale")
        private void showAnswerResult(boolean isRight, String userAnswer) {
            // 答案布局未显示时才显示
            if (multipleChoiceLayout.getVisibility() == View.GONE) {
                // The visibility check means a second call on the same page does not append the
                // accuracy text again.
                multipleChoiceLayout.setVisibility(View.VISIBLE);
                explainView.setVisibility(View.VISIBLE);

                String analysis = testItem.getExplain();
                if (StringUtils.isEmpty(analysis))
                    analysis = "无";

                // Unlike the text-answer branch, the explanation here is set as plain text,
                // without HTML parsing.
                explainView.setText(styleAnswerText("▎解析:\n    " + analysis));

                correctAnswerView.setText(styleAnswerText("▎答案:" + correctAnswer));

                if (isRight) { // 正确
                    chooseAnswerView.setTextColor(greenColor);
                    answerIcon.setImageResource(R.drawable.ic_answer_right);
                } else {       // 错误
                    chooseAnswerView.setTextColor(redColor);
                    answerIcon.setImageResource(R.drawable.ic_answer_error);
                }

                chooseAnswerView.setText(userAnswer);

                // Null or non-positive counts show "0%" instead of dividing; a zero right count
                // lands here too and gives the same result.
                if (userCount == null || rightCount == null || userCount <= 0 || rightCount <= 0) {
                    accuracyView.append("0%"); //除数为0
                } else {
                    // Example: 3 right of 8 gives 37.5, shown as "37.5%"; %.1f rounds to one
                    // decimal in the device default locale, which the DefaultLocale suppression
                    // accepts.
                    float accurate = (rightCount / userCount) * 100;
                    accuracyView.append(String.format("%.1f", accurate).concat("%"));
                }

            }
        }


        /**
         * 给答案等文字添加Span
         */
        private Spannable styleAnswerText(String answer) {
            // The first four characters are the label, e.g. "▎答案:": index 0 turns blue, indices 1
            // to 3 black, and all four get 17dip text; the input must be at least four characters
            // long or setSpan throws.
            Spannable spannableString = new SpannableString(answer);
            spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//调整四个字的大小
            spannableString.setSpan(new ForegroundColorSpan(blueColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//调整四个字的颜色
            spannableString.setSpan(new ForegroundColorSpan(blackColor), 1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }


        /**
         * 选项列表项目点击事件监听 单选、多选的ListView点击事件
         */
        private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {

            // Options are frozen while answers are shown.
            if (showAnswer) return;

            // The option's list position maps to a letter: 0 is A, 2 is C.
            String clickAnswer = String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(position));
            String userAnswer = testItem.getUserAnswer();

            switch (styleType) {
                case "ATEST":
                case "BTEST":
                case "A3TEST":
                case "PDTEST":
                    //如果点击的是已选中的选项，则不改变数值
                    if (clickAnswer.equals(userAnswer))
                        return;

                    // A single-choice answer is the clicked letter itself; the callback fires only
                    // when the choice changes, and the shared steps after the switch store it.
                    testItem.setIsRight(correctAnswer.equals(clickAnswer) ? 0 : 1);

                    listener.callback(0, null);
                    break;

                // 多选
                default:
                    // Toggles the clicked letter in a sorted multi-letter answer: with "AC"
                    // stored, clicking B gives "ABC" and clicking A gives "C"; with nothing
                    // stored, the clicked letter becomes the answer.
                    if (!StringUtils.isEmpty(userAnswer)) {
                        if (!userAnswer.contains(clickAnswer)) {
                            char[] temp = (userAnswer + clickAnswer).toCharArray();
                            Arrays.sort(temp);
                            clickAnswer = String.copyValueOf(temp);
                        } else {
                            clickAnswer = userAnswer.replace(clickAnswer, "");
                        }
                    }

                    // Removing the last letter marks the question unanswered; break leaves only
                    // the switch, so the empty answer is still stored below.
                    if (StringUtils.isEmpty(clickAnswer)) {
                        testItem.setIsRight(-1);
                        break;
                    }

                    // The comparison is exact, so a correct answer only matches when written in
                    // the same sorted letter order.
                    testItem.setIsRight(correctAnswer.equals(clickAnswer) ? 0 : 1);
            }

            // Written back at the page's index, not the click position, which is the option index.
            testItem.setUserAnswer(clickAnswer);
            testItems.set(this.position, testItem);

            choiceAdapter.setUserAnswer(clickAnswer);
        };

        private TextWatcher answerTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String userAnswer = s.toString();
                // Empty text leaves the question unanswered; other text counts as correct only
                // when it equals the answer as shown.
                int isRight = userAnswer.isEmpty() ? -1
                        : userAnswer.equals(shownAnswer())
                        ? 0
                        : 1;

                // Runs on every edit, so the stored answer and flag follow the box text as it is
                // typed.
                testItem.setIsRight(isRight);
                testItem.setUserAnswer(userAnswer);
                testItems.set(position, testItem);
            }
        };

        /**
         * 反馈
         */
        private View.OnClickListener feedbackClickListener = view -> {
            // putExtra with a bean compiles only if AnswerTestItemsBean is Serializable or
            // Parcelable; the whole current item is sent to the feedback screen.
            activity.startActivity(new Intent(activity, AnswerFeedBackActivity.class)
                    .putExtra("testItem", testItem));
        };
    }
}
