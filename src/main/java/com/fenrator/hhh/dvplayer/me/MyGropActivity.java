/*
 * Shows the logged-in user's team screen: a header with avatar, name and level icon, and a paged
 * list of team members. onCreate configures the XRecyclerView and then starts two independent
 * requests, one for the header (getUser_2) and one for the list (getMyGrapData). The list request
 * reads the shared pageIndex. The refresh listener resets pageIndex to 1, and the load-more
 * listener advances it only while the loaded count is a multiple of pageSize. Each callback stops
 * both of the list's loading indicators, and the first page decides what happens when the list is
 * empty.
 */
package com.fenrator.hhh.dvplayer.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.EmptyLayout;
import com.fenrator.hhh.dvplayer.adapter.MyGropListAdapter;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetMyGrapListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetUserInfoRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.StringUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class MyGropActivity extends BaseActivity {

       @BindView(R.id.titleback)
   TextView titleback;
       @BindView(R.id.title)
   TextView title;
       @BindView(R.id.userTotal)
   TextView userTotal;
       @BindView(R.id.ivIcon)
   ImageView ivIcon;
       @BindView(R.id.tvName)
   TextView tvName;
       @BindView(R.id.userLevelImg)
   ImageView userLevelImg;
       @BindView(R.id.emptyLayout1)
   EmptyLayout emptyLayout1;
       @BindView(R.id.recyclerView)
   XRecyclerView recyclerView;
    /**
     * Read from CDUtil storage under the key "integral" in onCreate.
     */
    Integral integral;

    MyGropListAdapter mAdapter;

    private List<GetMyGrapListRsp.MyGrapBean> mDatas=new ArrayList<>();
    /**
     * The list's page number, starting at 1. It is reset to 1 on refresh and incremented on load
     * more. getMyGrapData reads it both when sending the request and in its callbacks.
     */
    private int pageIndex=1;
    /**
     * The page size sent to the server; onLoadMore also uses it to decide whether another page may
     * exist.
     */
    private int pageSize=30;//默认数据

    private int isclickposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        integral = (Integral) CDUtil.readObject("integral");//获得数据
        // The views are used right after super.onCreate, so they must already be bound by then.
        title.setText("我的团队");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshProgressStyle(21);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingListener(new XRecyclerViewLoadingListener());
        mAdapter = new MyGropListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The two requests run independently, so either one may finish first; each updates only
        // its own views.
        getUser_2();
        getMyGrapData();
    }


    @OnClick(R.id.titleback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleback:
                finish();
                break;
        }
    }


    private void getUser_2(){

        // When no user is logged in, the request is still sent, with an empty userId.
        String userId ="";
        if (TCApplication.getInstance().getuserLogin() != null){
            userId=TCApplication.getInstance().getuserLogin().id;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        TCApplication.api.getUserInfo(map)
                .compose(RetrofitUtils.<GetUserInfoRsp>toMain())
                .subscribe(new BaseObserver<GetUserInfoRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetUserInfoRsp> t) {
                        TCApplication.logShowObj(t);

                        // The avatar is loaded only when headImg is non-empty and not the literal
                        // text "null"; otherwise the view keeps its current image.
                        if (!StringUtils.isEmpty(t.data.headImg) && !"null".equals(t.data.headImg)) {
                            //加载头像
                            GlideUtils.loadRoundCircleImage(MyGropActivity.this,
                                    "http://admin.app.example/"+ t.data.headImg, ivIcon);
                        }

                        // The name falls back in order: userName, then the prefix plus the last
                        // four characters of account. For example, account "13800001234" gives
                        // "默认昵称1234". If both are empty, this fixed default is used.
                        String name = "默认昵称8024";
                        if (!StringUtils.isEmpty(t.data.userName) && !"null".equals(t.data.userName)){
                            name=t.data.userName;
                        }else {
                            if (!StringUtils.isEmpty(t.data.account)){
                                int index=t.data.account.length();
                                name="默认昵称"+t.data.account.substring(index-4,index);
                            }
                        }
                        tvName.setText(name);

                        if (!StringUtils.isEmpty(t.data.userLevel)){
                            // Levels 2 and 3 get their own icons, while 4 and 5 share one; any
                            // other level leaves userLevelImg unchanged.
                            int lev = Integer.valueOf(t.data.userLevel);
                            switch (lev){//给等级图片的
                                case 2:
                                    userLevelImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_level_two));
                                    break;
                                case 3:
                                    userLevelImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_level_three));
                                    break;
                                case 4:
                                case 5:
                                    userLevelImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_user_level_four));
                                    break;

                            }
                        }

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetUserInfoRsp> t) {
                        TostUtil.show(t.message);
                    }
                });

    }

    /**
     * 获取团队列表
     */
    private void getMyGrapData() {
        // Sends the user id, or "" when logged out, along with the page number and page size as
        // strings; for example, page 2 with size 30 is sent as "2" and "30".
        TCApplication.api.getMyGrap(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "",pageIndex+"",pageSize+"")
                .compose(RetrofitUtils.<GetMyGrapListRsp>toMain())
                .subscribe(new BaseObserver<GetMyGrapListRsp>(this,emptyLayout1,recyclerView) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetMyGrapListRsp> t) {
                        TCApplication.logShowObj(t);
                        // Both indicators are stopped because this one callback serves both
                        // refresh and load more.
                        if (recyclerView!=null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }

                        // For example, userTotal "12" shows "团队人数（12）"; an empty value shows 0.
                        String name = "团队人数（0）";
                        if (!StringUtils.isEmpty(t.data.userTotal)){
                            name = "团队人数（"+t.data.userTotal+"）";
                        }
                        userTotal.setText(name);

                        // The current pageIndex is passed so the adapter can tell the first page
                        // from later ones.
                        mAdapter.addDate(t.data.userList,pageIndex);
                        // An empty first page sets the empty status; an empty later page keeps the
                        // members already in the adapter visible.
                        if (pageIndex==1 && (t.data.userList==null || t.data.userList.size()==0)){
                            emptyLayout1.setEmptyStatus(3);
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetMyGrapListRsp> t) {
                        TostUtil.show(t.message);
                        if (recyclerView!=null){
                            recyclerView.loadMoreComplete();
                            recyclerView.refreshComplete();
                        }
                        // Only this exact message on the first page hands the adapter null as page 1.
                        // Any other empty response just shows its message and leaves the list as it was.
                        if (pageIndex==1 && "暂无数据".equals(t.message)){
                            mAdapter.addDate(null,1);
                        }
                    }
                });
    }


    @Override
    protected int getLayoutResID() {
        // Layout resource for this screen, supplied to BaseActivity.
        return R.layout.activity_mygrop;
    }



    class XRecyclerViewLoadingListener implements XRecyclerView.LoadingListener {
        @Override
        public void onRefresh() {
            // A pull-to-refresh always starts again from the first page.
            pageIndex = 1;
            getMyGrapData();
        }

        @Override
        public void onLoadMore() {

            // Asks for the next page only when the item count is an exact multiple of pageSize.
            // For example, with 60 items 60 % 30 is 0, so page 3 is requested. With 45 items the
            // last page was short, so loading stops.
            if (mAdapter.getItemCount() % pageSize == 0) {
                pageIndex++;
                getMyGrapData();
            } else {
                // Marks the list as exhausted so the load-more footer stops asking for further
                // pages.
                recyclerView.setNoMore(true);
            }
        }
    }

}
