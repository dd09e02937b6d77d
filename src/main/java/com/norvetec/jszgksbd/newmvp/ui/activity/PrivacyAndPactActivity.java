package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;

/**
 * Shows the privacy policy or the user agreement, picked by the "title" extra.
 */
public class PrivacyAndPactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_pact);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        ((TextView) findViewById(R.id.privacyPact_content_tv))
                .setText("隐私政策".equals(title) ? R.string.privacy_content : R.string.pact_content);
    }
}
