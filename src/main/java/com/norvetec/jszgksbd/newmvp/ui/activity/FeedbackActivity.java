/*
 * Screen where the user types feedback and submits it through AppFeedbackPresenter. The submission
 * carries the guid, app name and software version read from the launching intent. The submit
 * button follows the text box: it is enabled while the box has text and disabled when it is empty.
 * It is disabled again as soon as a submission starts.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.AbstractBaseActivity;
import com.norvetec.jszgksbd.newmvp.presenter.AppFeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

public class FeedbackActivity extends AbstractBaseActivity {
    private static final String TAG = "FeedbackActivity=";
    AppFeedbackPresenter presenter;
    @BindView(R.id.commonTitle_back_tv)
    TextView back_tv;
    @BindView(R.id.commonTitle_title_tv)
    TextView titleMyTitleTv;
    @BindView(R.id.feedBack_content_et)
    EditText feedBackContentEt;
    @BindView(R.id.feedBack_commit_btn)
    Button feedBackCommitBtn;

    private String guid;
    private String appName;
    private String softwareVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are read straight after this call, so they must already be set up by
        // then.
        super.onCreate(savedInstanceState);
        titleMyTitleTv.setText(R.string.feedback);
        presenter = new AppFeedbackPresenter(this);
        Intent intent = getIntent();
        guid = intent.getStringExtra("guid");
        appName = intent.getStringExtra("appEName");
        softwareVersion = intent.getStringExtra("softwareVer");
        feedBackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces still enables the button here. The click handler trims
                // it and answers with a toast instead of submitting.
                if (s.length() > 0) {
                    feedBackCommitBtn.setEnabled(true);
                } else {
                    feedBackCommitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.commonTitle_back_tv, R.id.feedBack_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_back_tv:
                finish();
                break;
            case R.id.feedBack_commit_btn:
                String content = feedBackContentEt.getText().toString();
                if (!StringUtils.isEmpty(content.trim())) {
                    // Disabling the button before the request blocks repeat taps while it runs. In
                    // this class only a later text change turns it back on.
                    feedBackCommitBtn.setEnabled(false);
                    presenter.submitFeedback(guid, appName, softwareVersion, content);
                } else {
                    ToastUtil.showShort("请输入您要反馈的信息~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
