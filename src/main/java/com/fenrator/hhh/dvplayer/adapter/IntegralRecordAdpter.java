/*
 * Binds point-record entries of type Integral.Recording into list rows through the
 * AbstractBaseAdapter base. The base takes the layout id from onBindLayout and a fresh holder from
 * onCreateViewHolder, then calls onBindViewHolder for each entry. The holder's initWidget looks up
 * the three text views that binding fills.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.bean.Integral;

import java.util.List;

public class IntegralRecordAdpter extends AbstractBaseAdapter<Integral.Recording> {
    public IntegralRecordAdpter(Context context, List<Integral.Recording> list) {
        super(context, list);
    }

    @Override
    public int onBindLayout() {
        return R.layout.item_integral_record;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder() {
        return new IntegralRecordHolder();
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, Integral.Recording itemBean, int position) {
        IntegralRecordHolder mHolder = (IntegralRecordHolder) holder;
        mHolder.tvSource.setText(itemBean.mRoorIn);
        mHolder.tvDate.setText(itemBean.mRecordDate);
        // The amount gets a leading "+ ", so a value of 5 reads "+ 5".
        mHolder.tvNumb.setText("+ " + itemBean.addTuPiao);
    }

    private class IntegralRecordHolder extends AbstractViewHolder{
        TextView tvSource,tvDate,tvNumb;

        @Override
        public void initWidget(View view) {
            tvSource = view.findViewById(R.id.tv_source);
            tvDate = view.findViewById(R.id.tv_date);
            tvNumb = view.findViewById(R.id.tv_numb);
        }
    }
}
