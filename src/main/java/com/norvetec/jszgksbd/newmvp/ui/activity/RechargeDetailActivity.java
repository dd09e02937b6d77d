package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetec.jszgksbd.R;

/**
 * Shows the page or long image at "imageUrl": a plan's detail (price list), a banner or popup
 * activity (type 4) or an interview outline (type 2), titled by "TITLE".
 */
public class RechargeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        String title = getIntent().getStringExtra("TITLE");
        setTitle(title == null ? getString(R.string.recharge_detail) : title);
        WebView webView = findViewById(R.id.rechargeDetail_web_wv);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("imageUrl"));
    }
}
