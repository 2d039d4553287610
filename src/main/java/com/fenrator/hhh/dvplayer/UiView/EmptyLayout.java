/*
 * A FrameLayout that builds its own centred column of progress bar, message and retry button in
 * code. One status number sets which of them is visible, the message text and the background
 * colour. `setEmptyStatus` applies a status and shows the overlay; `hide` only sets it GONE and
 * leaves the last status in place. The retry button forwards to the listener when one is set.
 */
package com.fenrator.hhh.dvplayer.UiView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;

/**
 * 列表的加载/出错/无数据遮罩。setEmptyStatus: 1 加载中, 2 网络出错(带重试), 3 无数据; hide() 收起。
 * 未设置状态前不显示, 但内容是"暂无数据", 所以直接 setVisibility(VISIBLE) 即显示无数据。
 */
public class EmptyLayout extends FrameLayout {

    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NO_NET = 2;
    private static final int STATUS_NO_DATA = 3;

    private ProgressBar progressBar;
    private TextView message;
    private Button retry;
    private OnRetryListener retryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16dp of padding, converted to pixels with the screen density.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retry = new Button(context);
        retry.setText(R.string.ui_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        box.addView(progressBar);
        box.addView(message);
        box.addView(retry);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true); // 遮罩时挡住下面的列表
        // The no-data content is set up first, and the overlay then starts hidden.
        show(STATUS_NO_DATA);
        setVisibility(GONE);
    }

    public void setEmptyStatus(int status) {
        show(status);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Any status other than 1 or 2 falls through to the no-data text and colour, e.g. 0 or 5 shows
     * the empty state.
     */
    private void show(int status) {
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        // The retry button appears only in the network-error state.
        retry.setVisibility(status == STATUS_NO_NET ? VISIBLE : GONE);
        int text, bg;
        if (status == STATUS_LOADING) {
            text = R.string.ui_loading;
            bg = R.color.ui_loading_bg;
        } else if (status == STATUS_NO_NET) {
            text = R.string.ui_error;
            bg = R.color.ui_error_bg;
        } else {
            text = R.string.ui_empty;
            bg = R.color.ui_empty_bg;
        }
        message.setText(text);
        setBackgroundColor(ContextCompat.getColor(getContext(), bg));
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
