package com.fenrator.hhh.dvplayer.network;

/**
 * The base of the screens opened before login (login, register): as BaseActivity.
 */
public abstract class BaseAppointActivity extends BaseActivity {
}
