/*
 * Renders the answer options of one question as list rows, each with an option label, rich-text
 * content and a radio or check icon whose image level and text colors show the selection or
 * correctness state. getView inflates a row or reuses one, then hands it to OptionViewHolder.bind.
 * bind reads the shared fields userAnswer, correctAnswer, mode and singleChoice to pick the state.
 * setUserAnswer and setAnswerState change the answers and call notifyDataSetChanged, so every
 * visible row is bound again. setMode does not notify, so a mode change shows only once rows are
 * rebound. Colors are resolved once, in the constructor.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.util.StringUtil;
import com.norvetec.jszgksbd.util.ContentFormatter;
import com.norvetec.jszgksbd.util.HtmlImageGetter;

import java.util.List;

public class AnswerOptionAdapter extends BaseAdapter {
    private static final String TAG = "AnswerOptionAdapter=";
    private Activity activity;
    private List<AnswerTestItemsBean.SelectedItemsBean> items;

    /**
     * Both answers are matched against each option's item name: with equals for single choice, and
     * through StringUtil.contains for multiple choice, where one string can hold several option
     * names.
     */
    private String userAnswer;      //用户的回答
    private String correctAnswer;   //正确答案

    /**
     * bind also handles the value 2. For any other value, both default branches leave a reused
     * row's icon level and colors as they were last set.
     */
    private int mode = 0;           //做题模式，0：正常答题模式，1：解析模式

    /**
     * Chooses between the radio icon with equals matching and the check icon with
     * StringUtil.contains matching.
     */
    private boolean singleChoice;

    private ContentFormatter formatter;

    private int selectedColor;      //选择的颜色
    private int grayColor;          //选项序号和圆圈默认的灰色
    private int textColor;          //默认选项内容文字颜色
    private int whiteColor;         //选择或对/错的白色
    private int correctColor;       //正确的颜色
    private int wrongColor;         //错误的颜色

    public AnswerOptionAdapter(Activity activity, List<AnswerTestItemsBean.SelectedItemsBean> items, String userAnswer, String correctAnswer, boolean singleChoice) {
        this.activity = activity;
        this.items = items;
        this.userAnswer = userAnswer;
        this.correctAnswer = correctAnswer;
        this.singleChoice = singleChoice;

        initColors();
    }

    /**
     * Runs from the constructor, so the formatter and every color field are set before the first
     * getView; rows only read these cached values.
     */
    private void initColors() {
        formatter = new ContentFormatter(activity);
        selectedColor = activity.getResources().getColor(R.color.blue_70_175_255); //选择的颜色:#46afff
        grayColor = activity.getResources().getColor(R.color.gray_155); //默认灰色的颜色:#9b9b9b
        textColor = activity.getResources().getColor(R.color.black_50); //默认选项文字的颜色:#323232
        whiteColor = activity.getResources().getColor(R.color.white);
        correctColor = activity.getResources().getColor(R.color.green_5_210_160); //正确的颜色:#05d2a0
        wrongColor = activity.getResources().getColor(R.color.red_255_115_115); //错误的颜色:#ff7373
    }

    /**
     * 设置做题模式
     *
     * @param mode 0：正常答题模式，1：解析模式...
     */
    public void setMode(int mode) {
        // There is no notifyDataSetChanged here, so visible rows keep their old rendering until
        // something rebinds them, such as a later setUserAnswer.
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        // A recycled row keeps its holder in the view tag, so findViewById runs only once for each
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_answer_option, parent, false);
            holder = new OptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        // For the known modes, bind sets the icon level and both text colors because a recycled
        // row still carries the previous option's state.
        holder.bind(position);
        return convertView;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // Rebinds all rows so the new selection shows at once.
        super.notifyDataSetChanged();
    }

    public void setAnswerState(String correctAnswer) {
        // The user answer is set equal to the correct answer. In modes 0 and 1 the correct
        // single-choice option therefore renders at level 1 with the correct color, and no option
        // is marked wrong.
        this.userAnswer = correctAnswer;
        this.correctAnswer = correctAnswer;
        super.notifyDataSetChanged();
    }


    /**
     * Holds the four views of one row; it is created once for each inflated row and stored in that
     * row's tag.
     */
    public class OptionViewHolder {
        ImageView radioIv;
        ImageView checkIv;
        TextView optionTv;
        TextView contentTv;

        private OptionViewHolder(View view) {
            radioIv = (ImageView) view.findViewById(R.id.itemAnswerOption_radioOption_iv);
            checkIv = (ImageView) view.findViewById(R.id.itemAnswerOption_checkOption_iv);
            optionTv = (TextView) view.findViewById(R.id.itemAnswerOption_option_tv);
            contentTv = view.findViewById(R.id.itemAnswerOption_optionContent_tv);
        }

        /**
         * The item name is both the visible label and the key compared with the answers.
         */
        public void bind(int position) {
            AnswerTestItemsBean.SelectedItemsBean item = items.get(position);
            String itemName = item.getItemName();
            optionTv.setText(itemName);

            //富文本格式化
            String htmlText = formatter.format(formatter.normalize(item.getContent()), 0);
            contentTv.setText(Html.fromHtml(htmlText, new HtmlImageGetter(contentTv, activity, 0, htmlText), null));

            // Single choice shows only the radio icon; the check icon is GONE, so it takes no
            // space.
            if (singleChoice) {//单选
                radioIv.setVisibility(View.VISIBLE);
                checkIv.setVisibility(View.GONE);
                switch (mode) {
                    case 0: {
                        // isEmpty is true for null or "". Before any answer, every option stays
                        // neutral and the correct one is not revealed.
                        boolean answered = !StringUtils.isEmpty(userAnswer);
                        if (answered) {
                            // Example: correct "B", user chose "C". B gets level 0, a gray label
                            // and correct-colored content. C gets level 2, a white label and
                            // wrong-colored content. Other options stay neutral. Had the user
                            // chosen "B", B would get level 1 with a white label.
                            if (itemName.equals(correctAnswer)) {
                                if (itemName.equals(userAnswer)) {
                                    radioIv.setImageLevel(1);
                                    optionTv.setTextColor(whiteColor);
                                    contentTv.setTextColor(correctColor);
                                } else {
                                    radioIv.setImageLevel(0);
                                    optionTv.setTextColor(grayColor);
                                    contentTv.setTextColor(correctColor);
                                }
                            } else {
                                if (itemName.equals(userAnswer)) {
                                    radioIv.setImageLevel(2);
                                    optionTv.setTextColor(whiteColor);
                                    contentTv.setTextColor(wrongColor);
                                } else {
                                    radioIv.setImageLevel(0);
                                    optionTv.setTextColor(grayColor);
                                    contentTv.setTextColor(textColor);
                                }
                            }
                        } else {
                            radioIv.setImageLevel(0);
                            optionTv.setTextColor(grayColor);
                            contentTv.setTextColor(textColor);
                        }
                        break;
                    }
                    case 1: {
                        // Unlike mode 0 there is no answered check, so the correct option is
                        // colored even when userAnswer is empty; equals with a null userAnswer is
                        // simply false.
                        if (itemName.equals(correctAnswer)) {
                            if (itemName.equals(userAnswer)) {
                                radioIv.setImageLevel(1);
                                optionTv.setTextColor(whiteColor);
                                contentTv.setTextColor(correctColor);
                            } else {
                                radioIv.setImageLevel(0);
                                optionTv.setTextColor(grayColor);
                                contentTv.setTextColor(correctColor);
                            }
                        } else {
                            if (itemName.equals(userAnswer)) {
                                radioIv.setImageLevel(2);
                                optionTv.setTextColor(whiteColor);
                                contentTv.setTextColor(wrongColor);
                            } else {
                                radioIv.setImageLevel(0);
                                optionTv.setTextColor(grayColor);
                                contentTv.setTextColor(textColor);
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Content keeps the default color, and correctness is not judged: only the
                        // chosen option changes, to level 3 with a white label.
                        contentTv.setTextColor(textColor);
                        if (itemName.equals(userAnswer)) {
                            radioIv.setImageLevel(3);
                            optionTv.setTextColor(whiteColor);
                        } else {
                            radioIv.setImageLevel(0);
                            optionTv.setTextColor(grayColor);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {//多选
                checkIv.setVisibility(View.VISIBLE);
                radioIv.setVisibility(View.GONE);
                switch (mode) {
                    case 0: {
                        // In mode 0, multiple choice shows only the selection (level 3 and the
                        // selected color), never correctness, even after answering.
                        if (StringUtil.contains(userAnswer, itemName)) {
                            checkIv.setImageLevel(3);
                            optionTv.setTextColor(whiteColor);
                            contentTv.setTextColor(selectedColor);
                        } else {
                            checkIv.setImageLevel(0);
                            optionTv.setTextColor(grayColor);
                            contentTv.setTextColor(textColor);
                        }
                        break;
                    }
                    case 1: {
                        // Each option falls into one of four cases by membership in correctAnswer
                        // and userAnswer. In both: level 1. Correct only: level 0 with
                        // correct-colored content, so missed options are still revealed. Chosen
                        // only: level 2 with the wrong color. Neither: neutral.
                        if (StringUtil.contains(correctAnswer, itemName)) {
                            if (StringUtil.contains(userAnswer, itemName)) {
                                checkIv.setImageLevel(1);
                                optionTv.setTextColor(whiteColor);
                                contentTv.setTextColor(correctColor);
                            } else {
                                checkIv.setImageLevel(0);
                                optionTv.setTextColor(grayColor);
                                contentTv.setTextColor(correctColor);
                            }
                        } else {
                            if (StringUtil.contains(userAnswer, itemName)) {
                                checkIv.setImageLevel(2);
                                optionTv.setTextColor(whiteColor);
                                contentTv.setTextColor(wrongColor);
                            } else {
                                checkIv.setImageLevel(0);
                                optionTv.setTextColor(grayColor);
                                contentTv.setTextColor(textColor);
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Same as single-choice mode 2, except chosen options use level 4.
                        contentTv.setTextColor(textColor);
                        if (StringUtil.contains(userAnswer, itemName)) {
                            checkIv.setImageLevel(4);
                            optionTv.setTextColor(whiteColor);
                        } else {
                            checkIv.setImageLevel(0);
                            optionTv.setTextColor(grayColor);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
