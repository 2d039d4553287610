package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * 隐私协议 page (views bound by YinsiActivity_ViewBinding).
 */
public class YinsiActivity extends BaseActivity {

    TextView title;
    WebView webView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_yinsi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("隐私协议");
        webView.loadUrl("http://app.example/ys.html");
    }

    public void onViewClicked(View view) {
        finish();
    }
}
