/*
 * Lists the comments of one item and lets the user post a new comment or a reply. onCreate reads
 * the ID extra, starts watching the soft keyboard and builds the list, which loads through
 * initData. Tapping a comment stores its parent id and opens the keyboard on the input; send then
 * posts the text with that parent id and reloads the list on success. The shared commentparentId
 * links these paths: an item tap sets it, a send uses it, and closing the keyboard resets it to
 * empty so the next post is top-level.
 */
package com.fenrator.hhh.dvplayer.business;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.CommentListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoCommentListRsp;
import com.fenrator.hhh.dvplayer.tools.KeyboardWatcher;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.sidebarview.ClearEditText;

/*
* 评论2 页面
* */
public class Pinglun2Activity extends BaseActivity implements KeyboardWatcher.SoftKeyboardStateListener
{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.title)
    TextView title;
    private CommentListAdapter mAdapter;
    private int pos =0;
    private String id;
    /**
     * Watches the content view for the keyboard opening and closing, and reports to this activity.
     */
    private KeyboardWatcher keyboardWatcher;
    /**
     * Parent comment for the next send; empty means a new top-level comment.
     */
    String commentparentId ="";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ping_lun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        // Registering this activity lets onSoftKeyboardClosed clear the reply target.
        keyboardWatcher.addSoftKeyboardStateListener(this);
        title.setText("评论");
        id =getIntent().getStringExtra("ID");
        initview();
    }

    private void initview() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter =new CommentListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommentListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(String parentId) {
                // Taps on items with an empty parent id are ignored. Otherwise the input is made
                // focusable, focused, and the keyboard is shown so the reply can be typed straight
                // away.
                if(!TextUtils.isEmpty(parentId))
                {/*回复评论*/
                    commentparentId = parentId;

                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(searchEdit,0);
                }
            }
        });
        initData();
    }
    
    private void initData() {

        // Loads the comments for the item id from the intent. send calls this again after each
        // successful post to refresh the list.
        TCApplication.api.findCommentByVideoId(id,"1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoCommentListRsp>(this){

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoCommentListRsp> bean) {
                        TCApplication.logShowObj(bean);
                        // The returned list goes to the adapter as is; how it combines with rows
                        // already shown is up to adddate.
                        mAdapter.adddate(bean.data.list);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoCommentListRsp> bean) {
                    }
                });
    }

    @OnClick({R.id.titleback, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
            case R.id.send:
                //如果内容不为空继续执行，为空提示错误。
                if(!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    send(searchEdit.getText().toString());

                }else{
                    TostUtil.show("请输入评论内容");
                }
                break;
        }
    }

    private void send(String string) {

        // Sends the user id (empty if logged out), the item id, the text and the current reply
        // target.
        TCApplication.api.saveVideoComment(TCApplication.getInstance().getuserLogin()!=null ? TCApplication.getInstance().getuserLogin().id : "",
                id, string, commentparentId)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(this){

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> bean) {
                        TCApplication.logShowObj(bean);
                        TostUtil.show(bean.message);
                        // The input is cleared only on this success path, so an empty-result
                        // response keeps the typed text.
                        searchEdit.setText("");
                        //刷新
                        initData();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> bean) {
                        TostUtil.show(bean.message);
                    }
                });
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        //键盘打开
        TCApplication.logShow("打开软键盘");

    }

    @Override
    public void onSoftKeyboardClosed() {
        TCApplication.logShow("关闭软键盘");
        //键盘关闭，不再回复之前选中的评论
        commentparentId = "";
    }
}
