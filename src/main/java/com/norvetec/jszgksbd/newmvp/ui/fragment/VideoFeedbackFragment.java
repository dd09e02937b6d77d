package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.presenter.VideoFeedbackPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.Set;

/**
 * Feedback form combining tags from R.array.VideoFeedBack with free text.
 */
public class VideoFeedbackFragment extends BaseFragment {


    @BindView(R.id.flowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.feedBack_content_et)
    EditText mEditText;
    @BindView(R.id.feedBack_content_tvnum)
    TextView mTvnum;
    @BindView(R.id.feedBack_commit_btn)
    Button mBtn;
    private TagAdapter<String> tagAdapter;
    /**
     * Null until a selection change, and again after a result resets the form. Holds the tag
     * positions reported by the flow layout.
     */
    private Set<Integer> selectedTags;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_feedback;
    }

    public VideoFeedbackPresenter newPresenter() {
        return new VideoFeedbackPresenter(activity);
    }

    @Override
    public void initData() {
        initTagAndTextListeners();
    }

    /**
     * 初始化TagFlowLayout和监听输入长度(反馈内容)
     */
    private void initTagAndTextListeners() {
        tagAdapter = createTagAdapter();
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedTags = selectPosSet;
                updateSubmitState();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 typed characters show "12/500字".
                mTvnum.setText(String.valueOf(s.length()).concat("/500字"));
                updateSubmitState();
            }
        });
    }

    /**
     * 初始化提交按钮状态，在文本输入和tag选择中调用
     */
    public void updateSubmitState() {
        // Each call starts from disabled. The button is enabled only with non-empty text and at
        // least one selected tag.
        mBtn.setEnabled(false);
        if (mEditText.getText().toString().length() > 0) {
            if (selectedTags != null && selectedTags.size() > 0)
                mBtn.setEnabled(true);
        }
    }

    /**
     * Sends the selected tag positions and the text. The toast appears before the result returns.
     */
    @OnClick(R.id.feedBack_commit_btn)
    public void btnOnClick(View v) {
        ToastUtil.showShort("正在反馈，请稍等");
        ((VideoFeedbackPresenter) presenter).submitFeedback(selectedTags, mEditText.getText().toString());
    }

    private TagAdapter<String> createTagAdapter() {
        String[] items = activity.getResources().getStringArray(R.array.VideoFeedBack);
        return new TagAdapter<String>(items) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(context, R.layout.feedback_tag, null);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // Selected tags turn white. unSelected restores textColor6.
                super.onSelected(position, view);
                ((TextView) view).setTextColor(CommonUtil.getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((TextView) view).setTextColor(CommonUtil.getColor(R.color.textColor6));
            }
        };
    }


    @Override
    public void onResult(int type, Object o) {
        super.onResult(type, o);
        if (type == 1) {
            boolean success = (boolean) o;
            if (success) {
                ToastUtil.showShort("反馈成功");

            } else {
                ToastUtil.showShort("反馈失败");
            }
            // Runs after success and after failure. Clearing the text fires afterTextChanged,
            // which resets the counter to "0/500字" and disables the button again.
            tagAdapter.notifyDataChanged();
            selectedTags = null;
            mEditText.setText("");
        }
    }
}
