/*
 * Finds each view of an item-details screen by resource id under one root view and stores it in
 * the matching field of the activity. Eleven of those views also get debounced click listeners
 * that all forward to the activity's single onViewClicked method. The binding keeps the activity
 * and those eleven clickable views, so that unbind can later null every activity field and detach
 * every listener. A binding is meant to be unbound once: unbind clears the stored activity, and a
 * second call throws.
 */
package com.fenrator.hhh.dvplayer.business;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.UiView.CircleImageView;
import com.fenrator.hhh.dvplayer.UiView.CountDownTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Besides the activity, the binding holds its own untyped references to the clickable views,
 * because unbind nulls the activity's fields before it removes listeners.
 */
public class TodpTuiJianItemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private TodpTuiJianItemDetailsActivity target;

  /**
   * Same object as target.fresh. It is kept here so the listener can still be removed after
   * target.fresh has been set to null; the other ten *View fields follow the same pattern.
   */
  private View freshView;
  private View titlebackView;
  private View pinTuanBtuView;
  private View allView;
  private View groupBuying1View;
  private View groupBuying2View;
  private View purchase1View;
  private View purchase2View;
  private View purchase3View;
  private View keFuView;
  private View enterView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * The activity's layout must already be set, or the required lookups below will fail.
   */
  public TodpTuiJianItemDetailsActivity_ViewBinding(TodpTuiJianItemDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can serve as the source. Every lookup is required, so a missing id makes Utils
   * throw. The quoted description names the field and the click method, which identifies the
   * offending binding in the error.
   */
  public TodpTuiJianItemDetailsActivity_ViewBinding(final TodpTuiJianItemDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It is found once, cast into the typed activity field, saved
    // in the matching *View field, and then given its listener.
    View view;
    // Finds the view and casts it in one call; used for the views that get no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fresh, "field 'fresh' and method 'onViewClicked'");
    // Casts the view that was already found, so a TextView field bound to a view of another type
    // fails here with the field's description.
    target.fresh = Utils.castView(view, R.id.fresh, "field 'fresh'", TextView.class);
    freshView = view;
    // The debouncing listener ignores a click that follows too quickly after another, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same handler with the clicked view. The activity must therefore
        // tell the eleven sources apart by the view itself, for example its id.
        target.onViewClicked(clickedView);
      }
    });
    // Bound exactly like fresh: required lookup, TextView cast, saved reference and a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.titleback, "field 'titleback' and method 'onViewClicked'");
    target.titleback = Utils.castView(view, R.id.titleback, "field 'titleback'", TextView.class);
    titlebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // goodsImg through goodsMsg only need their typed references; the activity fills them and gets
    // no clicks from them.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
    target.layoutPintuan = Utils.findRequiredViewAsType(source, R.id.layoutPintuan, "field 'layoutPintuan'", LinearLayout.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layoutTag, "field 'layoutTag'", LinearLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.goosPrice = Utils.findRequiredViewAsType(source, R.id.goosPrice, "field 'goosPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.originalPrice, "field 'originalPrice'", TextView.class);
    target.goodsMsg = Utils.findRequiredViewAsType(source, R.id.goodsMsg, "field 'goodsMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pinTuanBtu, "field 'pinTuanBtu' and method 'onViewClicked'");
    target.pinTuanBtu = Utils.castView(view, R.id.pinTuanBtu, "field 'pinTuanBtu'", TextView.class);
    pinTuanBtuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Requires the view with id recyclerView to be an XRecyclerView, not a plain list widget, or
    // the cast fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // The views for the first group entry (image, name, person count, countdown, join button,
    // container) are bound one by one. The second entry repeats the same set with suffix 2, so a
    // layout change must keep both sets of ids.
    target.userImg1 = Utils.findRequiredViewAsType(source, R.id.userImg1, "field 'userImg1'", CircleImageView.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.userName1, "field 'userName1'", TextView.class);
    target.person1 = Utils.findRequiredViewAsType(source, R.id.person1, "field 'person1'", TextView.class);
    // The countdown field is typed as the project's CountDownTextView, so the view with id time1
    // must be that class.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.groupBuying1, "field 'groupBuying1' and method 'onViewClicked'");
    target.groupBuying1 = Utils.castView(view, R.id.groupBuying1, "field 'groupBuying1'", TextView.class);
    groupBuying1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layOut1 = Utils.findRequiredViewAsType(source, R.id.layOut1, "field 'layOut1'", LinearLayout.class);
    target.userImg2 = Utils.findRequiredViewAsType(source, R.id.userImg2, "field 'userImg2'", CircleImageView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.userName2, "field 'userName2'", TextView.class);
    target.person2 = Utils.findRequiredViewAsType(source, R.id.person2, "field 'person2'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.groupBuying2, "field 'groupBuying2' and method 'onViewClicked'");
    target.groupBuying2 = Utils.castView(view, R.id.groupBuying2, "field 'groupBuying2'", TextView.class);
    groupBuying2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layOut2 = Utils.findRequiredViewAsType(source, R.id.layOut2, "field 'layOut2'", LinearLayout.class);
    target.purchasePrice1 = Utils.findRequiredViewAsType(source, R.id.purchasePrice1, "field 'purchasePrice1'", TextView.class);
    // Unlike the text buttons, the three purchase options are clickable LinearLayouts, so a tap
    // anywhere in the container triggers the handler.
    view = Utils.findRequiredView(source, R.id.purchase1, "field 'purchase1' and method 'onViewClicked'");
    target.purchase1 = Utils.castView(view, R.id.purchase1, "field 'purchase1'", LinearLayout.class);
    purchase1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.purchasePrice2 = Utils.findRequiredViewAsType(source, R.id.purchasePrice2, "field 'purchasePrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase2, "field 'purchase2' and method 'onViewClicked'");
    target.purchase2 = Utils.castView(view, R.id.purchase2, "field 'purchase2'", LinearLayout.class);
    purchase2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.purchasePrice3 = Utils.findRequiredViewAsType(source, R.id.purchasePrice3, "field 'purchasePrice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase3, "field 'purchase3' and method 'onViewClicked'");
    target.purchase3 = Utils.castView(view, R.id.purchase3, "field 'purchase3'", LinearLayout.class);
    purchase3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // keFu is also a LinearLayout container whose whole area is clickable.
    view = Utils.findRequiredView(source, R.id.keFu, "field 'keFu' and method 'onViewClicked'");
    target.keFu = Utils.castView(view, R.id.keFu, "field 'keFu'", LinearLayout.class);
    keFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutBtn1 = Utils.findRequiredViewAsType(source, R.id.layoutBtn1, "field 'layoutBtn1'", FrameLayout.class);
    // Nine ImageViews with ids image0 to image8 are bound individually; each id must exist in the
    // layout.
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'image6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'image7'", ImageView.class);
    target.image8 = Utils.findRequiredViewAsType(source, R.id.image8, "field 'image8'", ImageView.class);
    // The three input fields are bound without listeners; the activity has to read their text
    // itself, for example when enter is clicked.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhome = Utils.findRequiredViewAsType(source, R.id.editPhome, "field 'editPhome'", EditText.class);
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'editMsg'", EditText.class);
    // enter is the last clickable view and, like the others, sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textBg = Utils.findRequiredViewAsType(source, R.id.textBg, "field 'textBg'", TextView.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local first, so the field can be cleared at once and the nulling
    // below still reaches it.
    TodpTuiJianItemDetailsActivity target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, activity code that still touches these fields will see null. Any callback
    // that runs after unbind must therefore check them first.
    target.title = null;
    target.fresh = null;
    target.titleback = null;
    target.goodsImg = null;
    target.layoutPintuan = null;
    target.layoutTag = null;
    target.layoutPrice = null;
    target.goosPrice = null;
    target.originalPrice = null;
    target.goodsMsg = null;
    target.pinTuanBtu = null;
    target.all = null;
    target.recyclerView = null;
    target.list = null;
    target.layout = null;
    target.userImg1 = null;
    target.userName1 = null;
    target.person1 = null;
    target.time1 = null;
    target.groupBuying1 = null;
    target.layOut1 = null;
    target.userImg2 = null;
    target.userName2 = null;
    target.person2 = null;
    target.time2 = null;
    target.groupBuying2 = null;
    target.layOut2 = null;
    target.purchasePrice1 = null;
    target.purchase1 = null;
    target.purchasePrice2 = null;
    target.purchase2 = null;
    target.purchasePrice3 = null;
    target.purchase3 = null;
    target.keFu = null;
    target.layoutBtn1 = null;
    target.image0 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.image6 = null;
    target.image7 = null;
    target.image8 = null;
    target.editName = null;
    target.editPhome = null;
    target.editMsg = null;
    target.enter = null;
    target.textBg = null;
    target.layoutContact = null;

    // Each anonymous listener captures the final target parameter. Clearing the listeners stops
    // the views from keeping the activity reachable, and nulling the saved references releases the
    // views from this binding.
    freshView.setOnClickListener(null);
    freshView = null;
    titlebackView.setOnClickListener(null);
    titlebackView = null;
    pinTuanBtuView.setOnClickListener(null);
    pinTuanBtuView = null;
    allView.setOnClickListener(null);
    allView = null;
    groupBuying1View.setOnClickListener(null);
    groupBuying1View = null;
    groupBuying2View.setOnClickListener(null);
    groupBuying2View = null;
    purchase1View.setOnClickListener(null);
    purchase1View = null;
    purchase2View.setOnClickListener(null);
    purchase2View = null;
    purchase3View.setOnClickListener(null);
    purchase3View = null;
    keFuView.setOnClickListener(null);
    keFuView = null;
    enterView.setOnClickListener(null);
    enterView = null;
  }
}
