/*
 * Abstract base for fragments in this package that inflate a layout chosen by the subclass, bind
 * its views with ButterKnife, and report page visibility to Umeng analytics. The lifecycle fixes
 * the order of the hooks: the view is inflated and bound in onCreateView, initListeners runs in
 * onViewCreated, and initData runs in onActivityCreated. Both hooks therefore see bound views, and
 * listeners are attached before data loads. pageName is set in onCreate and keys the analytics
 * start and end pair.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected String pageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroy can release the bound view fields.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, in which case there is nothing to unbind.
        if(unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}
