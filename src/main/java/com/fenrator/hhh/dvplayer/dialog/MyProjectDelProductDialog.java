/*
 * Shows a centered confirmation dialog tied to one product id. Cancel dismisses the dialog, and
 * confirm passes the stored id to ClickListener. Confirm does not dismiss the dialog within this
 * class, so it stays visible until something else closes it.
 */
package com.fenrator.hhh.dvplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.tools.ScreenUtil;

public class MyProjectDelProductDialog extends Dialog {

    Context context;

    String productId;
    ClickListener clickListener;
    /**
     * Stores the product id and callback after chaining to the theme constructor for the
     * enterDialog style.
     */
    public MyProjectDelProductDialog(Context context,String productId, ClickListener clickListener) {
        this(context, R.style.enterDialog);
        this.context = context;
        this.productId = productId;
        this.clickListener = clickListener;
    }


    public MyProjectDelProductDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_project_del_product);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView cancer = (TextView) findViewById(R.id.cancer);
        TextView enter = (TextView) findViewById(R.id.enter);
        TextView title = (TextView) findViewById(R.id.title);
        // Only the confirm button's label is set here; the title keeps whatever text the layout
        // gives it.
        enter.setText("确定");

        cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id fixed at construction, so each dialog instance always refers to
                // the same product; a null id is passed through as is.
                clickListener.click(productId);
            }
        });
    }

    /**
     * Called once for each confirm tap; because the dialog stays open, repeated taps call it again
     * with the same id.
     */
    public interface ClickListener{
        public void click(String productId);
    }


}
