/*
 * Shows two grids of up to six video thumbnails, one filled by api.getHotVideo and the other by
 * api.getTodayRed. Both requests start in onCreate with the logged-in user's id, or an empty
 * string, and "1". Tapping a filled thumbnail opens TCVodPlayerActivity with the whole returned
 * list and the tapped index. The header buttons leave the screen, open the search screen, or open
 * SearchResultActivity with TYPE 1 or 2. The views used here are filled by
 * HomeHotSearchActivity_ViewBinding, so they must be bound by the time onCreate loops over them.
 */
package com.fenrator.hhh.dvplayer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetVideoListRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;

import butterknife.OnClick;

public class HomeHotSearchActivity extends BaseActivity {


    /**
     * layoutImgs is shown for any non-empty hot list, and layoutImgs2 only when that list has more
     * than three items. layoutImgs3 and layoutImgs4 play the same roles for the second list.
     */
    LinearLayout layoutImgs, layoutImgs2, layoutImgs3, layoutImgs4;
    /**
     * Six thumbnails for the hot list, in binding order. images2 holds the six for the second
     * list.
     */
    ImageView[] images;
    ImageView[] images2;

    /**
     * Supplies the layout resource to BaseActivity.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_home_hot_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Thumbnails start INVISIBLE, not GONE, so empty cells keep their space and the filled
        // ones don't shift. Only cells with data become visible again.
        for (ImageView img : images) {
            img.setVisibility(View.INVISIBLE);
        }
        for (ImageView img : images2) {
            img.setVisibility(View.INVISIBLE);
        }

        getData();
    }

    /**
     * Sends two independent requests, each with its own observer. Their results may arrive in
     * either order, and each callback touches only its own grid.
     */
    private void getData() {
        // getuserLogin is called twice: once to test for null and once to read the id. An empty id
        // is sent when nobody is logged in.
        TCApplication.api.getHotVideo(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> t) {
                        TCApplication.logShowObj(t);
                        // With one to three items only the first row is shown. An empty list
                        // matches neither branch, so nothing in this grid changes.
                        if(t.data.list.size()>0&&t.data.list.size()<=3){
                            layoutImgs.setVisibility(View.VISIBLE);
                            layoutImgs2.setVisibility(View.GONE);
                            for (int i=0;i<t.data.list.size();i++){
                                images[i].setVisibility(View.VISIBLE);
                                GlideUtils.loadImage(HomeHotSearchActivity.this,t.data.list.get(i).txVideoImage,images[i]);
                                // Copies the loop index into a final local so the click listener
                                // can capture it as the Pos extra.
                                final int pos=i;

                                images[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(HomeHotSearchActivity.this, TCVodPlayerActivity.class);
                                        // Passes the full list, not just the tapped item, together
                                        // with its index. The player gets every returned video,
                                        // not only the six shown.
                                        intent.putExtra("Bean", (Serializable) t.data.list);
                                        intent.putExtra("Pos", pos);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }else if (t.data.list.size()>3){
                            layoutImgs.setVisibility(View.VISIBLE);
                            layoutImgs2.setVisibility(View.VISIBLE);
                            // Math.min caps the loop at six thumbnails. For example, a list of 10
                            // fills indices 0 to 5, while Bean still carries all 10 items.
                            for (int i=0;i<Math.min(t.data.list.size(),6);i++){
                                images[i].setVisibility(View.VISIBLE);
                                GlideUtils.loadImage(HomeHotSearchActivity.this,t.data.list.get(i).txVideoImage,images[i]);
                                final int pos=i;

                                images[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(HomeHotSearchActivity.this, TCVodPlayerActivity.class);
                                        intent.putExtra("Bean", (Serializable) t.data.list);
                                        intent.putExtra("Pos", pos);
                                        startActivity(intent);
                                    }
                                    });
                            }
                        }
                    }

                    // Shows the response's message as a toast when BaseObserver reports an empty
                    // result.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> t) {
                        TostUtil.show(t.message);
                    }
                });
        // Same parameters as the hot request. The result fills images2 and rows layoutImgs3 and
        // layoutImgs4.
        TCApplication.api.getTodayRed(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", "1")
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetVideoListRsp>(this, "数据加载") {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetVideoListRsp> t) {
                        TCApplication.logShowObj(t);
                        if(t.data.list.size()>0&&t.data.list.size()<=3){
                            layoutImgs3.setVisibility(View.VISIBLE);
                            layoutImgs4.setVisibility(View.GONE);
                            for (int i=0;i<t.data.list.size();i++){
                                images2[i].setVisibility(View.VISIBLE);
                                GlideUtils.loadImage(HomeHotSearchActivity.this,t.data.list.get(i).txVideoImage,images2[i]);
                                final int pos=i;

                                images2[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(HomeHotSearchActivity.this, TCVodPlayerActivity.class);
                                        intent.putExtra("Bean", (Serializable) t.data.list);
                                        intent.putExtra("Pos", pos);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }else if (t.data.list.size()>3){
                            layoutImgs3.setVisibility(View.VISIBLE);
                            layoutImgs4.setVisibility(View.VISIBLE);
                            // Gives the same effect as Math.min in the hot branch. For example, 5
                            // items fill images2[0] to images2[4] and leave the sixth invisible,
                            // while 8 items fill all six.
                            if(t.data.list.size()<6){
                                for (int i=0;i<t.data.list.size();i++){
                                    images2[i].setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(HomeHotSearchActivity.this,t.data.list.get(i).txVideoImage,images2[i]);
                                    final int pos=i;

                                    images2[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(HomeHotSearchActivity.this, TCVodPlayerActivity.class);
                                            intent.putExtra("Bean", (Serializable) t.data.list);
                                            intent.putExtra("Pos", pos);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }else {
                                for (int i=0;i<6;i++){
                                    images2[i].setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(HomeHotSearchActivity.this,t.data.list.get(i).txVideoImage,images2[i]);
                                    final int pos=i;

                                    images2[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(HomeHotSearchActivity.this, TCVodPlayerActivity.class);
                                            intent.putExtra("Bean", (Serializable) t.data.list);
                                            intent.putExtra("Pos", pos);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetVideoListRsp> t) {
                        TostUtil.show(t.message);
                    }
                });
    }

    /**
     * The binding class attaches a debounced listener for each of these ids, and every one of them
     * calls this method.
     */
    @OnClick({R.id.back, R.id.search, R.id.search_edit, R.id.hot, R.id.today_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
            // Both the search icon and the search field open HomeSearchActivity.
            case R.id.search_edit:

                Intent intent2 = new Intent(HomeHotSearchActivity.this, HomeSearchActivity.class);
                startActivity(intent2);

                break;
            case R.id.hot:

                Intent intent = new Intent(HomeHotSearchActivity.this, SearchResultActivity.class);
                // TYPE tells SearchResultActivity which list was requested: 1 here for hot, and 2
                // below for today_hot.
                intent.putExtra("TYPE", 1);
                startActivity(intent);
                break;
            case R.id.today_hot:


                Intent intent1 = new Intent(HomeHotSearchActivity.this, SearchResultActivity.class);
                intent1.putExtra("TYPE", 2);
                startActivity(intent1);

                break;
        }
    }

}
