/*
 * Shows a three-column grid of the videos a user has liked, using the user id passed in the
 * fragment arguments. When that id is empty, the logged-in user's id is used instead. After the
 * view is created, the grid and its adapter are set up first, and then page 1 is requested. The
 * successful reply fills the adapter as page 1. The inner decoration sets the spacing between grid
 * cells from each item's column.
 */
package com.fenrator.hhh.dvplayer.me;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.WorksListAdapter;
import com.fenrator.hhh.dvplayer.network.BaseFragment;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;

public class ZanFragment extends BaseFragment {


    RecyclerView recyclerView;
    private WorksListAdapter adapter;
    private String id;

    @Override
    protected int getLayoutResID() {
        return R.layout.recyclerview_item;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the fragment to have been created with arguments; a fragment with no arguments
        // would fail here.
        id=getArguments().getString("ID");
        // The grid must have its adapter before initData runs, because the reply handler writes
        // into adapter.
        initReceyview(recyclerView);
        initData();

    }

    private void initReceyview(RecyclerView mRecyclerView) {
        // Three columns; the decoration below computes a cell's column from the same count of 3.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The dimension is a float and the cast truncates it to whole pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(((int) getResources().getDimension(R.dimen.width_1dp))));

        adapter = new WorksListAdapter(activity, 0);
        mRecyclerView.setAdapter(adapter);
    }


    protected void initData() {
        // Only page "1" is requested and no further pages are loaded; the fallback id comes from
        // the logged-in user.
        TCApplication.api.getUserThumbVideo(TextUtils.isEmpty(id)?TCApplication.getInstance().getuserLogin().id:id, "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(activity, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        adapter.adddate(rsp.data.list,1);

                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> rsp) {
                        TostUtil.show(rsp.message);
                    }
                });
    }

    //GridView的分隔间隔
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        //分隔项的间隔大小
        private int space;
        public SpaceItemDecoration(int space){
            this.space=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
            //改变上下内容的间隔大小，调整大小
            outRect.top=space;
            // Column is adapter position modulo 3. With space 3px, positions 0, 1 and 2 get left
            // offsets 0, 3 and 6, and position 3 starts a new row at 0. Every cell also gets top
            // offset space.
            if (parent.getChildAdapterPosition(view)%3 == 0){
                outRect.left=0;
            }else if(parent.getChildAdapterPosition(view)%3 == 1){
                outRect.left=space;
            }else{
                outRect.left=2*space;
            }
        }
    }
}
