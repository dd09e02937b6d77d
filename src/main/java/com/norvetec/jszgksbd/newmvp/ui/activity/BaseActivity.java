package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetec.jszgksbd.R;

/**
 * Base screen that puts the subclass's layout under the shared title bar (base_layout) and binds
 * its views when the layout is set. rootLayout is the whole content, the anchor for popups.
 */
public class BaseActivity extends AppCompatActivity {
    public ViewGroup rootLayout;
    private TextView titleTextView;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.jess.arms.integration.AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        rootLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.base_layout, null, false);
        titleTextView = rootLayout.findViewById(R.id.commonTitle_title_tv);
        rootLayout.findViewById(R.id.commonTitle_back_tv).setOnClickListener(v -> onBackPressed());
        View.inflate(this, layoutResID, rootLayout);
        super.setContentView(rootLayout);
        unbinder = ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    protected void onDestroy() {
        com.jess.arms.integration.AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
