package com.fenrator.hhh.dvplayer.me;

import com.fenrator.hhh.dvplayer.WebActivity;

/**
 * The privacy page: a WebActivity (extras NAME and URL) bound by its own YinsiActivity_ViewBinding.
 */
public class YinsiActivity extends WebActivity {
}
