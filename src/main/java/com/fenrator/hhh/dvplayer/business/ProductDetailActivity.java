/*
 * Shows a product detail layout whose back view closes the screen and whose bottom image only
 * shows a "coming soon" toast; both clicks arrive through ProductDetailActivity_ViewBinding.
 */
package com.fenrator.hhh.dvplayer.business;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.network.BaseActivity;

public class ProductDetailActivity extends BaseActivity {

    ImageView bottom_image;
    TextView tv_back;
    ImageView iv;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getIntExtra("posi", 1);
    }

    /**
     * Dispatches by view id; only the bottom image and back ids are handled.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_image:
                Toast.makeText(this, "功能即将开放,敬请期待!", Toast.LENGTH_LONG).show();
                break;case R.id.tv_back:
                finish();
                break;
        }
    }
}
