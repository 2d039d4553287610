/*
 * Shows a feed of community posts in a RecyclerView and picks one of three row layouts per post:
 * text only, a single image or video, or a grid of several images. getItemViewType classifies each
 * post from its video path and image count, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then fills the shared header and action bar before drawing the media part of
 * that layout. Taps on like, comment and share go through the inner onClickListener, which sends
 * users without a login to LoginActivity and otherwise calls zan or deletezan or opens another
 * screen. All of this works on one shared list of posts: adddate and refreshdate change it and
 * call notifyDataSetChanged, while the like callbacks edit it in place and update the tapped label
 * directly.
 */
package com.fenrator.hhh.dvplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.fenrator.hhh.dvplayer.LoginActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.FoldTextView.FoldTextView;
import com.fenrator.hhh.dvplayer.business.PinglunActivity;
import com.fenrator.hhh.dvplayer.dialog.ShareDialog;
import com.fenrator.hhh.dvplayer.home.MainPageActivity;
import com.fenrator.hhh.dvplayer.home.PhotoDetailActivity;
import com.fenrator.hhh.dvplayer.network.BaseObserver;
import com.fenrator.hhh.dvplayer.network.RetrofitUtils;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.BaseBeanRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetCommunityListRsp;
import com.fenrator.hhh.dvplayer.responsebean.GetObjectRsp;
import com.fenrator.hhh.dvplayer.tools.GlideUtils;
import com.fenrator.hhh.dvplayer.tools.TimeUtil;
import com.fenrator.hhh.dvplayer.tools.TostUtil;
import com.fenrator.hhh.dvplayer.xiaoshipin.play.TCVodPlayer2Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Row types are enum ordinals. The three holder classes are inner classes, so the listeners
 * created during binding can read context and list directly.
 */
