/*
 * Shows the comment list for one item and lets the user post either a new comment or a reply to an
 * existing one. onCreate reads the item id and list position from the intent, and initview sets up
 * the list adapter and loads comments through getdata. Tapping a comment stores its id in
 * commentparentId and opens the keyboard, so the next send goes out with that parent id; closing
 * the keyboard clears it again. A successful send clears the input, posts two EventBus events,
 * reloads the list and increments a locally stored counter. onCreate uses title right after
 * super.onCreate, so the view fields must already be bound by then.
 */
package com.fenrator.hhh.dvplayer.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.CommentListAdapter;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.requestbean.EvenBusReq;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoCommentListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.KeyboardWatcher;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.sidebarview.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PinglunActivity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    RecyclerView recyclerView;
    ClearEditText searchEdit;


    private CommentListAdapter mAdapter;
    /**
     * List position from the "POS" extra (default 0); it is only echoed back in the type-403 event
     * after a successful send.
     */
    private int pos = 0;
    private String id;
    private KeyboardWatcher keyboardWatcher;
    TextView title;
    /**
     * Parent id passed with the next send; it stays an empty string until a comment with a
     * non-empty id is tapped, and it is reset whenever the keyboard closes.
     */
    String commentparentId = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ping_lun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Watches the content root for keyboard changes; the closed callback is the only place the
        // reply target is reset.
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);


        // The activity needs a @Subscribe method for register to succeed, which getEventBus
        // provides; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        title.setText("评论");

        // The same id is used to load the list and to save new comments; it is null if the extra
        // is absent.
        id = getIntent().getStringExtra("ID");
        pos = getIntent().getIntExtra("POS", 0);

        initview();
    }

    private void initview() {
        LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new CommentListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CommentListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String posids) {
                // A tap that yields an empty id is ignored, so any earlier reply target stays in
                // place.
                if (!TextUtils.isEmpty(posids)) {
                    commentparentId = posids;
                    // The edit box is made focusable before requesting focus so showSoftInput has
                    // a focused target to open the keyboard for.
                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, 0);
                }
            }
        });


        getdata();
    }

    private void getdata() {
        // Requests page "1" of comments for this item; on success the returned list is handed to
        // the adapter's adddate, and on an empty result the server message is shown.
        TCApplication.api.findCommentByInfoId(id, "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoCommentListRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoCommentListRsp> getVideoCommentListRspBaseBeanRsp) {
                        TCApplication.logShowObj(getVideoCommentListRspBaseBeanRsp);
                        mAdapter.adddate(getVideoCommentListRspBaseBeanRsp.data.list);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoCommentListRsp> getVideoCommentListRspBaseBeanRsp) {
                        TostUtil.show(getVideoCommentListRspBaseBeanRsp.message);
                    }
                });

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.send:
                //发送
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    TostUtil.show("请输入评论内容");
                    return;
                }else {
                    send(searchEdit.getText().toString(),commentparentId);
                }

                break;
        }
    }

    private void send(String content,String parentId) {
        // The user id falls back to an empty string when there is no logged-in user object.
        TCApplication.api.saveBisComment(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : ""
                , id, content, parentId)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> getObjectRspBaseBeanRsp) {
                        TCApplication.logShowObj(getObjectRspBaseBeanRsp);
                        TostUtil.show(getObjectRspBaseBeanRsp.message);
                        searchEdit.setText("");
                        // Type 403 carries this screen's position to other subscribers; the later
                        // post of Integer 995 also reaches this activity's own getEventBus.
                        EvenBusReq evenBusReq = new EvenBusReq();
                        evenBusReq.type = 403;
                        evenBusReq.pos = pos;
                        EventBus.getDefault().post(evenBusReq);
                        // Reloads the comments so the new one appears.
                        getdata();

                        saveDateToLocal();
                        EventBus.getDefault().post(995);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> getObjectRspBaseBeanRsp) {
                        TostUtil.show(getObjectRspBaseBeanRsp.message);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Integer str) {
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        TCApplication.logShow("打开软键盘");
    }

    @Override
    public void onSoftKeyboardClosed() {
        TCApplication.logShow("关闭软键盘");
        // Closing the keyboard drops the reply target, so a send made without tapping a comment
        // again goes out with an empty parent id.
        commentparentId="";
    }

    private void saveDateToLocal() {
        // Reads the object stored under "integral", increments pinglunPublishNumb and writes it
        // back under the same key; if the read yields null, the increment throws.
        Integral integral = (Integral) CDUtil.readObject("integral");
        integral.pinglunPublishNumb++;
        CDUtil.saveObject(integral, "integral");
    }

}
