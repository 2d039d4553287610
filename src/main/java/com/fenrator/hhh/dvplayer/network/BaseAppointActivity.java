package com.fenrator.hhh.dvplayer.network;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * For the screens opened before login (login, register): sets the layout of getLayoutResID() and binds the views before the subclass's own code runs.
 */
public abstract class BaseAppointActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayoutResID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
