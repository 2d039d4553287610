/*
 * Shows one investment record read-only. onCreate reads the ID extra, getdata loads the record and
 * fills the text views, and when the record has images initBanner shows them in an auto-playing
 * banner. Tapping a banner page opens PhotoDetailActivity with the page list and the tapped index,
 * and the back button closes the screen.
 */
package com.fenrator.hhh.dvplayer.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.adapter.BannerViewHolderTest;
import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetinvestRsp;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.githang.statusbar.StatusBarCompat;
import com.ms.banner.BannerNew;
import com.ms.banner.Transformer;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

//投资详情
public class TouZiDetailActivity extends BaseActivity {

    @BindView(R.id.indexBanner)
    BannerNew indexBanner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phonenum)
    TextView phonenum;
    @BindView(R.id.wecaht)
    TextView wecaht;
    String infoid ;
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_touzi_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,Color.BLACK, false);
        infoid = getIntent().getStringExtra("ID");
        getdata();


    }

    /**
     * Each field is joined with an empty string, so a null value shows as the text null. Image
     * paths get the image host prefix to form loadable URLs; two ImageListBean entries, for
     * example, give a two-page banner.
     */
    private void getdata() {
        TCApplication.api.investfindById(infoid).compose(RetrofitUtils.<GetinvestRsp>toMain())
                .subscribe(new BaseObserver<GetinvestRsp>(this) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetinvestRsp> baseDataRsp) {
                        TCApplication.logShowObj(baseDataRsp);
                        company.setText(baseDataRsp.data.companyName+"");
                        address.setText(baseDataRsp.data.companyAddress+"");
                        phonenum.setText(baseDataRsp.data.tel+"");
                        wecaht.setText(baseDataRsp.data.weChat+"");
                        name.setText(baseDataRsp.data.title+"");
                        content.setText(baseDataRsp.data.context+"");
                        // Without images the banner is never configured or started.
                        if (baseDataRsp.data.imageList != null && baseDataRsp.data.imageList.size() > 0) {
                        List<String> mDatas = new ArrayList<>();
                            for(GetinvestRsp.ImageListBean bean:baseDataRsp.data.imageList){
                                mDatas.add("http://images.example/" + bean.imagePath);
                            }
                            initBanner(mDatas);
                    }

                    }

                    // An empty reply only shows the server's message; the text views keep their
                    // layout contents.
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetinvestRsp> baseDataRsp) {
                        TostUtil.show(baseDataRsp.message);
                    }
                });
    }

    /**
     * Only the back view is wired here.
     */
    @OnClick(R.id.titleback)
        public void onViewClicked(View view) {
                switch (view.getId()) {
                case R.id.titleback:
                finish();
                break;
                 }
        }
    /**
     * Registers the click handler first, then sets auto-play, the page list, the style, the scale
     * transition and the indicator drawables in one chain and starts the banner. The later
     * setPages call passes the same list and holder again.
     */
    private void initBanner(List<String> mDatas) {
        indexBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // The viewer receives the banner's page list as a string ArrayList extra and the
                // clicked position.
                Intent intent = new Intent(TouZiDetailActivity.this, PhotoDetailActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("pictureList", (ArrayList<String>) list);
                startActivity(intent);
            }
        });
        indexBanner.setAutoPlay(true).setPages(mDatas, new BannerViewHolderTest()).setBannerStyle(6).setBannerAnimation(Transformer.Scale).
                setIndicatorRes(R.drawable.indicator_selected, R.drawable.indicator_normal).start();
        indexBanner.setPages(mDatas, new BannerViewHolderTest());
    }
        }