public class TodoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * 类型: 纯文字, 图片或视频, 图文
     */
    public enum ITEM_TYPE {
        /**
         * The ordinals 0, 1 and 2 are the view type numbers RecyclerView receives, and both
         * getItemViewType and onCreateViewHolder go through ordinal(). ITEM_TYPE_IMG covers video
         * posts as well as single-image ones.
         */
        ITEM_TYPE_TEXT,
        ITEM_TYPE_IMG,
        ITEM_TYPE_TM,
    }


    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Used to inflate rows, load images, resolve drawables and colors, and start each activity a
     * tap opens.
     */
    private Context context;
    /**
     * Shared Glide options: crop to fill the view and show R.drawable.small until the image
     * arrives. They are applied to avatars and grid cells.
     */
    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.small);
    /**
     * Posts in display order, where the list index equals the adapter position. The list starts
     * empty, so getItemCount returns 0 before the first adddate. adddate with tag 1 puts the
     * caller's list object itself here, not a copy.
     */
    List<GetCommunityListRsp.DataBean> list=new ArrayList<>();
    public TodoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A non-empty videoPath wins regardless of images. Otherwise a missing or empty image list
     * gives the text layout, exactly one image gives the single-media layout, and two or more give
     * the grid. Example: no video and 5 images returns ITEM_TYPE_TM (2); a video with 3 images
     * returns ITEM_TYPE_IMG (1).
     */
    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(list.get(position).videoPath)){
            return ITEM_TYPE.ITEM_TYPE_IMG.ordinal();
        }else {
            if (list.get(position).imagesList==null||list.get(position).imagesList.size()==0){
                return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
            }
            // Reaching here means imagesList is non-null and non-empty, so size 1 is the only case
            // left before the grid. This is what lets the image branch of onBindViewHolder read
            // imagesList.get(0) without a check.
            if (list.get(position).imagesList!=null&&list.get(position).imagesList.size()==1){
                return ITEM_TYPE.ITEM_TYPE_IMG.ordinal();
            }
            return ITEM_TYPE.ITEM_TYPE_TM.ordinal();
        }
    }

    /**
     * Maps the ordinal back to a layout; any value other than 0 or 1 falls to the grid layout.
     * Inflating with attachToRoot false lets RecyclerView attach the row itself while the parent's
     * layout params still apply.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()) {//纯文字
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_frends, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_IMG.ordinal()) {//图片，视频
            return new ImagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imag_frends, parent, false));
        } else {//图文
            return new TextImagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imagtext_frends, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when list is null, which happens after adddate is called with tag 1 and a null
        // list.
        return list != null ? list.size() : 0;
    }

    /**
     * Fills a recycled holder for one post. The three branches repeat the same header and
     * action-bar code against their own holder class, then differ only in the media area: none for
     * text, one image or a video cover for ImagViewHolder, and up to nine grid cells for
     * TextImagViewHolder. Listeners capture position as of this call. They stay correct only
     * because each list change that shifts rows calls notifyDataSetChanged and rebinds.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof TextViewHolder) {
                // The avatar URL is the server base address with userHeadImage appended. Name and
                // title show "" for null or empty values, and the title is hidden (GONE) when
                // empty. Counts are turned into strings by concatenating with "", so setText never
                // reads a number as a resource id.
                Glide.with(context)
                        .load("http://app.example/" + list.get(position).userHeadImage)
                        .apply(options)
                        .into(((TextViewHolder) holder).ivAvatar);
                ((TextViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
                ((TextViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
                ((TextViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
                ((TextViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
                ((TextViewHolder) holder).zan.setText(""+list.get(position).bisThumbNum);
                // ifThumb "1" marks the current user's like and selects the pressed icon with the
                // theme color. Any other value, including null, shows the plain icon in gray.
                Drawable drawable=ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
                // setCompoundDrawables draws with the drawable's own bounds, and a freshly loaded
                // drawable has empty bounds. Without this line the icon would not show.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                ((TextViewHolder) holder).zan.setCompoundDrawables(drawable,null,null,null);
                ((TextViewHolder) holder).zan.setTextColor( context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));
                ((TextViewHolder) holder).pinglun.setText(""+list.get(position).bisCommentNum);
                ((TextViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
                ((TextViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
                ((TextViewHolder)holder).pinglun.setOnClickListener(new onClickListener(position));
                ((TextViewHolder)holder).share.setOnClickListener(new onClickListener(position));
                ((TextViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens MainPageActivity for the poster with bisUserId as the ID extra.
                        // The list entry is read when the tap happens, so changes made in place
                        // are seen.
                        Intent intent=new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID",list.get(position).bisUserId);
                        context.startActivity(intent);
                    }
                });
            } else if (holder instanceof ImagViewHolder) {
                // Same header and action-bar binding as the text row, against ImagViewHolder's
                // fields.
                Glide.with(context)
                        .load("http://app.example/" + list.get(position).userHeadImage)
                        .apply(options)
                        .into(((ImagViewHolder) holder).ivAvatar);
                ((ImagViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
                ((ImagViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
                ((ImagViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
                ((ImagViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
                ((ImagViewHolder) holder).zan.setText(""+list.get(position).bisThumbNum);
                Drawable drawable=ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                ((ImagViewHolder) holder).zan.setCompoundDrawables(drawable,null,null,null);
                ((ImagViewHolder) holder).zan.setTextColor( context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));
                ((ImagViewHolder) holder).pinglun.setText(""+list.get(position).bisCommentNum);
                ((ImagViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
                ((ImagViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
                ((ImagViewHolder) holder).pinglun.setOnClickListener(new onClickListener(position));
                ((ImagViewHolder) holder).share.setOnClickListener(new onClickListener(position));
                ((ImagViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID",list.get(position).bisUserId);
                        context.startActivity(intent);
                    }
                });
                ((ImagViewHolder)holder).video.setVisibility(!TextUtils.isEmpty(list.get(position).videoPath) ? View.VISIBLE : View.GONE);
                // Builds a local copy of the same crop-and-placeholder options; inside this branch
                // it hides the field of the same name.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.small);
                // With no video, getItemViewType sent this post here only for exactly one image,
                // so get(0) is present. The image loads through GlideUtils, and a tap opens
                // PhotoDetailActivity at position 0 over a one-entry list.
                if (TextUtils.isEmpty(list.get(position).videoPath)){
                    GlideUtils.showglide3("http://app.example/"+list.get(position).imagesList.get(0).imagePath,((ImagViewHolder) holder).image,context);
                    final ArrayList<String> pics = new ArrayList<>();
                    pics.add("http://app.example/"+list.get(position).imagesList.get(0).imagePath);
                    ((ImagViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoDetailActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("pictureList", pics);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    // Video posts show videoImage as the cover, loaded as given without the server
                    // prefix. A tap hands the raw videoPath to TCVodPlayer2Activity as the URL
                    // extra.
                    Glide.with(context).load(list.get(position).videoImage).apply(options).into(((ImagViewHolder) holder).image);
                    ((ImagViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TCVodPlayer2Activity.class);
                            intent.putExtra("URL", list.get(position).videoPath);
                            context.startActivity(intent);
                        }
                    });
                }
             } else if (holder instanceof TextImagViewHolder) {
                // Same header and action-bar binding again, for the grid row.
                Glide.with(context)
                        .load("http://app.example/" + list.get(position).userHeadImage)
                        .apply(options)
                        .into(((TextImagViewHolder) holder).ivAvatar);
                ((TextImagViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
                ((TextImagViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
                ((TextImagViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
                ((TextImagViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
                ((TextImagViewHolder) holder).zan.setText(""+list.get(position).bisThumbNum);
                Drawable drawable=ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                ((TextImagViewHolder) holder).zan.setCompoundDrawables(drawable,null,null,null);
                ((TextImagViewHolder) holder).zan.setTextColor( context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));
                ((TextImagViewHolder) holder).pinglun.setText(""+list.get(position).bisCommentNum);
                ((TextImagViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
                ((TextImagViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
                ((TextImagViewHolder)holder).pinglun.setOnClickListener(new onClickListener(position));
                ((TextImagViewHolder)holder).share.setOnClickListener(new onClickListener(position));
                ((TextImagViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, MainPageActivity.class);
                        intent.putExtra("ID",list.get(position).bisUserId);
                        context.startActivity(intent);
                    }
                });
                // A recycled holder may still show pictures from an earlier post, so every cell is
                // hidden first and only the cells this post uses are made visible below. INVISIBLE
                // rather than GONE keeps each hidden cell's space in its row.
                for (ImageView item : ((TextImagViewHolder) holder).images) {
                    item.setVisibility(View.INVISIBLE);
                }
                // getItemViewType only sends posts with two or more images to this holder, so this
                // check and the size>0 test below are expected to pass.
                if (list.get(position).imagesList!=null){
                    // Each row holds three cells. 2 to 3 images show row one, 4 to 6 show rows one
                    // and two, and 7 or more show all three. Example: 5 images show two rows, cells 0
                    // to 4 filled and cell 5 blank.
                    if (list.get(position).imagesList.size()>0&&list.get(position).imagesList.size()<=3){
                        ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                        ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.GONE);
                        ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.GONE);
                    }else if (list.get(position).imagesList.size()>3&&list.get(position).imagesList.size()<=6){
                        ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                        ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.VISIBLE);
                        ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.GONE);
                    }else if (list.get(position).imagesList.size()>6){
                        ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                        ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.VISIBLE);
                        ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.VISIBLE);
                    }
                    // pics holds the full URL of every image, even past the ninth, and all cell
                    // listeners share it. So the detail screen gets the whole list and opens on
                    // the tapped index.
                    final ArrayList<String> pics = new ArrayList<>();
                    for (int i=0;i<list.get(position).imagesList.size();i++){
                        pics.add("http://app.example/"+list.get(position).imagesList.get(i).imagePath);
                    }
                    // With more than nine images, only cells 0 to 8 are filled, with the first
                    // nine pictures in order. Example: 12 images fill all nine cells, and tapping
                    // cell 8 opens the detail view at index 8 of the 12.
                    if (list.get(position).imagesList.size()>9){
                        for (int i=0;i<9;++i){
                            // Copying the changing loop counter into a final local lets the
                            // listener keep this cell's index.
                            final int i1=i;
                            ((TextImagViewHolder) holder).images[i].setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load("http://app.example/" + list.get(position).imagesList.get(i).imagePath)
                                    .apply(options)
                                    .into(((TextImagViewHolder) holder).images[i]);

                            ((TextImagViewHolder) holder).images[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, PhotoDetailActivity.class);
                                    intent.putExtra("position", i1);
                                    intent.putStringArrayListExtra("pictureList", pics);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }else if (list.get(position).imagesList.size()==4){
                        ((TextImagViewHolder) holder).images[0].setVisibility(View.VISIBLE);
                        // Four images are laid out two by two. Pictures 0 and 1 go in cells 0 and
                        // 1 of row one, cell 2 stays hidden, and pictures 2 and 3 go in cells 3
                        // and 4 of row two. The position extra is the picture index, not the cell
                        // index, so tapping cell 3 opens index 2.
                        Glide.with(context)
                                .load("http://app.example/" + list.get(position).imagesList.get(0).imagePath)
                                .apply(options)
                                .into(((TextImagViewHolder) holder).images[0]);

                        ((TextImagViewHolder) holder).images[0].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", 0);
                                intent.putStringArrayListExtra("pictureList", pics);
                                context.startActivity(intent);
                            }
                        });
                        ((TextImagViewHolder) holder).images[1].setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load("http://app.example/" + list.get(position).imagesList.get(1).imagePath)
                                .apply(options)
                                .into(((TextImagViewHolder) holder).images[1]);

                        ((TextImagViewHolder) holder).images[1].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", 1);
                                intent.putStringArrayListExtra("pictureList", pics);
                                context.startActivity(intent);
                            }
                        });
                        ((TextImagViewHolder) holder).images[2].setVisibility(View.INVISIBLE);
                        ((TextImagViewHolder) holder).images[3].setVisibility(View.VISIBLE);
                        // Cell 3 shows picture 2, so both the index into imagesList and the
                        // position extra are 2.
                        Glide.with(context)
                                .load("http://app.example/" + list.get(position).imagesList.get(2).imagePath)
                                .apply(options)
                                .into(((TextImagViewHolder) holder).images[3]);

                        ((TextImagViewHolder) holder).images[3].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", 2);
                                intent.putStringArrayListExtra("pictureList", pics);
                                context.startActivity(intent);
                            }
                        });
                        ((TextImagViewHolder) holder).images[4].setVisibility(View.VISIBLE);
                        // Cell 4 holds picture 3, the last of the four; cell 5 stays hidden from
                        // the reset above.
                        Glide.with(context)
                                .load("http://app.example/" + list.get(position).imagesList.get(3).imagePath)
                                .apply(options)
                                .into(((TextImagViewHolder) holder).images[4]);

                        ((TextImagViewHolder) holder).images[4].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", 3);
                                intent.putStringArrayListExtra("pictureList", pics);
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        // Counts 2, 3 and 5 to 9 fill cells 0 to size-1 in order. This stays
                        // within the nine-cell array because sizes above nine take the branch
                        // above. Example: 3 images fill row one, while 7 images fill rows one and
                        // two and the first cell of row three.
                        for (int i=0;i<list.get(position).imagesList.size();++i){
                            final int i1=i;
                            ((TextImagViewHolder) holder).images[i].setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load("http://app.example/" + list.get(position).imagesList.get(i).imagePath)
                                    .apply(options)
                                    .into(((TextImagViewHolder) holder).images[i]);

                            ((TextImagViewHolder) holder).images[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, PhotoDetailActivity.class);
                                    intent.putExtra("position", i1);
                                    intent.putStringArrayListExtra("pictureList", pics);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
    }

    /**
     * Replaces the list when tag is 1, appends to it for any other tag, then rebinds every row.
     * With tag 1 the adapter keeps the caller's list object, so later appends also grow that
     * object. Example: tag 1 with 10 posts, then tag 2 with 10 more, gives 20 rows.
     */
    public void adddate(List<GetCommunityListRsp.DataBean> list,int tag){
        if (tag==1){
            this.list=list;
        }else{
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    int pinglunpos;//评论的位置
    /**
     * Adds one to the comment count of the post at pos and rebinds all rows; -1 means no post and
     * changes nothing. The count is stored as a string, so "4" becomes "5". A non-numeric count
     * makes Integer.parseInt throw NumberFormatException.
     */
    public void refreshdate(int pos){
        if (pos==-1) return;
        pinglunpos=pos;
        list.get(pinglunpos).bisCommentNum=""+(Integer.parseInt(list.get(pinglunpos).bisCommentNum)+1);
        notifyDataSetChanged();

    }

    /**
     * item点击事件
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener lis) {
        this.mOnItemClickListener = lis;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(String url);
    }

    /**
     * Text-only row holding the shared header, folding content and action labels. The fields are
     * package-visible so the binding class in this package can assign them.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.content)
        FoldTextView content;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.zan)
        TextView zan;
        @BindView(R.id.pinglun)
        TextView pinglun;
        @BindView(R.id.share)
        TextView share;

        TextViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the _ViewBinding class named after this holder class and
            // fills the annotated fields from view; the other two holders bind the same way.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single image or video row: the shared fields, plus image for the picture or video cover and
     * video, an overlay shown only for video posts.
     */
    class ImagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.content)
        FoldTextView content;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.zan)
        TextView zan;
        @BindView(R.id.pinglun)
        TextView pinglun;
        @BindView(R.id.share)
        TextView share;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.video)
        ImageView video;

        ImagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Grid row: the shared fields, three row containers whose visibility follows the image count,
     * and nine image cells.
     */
    class TextImagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.content)
        FoldTextView content;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.zan)
        TextView zan;
        @BindView(R.id.pinglun)
        TextView pinglun;
        @BindView(R.id.share)
        TextView share;
        @BindView(R.id.layout_imgs)
        LinearLayout layout_imgs;
        @BindView(R.id.layout_imgs2)
        LinearLayout layout_imgs2;
        @BindView(R.id.layout_imgs3)
        LinearLayout layout_imgs3;
        /**
         * The id order sets the array index, so images[0] is R.id.image and images[8] is
         * R.id.image8. onBindViewHolder treats indices 0 to 2, 3 to 5 and 6 to 8 as rows one, two
         * and three.
         */
        @BindViews({R.id.image
                , R.id.image1
                , R.id.image2
                , R.id.image3
                , R.id.image4
                , R.id.image5
                , R.id.image6
                , R.id.image7
                , R.id.image8})
        ImageView[] images;

        TextImagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener type serves the like, comment and share labels of every row type. It keeps the
     * row's position and chooses its action from the id of the tapped view, so it acts only for
     * those three ids.
     */
    class onClickListener implements View.OnClickListener{
    /**
     * Row index captured when onBindViewHolder creates the listener; every list access in onClick
     * uses it.
     */
    int pos;
        public onClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.zan:
                    // With no logged-in user, the tap opens LoginActivity and stops; the like
                    // state is not touched.
                    if (TCApplication.getInstance().getuserLogin()==null){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    // ifThumb "0" likes and "1" unlikes, and the tapped view is the zan TextView,
                    // so the cast holds. Any other ifThumb value does nothing. zan and deletezan
                    // change ifThumb only in their later callbacks, so at most one of these two
                    // ifs runs per tap.
                    if ("0".equals(list.get(pos).ifThumb)) {//点赞
                        zan(list.get(pos).bisId, (TextView) view,pos);
                    }
                    if ("1".equals(list.get(pos).ifThumb)) {//取消点赞
                        deletezan(list.get(pos).bisId, (TextView) view,pos);
                    }
                    break;
                // Commenting needs a login too; PinglunActivity receives the post id and the row
                // position.
                case R.id.pinglun:
                    if (TCApplication.getInstance().getuserLogin()==null){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    Intent intent=new Intent(context, PinglunActivity.class);
                    intent.putExtra("ID",list.get(pos).bisId);
                    intent.putExtra("POS",pos);
                    context.startActivity(intent);
                    break;

                case R.id.share://分享
                    // Shares with the first image's full URL when the post has images, and with an
                    // empty image string otherwise. Video posts without images fall into the
                    // second case.
                    if (list.get(pos).imagesList!=null&&list.get(pos).imagesList.size()>0){

                        new ShareDialog(context,list.get(pos).bisUserName,list.get(pos).bisTitle,list.get(pos).bisId,
                                "http://app.example/"+list.get(pos).imagesList.get(0).imagePath).show();
                    }else {//用户头像不分享
                        new ShareDialog(context,list.get(pos).bisUserName,list.get(pos).bisTitle,list.get(pos).bisId,
                                "").show();
                    }
                    break;
            }
        }
    }

    /**
     * Likes post id for the current user, sending an empty user id if there is none. On success it
     * shows the server message and puts the pressed icon, the server's totalThumb count and the
     * theme color on the tapped label. An empty response whose message is the already-liked text
     * means the local state was out of step, so it calls deletezan instead.
     */
    private void zan(final String id, final TextView textzan, final int postion) {
        TCApplication.api
                .addLikeNumber(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", id)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);

                        Drawable drawable=ContextCompat.getDrawable(context,  R.drawable.zan_press_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        ((TextView)textzan).setCompoundDrawables(drawable,null,null,null);
                        ((TextView)textzan).setText(""+rsp.data.totalThumb);
                        ((TextView)textzan).setTextColor( context.getResources().getColor(R.color.theme));

                        // Copying the state into the list makes a later rebind show it, and makes
                        // the next tap on this row unlike instead of like.
                        list.get(postion).ifThumb="1";
                        list.get(postion).bisThumbNum=rsp.data.totalThumb;
                        // Called after each successful like; deletezan has no matching call.
                        com.fenrator.hhh.dvplayer.me.IntegralActivity.loved();
                    }

                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        if ("用户已点赞".equals(rsp.message)){
                            deletezan(id,textzan,postion);
                        }
                    }
                });
    }

    /**
     * Mirror of zan: removes the like and restores the plain icon and gray color with the server's
     * new count. An empty response with the not-liked message means the local state was out of
     * step, so it calls zan instead.
     */
    private void deletezan(final String id, final TextView textzan, final int postion) {
        TCApplication.api
                .deleteBisThumb(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", id)
                .compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);

                        Drawable drawable=ContextCompat.getDrawable(context,  R.drawable.zan_icon);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        ((TextView)textzan).setCompoundDrawables(drawable,null,null,null);
                        ((TextView)textzan).setText(""+rsp.data.totalThumb);
                        ((TextView)textzan).setTextColor( context.getResources().getColor(R.color.gary));

                        // Keeps the list in step with the label, so a rebind after scrolling shows
                        // the unliked state and the next tap likes again.
                        list.get(postion).ifThumb="0";
                        list.get(postion).bisThumbNum=rsp.data.totalThumb;
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        if ("用户未点赞".equals(rsp.message)){
                            zan(id,textzan,postion);
                        }
                    }
                });
    }
}
