/*
 * Gives each tab fragment a shared lifecycle. onAttach stores the host activity, and onCreateView
 * keeps the inflater and container so that the subclass's createView can call inflateLayout. The
 * view that createView returns is then bound with ButterKnife. onActivityCreated runs initData,
 * and onDestroyView releases the binding.
 */
package com.norvetec.jszgksbd.mvp.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;

/**
 * Base tab whose subclass builds its view in createView (usually with inflateLayout); views are
 * bound before initData runs. context is the hosting screen.
 */
public abstract class BaseFragment extends Fragment {
    protected SimpleActivity context;
    private LayoutInflater inflater;
    private ViewGroup container;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context argument is ignored, and the cast throws ClassCastException if the host
        // activity is not a SimpleActivity.
        this.context = (SimpleActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        View view = createView();
        // Binding runs only after createView returns, so bound fields are still null inside
        // createView itself.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public abstract View createView();

    protected View inflateLayout(int layoutId) {
        // inflater and container are set only in onCreateView, so this works from createView
        // onward; false lets the container supply layout params without the view being attached to
        // it here.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder exists only if onCreateView ran, which the fragment lifecycle guarantees before
        // this call.
        unbinder.unbind();
    }
}
