/*
 * Renders a paged feed of community posts in a RecyclerView, choosing one of three row layouts per
 * post: text only, one picture or a video, or a multi-picture grid. Callers feed pages through
 * adddate. Each bind fills a recycled holder from the post at that index and attaches click
 * handlers that capture the index. Like, comment, share and delete taps all go to one listener
 * class that dispatches on the clicked view's id. Like and delete call the network API and, on
 * success, update both the row and the shared list. Every change to list is followed by
 * notifyDataSetChanged, except the like calls, which patch the tapped view directly.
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
import com.fenrator.hhh.dvplayer.dialog.Center2Dialog;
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

public class TodoListMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load images, show dialogs and start every activity launched from a
     * row.
     */
    private Context context;
    /**
     * Shared crop and placeholder settings for avatars and grid pictures in every row type.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.small);

    /**
     * Backing data for all positions. On page 1, adddate replaces this reference with the caller's
     * list, so later pages append into that same caller-owned object.
     */
    List<GetCommunityListRsp.DataBean> list = new ArrayList<>();
    private OnRecyclerItemClickListener mOnItemClickListener;

    public TodoListMeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Picks the layout by content, and the enum ordinal is the view type that onCreateViewHolder
     * compares against. A non-empty videoPath wins over pictures, so a post with a video and five
     * pictures gets ITEM_TYPE_IMG. Without a video, zero pictures or a null list gives
     * ITEM_TYPE_TEXT, exactly one picture gives ITEM_TYPE_IMG, and two or more give ITEM_TYPE_TM.
     */
    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(list.get(position).videoPath)) {
            return ITEM_TYPE.ITEM_TYPE_IMG.ordinal();
        } else {
            if (list.get(position).imagesList == null || list.get(position).imagesList.size() == 0) {
                return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
            } else {
                if (list.get(position).imagesList != null && list.get(position).imagesList.size() == 1) {
                    return ITEM_TYPE.ITEM_TYPE_IMG.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_TM.ordinal();
                }
            }
        }
    }

    /**
     * Inflates without attaching to parent and leaves attachment to the RecyclerView. Each view
     * type maps to one holder class, and onBindViewHolder tells them apart by instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_TEXT.ordinal()) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_frends, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_IMG.ordinal()) {
            return new ImagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imag_frends, parent, false));
        } else {
            // Any type other than the first two, in practice ITEM_TYPE_TM, gets the grid layout.
            return new TextImagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_imagtext_frends, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // The null check matters because adddate(null, 1) stores a null list; the feed then shows
        // no rows.
        return list!=null?list.size():0;
    }

    /**
     * Sets every field that can differ between posts on each call, since holders are reused across
     * positions. For example, text2 is both filled and hidden or shown every time. The like,
     * comment, share and delete buttons each get a fresh onClickListener carrying this position.
     * That position stays correct because each removal or page load rebinds all rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reused by all three branches for the like icon.
        Drawable drawablex;
        if (holder instanceof TextViewHolder) {
            // Avatar paths are stored relative, so the fixed media host prefix is prepended before
            // loading.
            Glide.with(context).load("http://media.example/" + list.get(position).userHeadImage).apply(options).into(((TextViewHolder) holder).ivAvatar);
            ((TextViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
            ((TextViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
            ((TextViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
            ((TextViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
            ((TextViewHolder) holder).zan.setText(list.get(position).bisThumbNum+ "");
            // An ifThumb of "1" marks a post the user has liked and gets the pressed icon in the
            // theme colour. Any other value, including null, gets the plain icon in gray.
            drawablex = ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable's
            // minimum size is applied first.
            drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
            ((TextViewHolder) holder).zan.setCompoundDrawables(drawablex, null, null, null);
            ((TextViewHolder) holder).zan.setTextColor(context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));

            ((TextViewHolder) holder).clear.setVisibility(View.VISIBLE);

            ((TextViewHolder) holder).pinglun.setText(list.get(position).bisCommentNum+"");
            ((TextViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
            ((TextViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
            ((TextViewHolder) holder).pinglun.setOnClickListener(new onClickListener(position));
            ((TextViewHolder) holder).share.setOnClickListener(new onClickListener(position));
            ((TextViewHolder) holder).clear.setOnClickListener(new onClickListener(position));
            ((TextViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                // Avatar taps open MainPageActivity for the post's author, passed as the "ID"
                // extra.
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,MainPageActivity.class);
                    intent.putExtra("ID",list.get(position).bisUserId);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ImagViewHolder) {
            // Same header, counters and listeners as the text row; only the single media area at
            // the end differs.
            Glide.with(context).load("http://media.example/" + list.get(position).userHeadImage).apply(options).into(((ImagViewHolder) holder).ivAvatar);
            ((ImagViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
            ((ImagViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
            ((ImagViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
            ((ImagViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
            ((ImagViewHolder) holder).zan.setText(list.get(position).bisThumbNum+ "");
            drawablex = ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
            drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
            ((ImagViewHolder) holder).zan.setCompoundDrawables(drawablex, null, null, null);
            ((ImagViewHolder) holder).zan.setTextColor(context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));

            ((ImagViewHolder) holder).clear.setVisibility(View.VISIBLE);

            ((ImagViewHolder) holder).pinglun.setText(list.get(position).bisCommentNum+ "");
            ((ImagViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
            ((ImagViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
            ((ImagViewHolder) holder).pinglun.setOnClickListener(new onClickListener(position));
            ((ImagViewHolder) holder).share.setOnClickListener(new onClickListener(position));
            ((ImagViewHolder) holder).clear.setOnClickListener(new onClickListener(position));
            ((ImagViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,MainPageActivity.class);
                    intent.putExtra("ID",list.get(position).bisUserId);
                    context.startActivity(intent);
                }
            });
            ((ImagViewHolder) holder).video.setVisibility(!TextUtils.isEmpty(list.get(position).videoPath)?View.VISIBLE:View.GONE);
            // Local copy with the same crop and placeholder. It shadows the field for the rest of
            // this branch.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.small);
            // No video means getItemViewType chose this layout for exactly one picture, so
            // imagesList.get(0) is present.
            if(TextUtils.isEmpty(list.get(position).videoPath)) {
                GlideUtils.showglide3("http://media.example/" + list.get(position).imagesList.get(0).imagePath, ((ImagViewHolder) holder).image, context);
                // The picture viewer gets a one-entry list and opens at index 0.
                final ArrayList<String> pics=new ArrayList<>();
                pics.add("http://media.example/" + list.get(position).imagesList.get(0).imagePath);

                ((ImagViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoDetailActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("pictureList", pics);
                        context.startActivity(intent);
                    }
                });
            }else {
                // videoImage is loaded as given, without the host prefix the pictures use.
                Glide.with(context).load(list.get(position).videoImage).apply(options).into(((ImagViewHolder) holder).image);
                ((ImagViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw videoPath to the player as the "URL" extra.
                        Intent intent = new Intent(context, TCVodPlayer2Activity.class);
                        intent.putExtra("URL", list.get(position).videoPath);
                        context.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof TextImagViewHolder) {
            // Header, counters and listeners match the other rows. The rest of this branch lays
            // out up to nine picture slots.
            Glide.with(context).load("http://media.example/" + list.get(position).userHeadImage).apply(options).into(((TextImagViewHolder) holder).ivAvatar);
            ((TextImagViewHolder) holder).text1.setText(TextUtils.isEmpty(list.get(position).bisUserName)?"":list.get(position).bisUserName);
            ((TextImagViewHolder) holder).text2.setText(TextUtils.isEmpty(list.get(position).bisTitle)?"":list.get(position).bisTitle);
            ((TextImagViewHolder) holder).text2.setVisibility(TextUtils.isEmpty(list.get(position).bisTitle)?View.GONE:View.VISIBLE);
            ((TextImagViewHolder) holder).content.setText(TextUtils.isEmpty(list.get(position).bisContext)?"":list.get(position).bisContext);
            ((TextImagViewHolder) holder).zan.setText(list.get(position).bisThumbNum + "");
            drawablex = ContextCompat.getDrawable(context, "1".equals(list.get(position).ifThumb)?R.drawable.zan_press_icon:R.drawable.zan_icon);
            drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
            ((TextImagViewHolder) holder).zan.setCompoundDrawables(drawablex, null, null, null);
            ((TextImagViewHolder) holder).zan.setTextColor(context.getResources().getColor("1".equals(list.get(position).ifThumb)?R.color.theme:R.color.gary));

            ((TextImagViewHolder) holder).clear.setVisibility(View.VISIBLE);

            ((TextImagViewHolder) holder).pinglun.setText(list.get(position).bisCommentNum+ "");
            ((TextImagViewHolder) holder).tvTime.setText(TimeUtil.getTimeFormatText(list.get(position).bisCreateDate));
            ((TextImagViewHolder) holder).zan.setOnClickListener(new onClickListener(position));
            ((TextImagViewHolder) holder).pinglun.setOnClickListener(new onClickListener(position));
            ((TextImagViewHolder) holder).share.setOnClickListener(new onClickListener(position));
            ((TextImagViewHolder) holder).clear.setOnClickListener(new onClickListener(position));
            ((TextImagViewHolder) holder).ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,MainPageActivity.class);
                    intent.putExtra("ID",list.get(position).bisUserId);
                    context.startActivity(intent);
                }
            });
            // A recycled holder may still show slots from an earlier, larger post, so all nine
            // start INVISIBLE and only the ones used below are shown again. INVISIBLE, unlike
            // GONE, keeps each slot's place in its row.
            for (ImageView i : ((TextImagViewHolder) holder).images)
                i.setVisibility(View.INVISIBLE);
            // imagesList has at least two entries here, because getItemViewType sends only posts
            // with two or more pictures and no video to this holder.
            if (list.get(position).imagesList != null) {
                // Each row of three slots is shown as needed. For example, 5 images show rows 1
                // and 2. A count above 9 shows all three rows.
                if (list.get(position).imagesList.size() > 0 && list.get(position).imagesList.size() <= 3) {
                    ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                    ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.GONE);
                    ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.GONE);
                } else if (list.get(position).imagesList.size() > 3 && list.get(position).imagesList.size() <= 6) {
                    ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                    ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.VISIBLE);
                    ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.GONE);
                } else if (list.get(position).imagesList.size() > 6) {
                    ((TextImagViewHolder) holder).layout_imgs.setVisibility(View.VISIBLE);
                    ((TextImagViewHolder) holder).layout_imgs2.setVisibility(View.VISIBLE);
                    ((TextImagViewHolder) holder).layout_imgs3.setVisibility(View.VISIBLE);
                }
               // Holds the full URL of every picture, not only the nine at most that get slots, so
               // the viewer can page through all of them.
               final ArrayList<String> pics=new ArrayList<>();
                for (GetCommunityListRsp.DataBean.imagesList s:list.get(position).imagesList)
                    pics.add("http://media.example/" + s.imagePath);
                // Counts above nine fill all nine slots with the first nine pictures. Each slot
                // passes its own index, which equals the picture's index, as the viewer's start
                // position. With 12 pictures, tapping slot 8 opens the viewer at the ninth of
                // twelve.
                if (list.get(position).imagesList.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        ((TextImagViewHolder) holder).images[i].setVisibility(View.VISIBLE);
                        Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(i).imagePath).apply(options).into(((TextImagViewHolder) holder).images[i]);
                        // Copied into a final local so each anonymous listener keeps its own
                        // iteration's index.
                        final int finalI = i;
                        ((TextImagViewHolder) holder).images[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", finalI);
                                intent.putStringArrayListExtra("pictureList", pics);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else if (list.get(position).imagesList.size() == 4) {
                    ((TextImagViewHolder) holder).images[0].setVisibility(View.VISIBLE);
                    // Four pictures form two rows of two. Pictures 0 and 1 take slots 0 and 1,
                    // slot 2 stays blank, and pictures 2 and 3 move to slots 3 and 4. Each
                    // listener passes the picture's index rather than the slot's, so tapping slot
                    // 3 opens the viewer at position 2.
                    Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(0).imagePath).apply(options).into(((TextImagViewHolder) holder).images[0]);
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
                    Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(1).imagePath).apply(options).into(((TextImagViewHolder) holder).images[1]);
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
                    Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(2).imagePath).apply(options).into(((TextImagViewHolder) holder).images[3]);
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
                    Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(3).imagePath).apply(options).into(((TextImagViewHolder) holder).images[4]);
                    ((TextImagViewHolder) holder).images[4].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PhotoDetailActivity.class);
                            intent.putExtra("position", 3);
                            intent.putStringArrayListExtra("pictureList", pics);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // The remaining counts, 2, 3 and 5 through 9, fill slots 0 to n-1 in order, so
                    // no index goes past the nine-entry images array. With 7 pictures, slots 0 to
                    // 6 are shown, and the block above has made all three rows visible.
                    for (int i = 0; i < list.get(position).imagesList.size(); i++) {
                        ((TextImagViewHolder) holder).images[i].setVisibility(View.VISIBLE);
                        Glide.with(context).load("http://media.example/" + list.get(position).imagesList.get(i).imagePath).apply(options).into(((TextImagViewHolder) holder).images[i]);
                        final int finalI = i;
                        ((TextImagViewHolder) holder).images[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PhotoDetailActivity.class);
                                intent.putExtra("position", finalI);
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
     * Ordinals 0, 1 and 2 serve as the RecyclerView view types. ITEM_TYPE_IMG covers both video
     * posts and single-picture posts.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_TEXT,
        ITEM_TYPE_IMG,
        ITEM_TYPE_TM;
    }

    /**
     * Page 1 replaces the data with the given list itself, not a copy; any other page number
     * appends to the current list. Pages after the first need a non-null current list, so page 1
     * must not receive null if more pages follow.
     */
    public void adddate(List<GetCommunityListRsp.DataBean> list, int pageno) {
        if (pageno == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        // Rebinds every row, which also refreshes the positions captured by the click listeners.
        notifyDataSetChanged();
    }
    int pinglunpos;
    /**
     * Raises the comment count of the post at pinglunpos by one. The index has the same form as
     * the "POS" extra sent when the comment screen opens.
     */
    public void refreshdate(int pinglunpos) {
        this.pinglunpos=pinglunpos;
        // bisCommentNum is held as a string, so it is parsed, incremented and stored back; "4"
        // becomes "5". A non-numeric or null value throws NumberFormatException, and an index out
        // of range throws before anything changes.
        list.get(pinglunpos).bisCommentNum=""+(Integer.parseInt(list.get(pinglunpos).bisCommentNum)+1);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Callback that receives a post's bisId.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(String bisId);
    }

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
        @BindView(R.id.clear)
        ImageView clear;

        TextViewHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before onBindViewHolder first sees the
            // holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for video posts and single-picture posts. video is the overlay icon, made visible
     * only when the post has a videoPath.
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
        @BindView(R.id.clear)
        ImageView clear;

        ImagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for posts with two or more pictures and no video, with three slot rows and nine
     * picture slots.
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
        @BindView(R.id.clear)
        ImageView clear;
        /**
         * The order here fixes the slot indexes: images[0] is R.id.image and images[8] is
         * R.id.image8.
         */
        @BindViews({R.id.image, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8})
        ImageView[] images;

        TextImagViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Per-button click handler that remembers the row index it was bound with. It dispatches on
     * the clicked view's id and acts only for the zan, pinglun, share and clear views.
     */
    class onClickListener implements View.OnClickListener {
        int pos;

        public onClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zan:
                    // Likes need a logged-in user. Otherwise the login screen opens and nothing
                    // else happens.
                    if (TCApplication.getInstance().getuserLogin() == null) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    // These are two separate checks, yet only one runs per tap, because zan and
                    // deletezan change ifThumb only when their response arrives. A value other
                    // than "0" or "1" does nothing.
                    if ("0".equals(list.get(pos).ifThumb))
                        zan(list.get(pos).bisId,(TextView) v,pos);
                    if ("1".equals(list.get(pos).ifThumb))
                        deletezan(list.get(pos).bisId,(TextView) v,pos);
                    break;
                case R.id.pinglun://点评论
                    // Opens PinglunActivity with the post's bisId as "ID" and this row index as
                    // "POS".
                    Intent intent = new Intent(context, PinglunActivity.class);
                    intent.putExtra("ID", list.get(pos).bisId);
                    intent.putExtra("POS", pos);
                    context.startActivity(intent);
                    break;
                case R.id.share://分享
                    // Posts without pictures are shared with an empty image string; otherwise the
                    // first picture's full URL is passed. bisId + "" turns the id into a string.
                    if (list.get(pos).imagesList == null || list.get(pos).imagesList.size() <= 0) {
                        new ShareDialog(context, list.get(pos).bisUserName, list.get(pos).bisTitle, list.get(pos).bisId + "", "").show();
                    } else {
                        new ShareDialog(context, list.get(pos).bisUserName, list.get(pos).bisTitle, list.get(pos).bisId + "", "http://media.example/" + list.get(pos).imagesList.get(0).imagePath).show();
                    }
                    break;

                case R.id.clear://删除
                    // Shows a confirmation dialog whose callback calls delete with this row's
                    // index.
                    new Center2Dialog(context, "确认删除商机？", new Center2Dialog.exitListener() {
                        @Override
                        public void exit(boolean confirmed) {

                                delete(pos);

                        }
                    }).show();
                    break;
            }
        }
    }

    /**
     * Sends a like for post id. On success it switches textzan to the liked look and shows the
     * server's totalThumb. It also stores ifThumb "1" and the new count in the list entry at
     * postion, so later rebinds match the view.
     */
    private void zan(String id,TextView textzan,int postion) {
        // Sends an empty user id if no user is logged in at this point. The zan click has already
        // checked login before calling.
        TCApplication.api.addLikeNumber(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", id).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        Drawable drawablex = ContextCompat.getDrawable(context, R.drawable.zan_press_icon);
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        textzan.setCompoundDrawables(drawablex, null, null, null);
                        textzan.setText(""+rsp.data.totalThumb);
                        textzan.setTextColor(context.getResources().getColor(R.color.theme));
                        list.get(postion).ifThumb="1";
                        list.get(postion).bisThumbNum=rsp.data.totalThumb;
                        com.fenrator.hhh.dvplayer.me.IntegralActivity.loved();
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // When an empty response carries exactly this message, the same post, view
                        // and index are passed on to deletezan.
                        if("用户已点赞".equals(rsp.message)) {
                            deletezan(id,textzan,postion);
                        }
                    }
                });

    }

    /**
     * Mirror of zan that removes the like. On success it switches textzan to the plain gray look
     * and stores ifThumb "0" with the server's count.
     */
    private void deletezan(String id,TextView textzan,int postion) {
        TCApplication.api.deleteBisThumb(TCApplication.getInstance().getuserLogin() != null ? TCApplication.getInstance().getuserLogin().id : "", id).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        Drawable drawablex = ContextCompat.getDrawable(context, R.drawable.zan_icon);
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        textzan.setCompoundDrawables(drawablex, null, null, null);
                        textzan.setText(""+rsp.data.totalThumb);
                        textzan.setTextColor(context.getResources().getColor(R.color.gary));
                        list.get(postion).ifThumb="0";
                        list.get(postion).bisThumbNum=rsp.data.totalThumb;
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // When an empty response carries exactly this message, the request is
                        // handed back to zan with the same arguments.
                        if("用户未点赞".equals(rsp.message)) {
                            zan(id,textzan,postion);
                        }
                    }
                });
    }

    /**
     * The entry at pos is read when the request is built, and that entry is removed on success.
     */
    private void delete( final int pos) {
        // Holding the entry instead of the index lets the later removal find the same post even if
        // list shifts before the response arrives.
        final GetCommunityListRsp.DataBean item = list.get(pos);
        TCApplication.api.deleteBis(item.bisId).compose(RetrofitUtils.toMain())
                .subscribe(new BaseObserver<GetObjectRsp>(context) {
                    @Override
                    protected void onHandleSuccess(BaseBeanRsp<GetObjectRsp> rsp) {
                        TCApplication.logShowObj(rsp);
                        TostUtil.show(rsp.message);
                        // remove(Object) drops the first element equal to item. If a page-1 load
                        // has replaced list meanwhile and the entry is gone, nothing is removed.
                        list.remove(item);
                        // Rebinds all rows so the positions captured by each row's listeners match
                        // the shortened list.
                        notifyDataSetChanged();
                    }
                    @Override
                    protected void onHandleEmpty(BaseBeanRsp<GetObjectRsp> rsp) {
                        // An empty response only shows the server's message and leaves the list
                        // unchanged.
                        TostUtil.show(rsp.message);

                    }});
    }
}
