/*
 * Shows a user's videos in a three-column grid, loading them with a single request for page "1"
 * from findVideoListByUserId when the view is created. The user id comes from the "ID" argument,
 * or from the logged-in user when that argument is empty. The response rows go to the adapter
 * through adddate with page 1; an empty response only shows its message. SpaceItemDecoration adds
 * a gap above each cell and a left offset that grows with the column.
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

public class WorksFragment extends BaseFragment {


    RecyclerView recyclerView;
    private WorksListAdapter adapter;
    private String id;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set, because getArguments() is dereferenced directly.
        id = this.getArguments().getString("ID");

        initReceyview(recyclerView);
        initData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.recyclerview_item;
    }

    private void initReceyview(RecyclerView view) {
        // The column count of 3 must match the modulo used in SpaceItemDecoration.
        view.setLayoutManager(new GridLayoutManager(activity, 3));
        // space is the 1dp dimension converted to pixels and truncated to an int.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.width_1dp)));
        adapter = new WorksListAdapter(activity,0);
        view.setAdapter(adapter);
    }

    protected void initData() {
        // A missing or empty id falls back to the logged-in user, whose login record must then
        // exist.
        String userid = TextUtils.isEmpty(id) ? TCApplication.getInstance().getuserLogin().id : id;
        TCApplication.api.findVideoListByUserId(userid,"1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(activity, "数据加载"){

                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> baseBeanRsp) {
                        TCApplication.logShowObj(baseBeanRsp);

                        adapter.adddate(baseBeanRsp.data.list,1);
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> baseBeanRsp) {
                        TostUtil.show(baseBeanRsp.message);

                    }
                });
    }

    /**
     * The column is the adapter position modulo 3, and only the top and left offsets are set, so
     * right and bottom stay 0. With space 3 px, positions 0, 1 and 2 get left offsets of 0, 3 and
     * 6, and position 3 starts again at 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.top = space;
            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.left = 0;
            } else
                if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.left = space;
            } else {
                outRect.left = space * 2;
            }
        }
    }
}
