/*
 * Base fragment: onAttach keeps the host activity, onCreateView inflates and binds, and
 * onDestroyView unbinds, so bound fields are usable only between the last two.
 */
package com.fenrator.hhh.dvplayer.network;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout of getLayoutResID() and binds its views; `activity` is the host.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    private Unbinder unbinder;

    protected abstract int getLayoutResID();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept from onAttach so subclasses have the host before onCreateView runs.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
