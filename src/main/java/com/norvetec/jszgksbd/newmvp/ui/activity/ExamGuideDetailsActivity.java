/*
 * Shows one exam-guide entry as an HTML page in a WebView. initData reads the entry passed in the
 * intent, sets the title from its name and asks the HomePresenter to load content by its ID. The
 * presenter answers through onResult, where code 3 carries the HTML string that is either rendered
 * or replaced by the no-data view. initData casts presenter to HomePresenter, which matches the
 * type createPresenter returns.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.ExamGuideBean;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.presenter.HomePresenter;

public class ExamGuideDetailsActivity extends SimpleActivity {
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    public BasePresenter createPresenter() {
        return createGuidePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_kslog;
    }

    public HomePresenter createGuidePresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // 不保存密码
        webSettings.setSavePassword(false);
        // 开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        Intent intent = getIntent();
        // The caller must put the entry in the intent as a Serializable under the key "DATA". Its
        // name becomes the title and its ID is the key for the content request.
        ExamGuideBean.ChildsBeanX.ChildsBean childsBean = (ExamGuideBean.ChildsBeanX.ChildsBean) intent.getSerializableExtra("DATA");
        setTitleText(childsBean.getName());
        ((HomePresenter) presenter).loadMenu(childsBean.getID());
    }

    @Override
    public void onResult(int what, Object data) {
        super.onResult(what, data);
        switch (what) {
            // Code 3 carries the loaded page as a String. Other codes are handled only by the
            // superclass call above.
            case 3:
                String asText = (String) data;
                if (!StringUtils.isEmpty(asText)) {
                    // With a null base URL, the string is rendered as an inline page with the
                    // text/html type and utf-8 encoding. SINGLE_COLUMN is set after loading so the
                    // content is laid out to the width of the view.
                    mWebView.loadDataWithBaseURL(null, asText, "text/html", "utf-8",null);
                    mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                } else {
                    setNoDataVisible(true);
                }
                break;
        }
    }
}
