/*
 * Exercises the 商机 feed and the shop against a stub server, starting from MainActivity's tabs or
 * from activities built with the intents they start. It checks likes, comments and sharing on feed
 * entries, and commission sharing of goods. It also checks product pages for calls, rules, buying
 * and messages, video comment replies and deletion, and the publish form's checks and result. Data
 * is seeded through the app's own API with the seller logged in during setUp, and assertions read
 * the server's tables and the Integral counters stored with CDUtil.
 */
package com.fenrator.hhh.dvplayer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.bean.Integral;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.StubServer;
import com.hhhapp.photochoice.BGAPhotoPickerActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The 商机 feed, the shop's goods, product pages, comments and publishing, from the tabs on. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    private StubServer server;
    private GetLoginListRsp seller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        seller = TestApp.login(server, "13900000001", "abc123");
        // The task counters that commenting and publishing add to (nothing in the app stores the first one).
        CDUtil.saveObject(new Integral(), "integral");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedLikeUnlikeCommentAndShare() throws Exception {
        // The returned bisId is compared later with the ID extra the comment screen is started
        // with.
        String bisId = post("找合作伙伴", "本地餐饮连锁招商");
        TestApp.login(server, "13900000002", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TodoFragment1 feed = tab(main, R.id.tab_community, TodoFragment1.class);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        // Both a single row and at least two list requests must be seen, so the row used below
        // belongs to the second reply.
        TestApp.await(() -> list.getAdapter().getItemCount() == 1 && server.hits("/api/bus/findBisList") >= 2);
        Thread.sleep(300); // the tab loads its list twice on start: let the second reply land first
        View row = row(list, 0);
        assertEquals("找合作伙伴", text(row, R.id.text2));

        TextView zan = row.findViewById(R.id.zan);
        // Each tap toggles the like: the count label and the thumbs table go from 0 to 1 and back
        // to 0.
        click(zan);
        TestApp.await(() -> "1".equals(zan.getText().toString()));
        assertEquals(1, server.db.table("thumbs").size());
        click(zan);
        TestApp.await(() -> "0".equals(zan.getText().toString()));
        assertEquals(0, server.db.table("thumbs").size());

        click(row.findViewById(R.id.pinglun));
        // The comment screen is built from the intent the row started, so its ID extra reaches it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(bisId, next.getStringExtra("ID"));
        PinglunActivity comments = Robolectric.buildActivity(PinglunActivity.class, next).setup().get();
        ((EditText) comments.findViewById(R.id.search_edit)).setText("怎么联系？");
        click(comments.findViewById(R.id.send));
        RecyclerView commentList = comments.findViewById(R.id.recyclerView);
        TestApp.await(() -> commentList.getAdapter().getItemCount() == 1);
        assertEquals("怎么联系？", text(row(commentList, 0), R.id.content));
        // The feed row's comment count reads 1 without the tab being reloaded.
        assertEquals("1", text(row(list, 0), R.id.pinglun));
        // One comment raises pinglunPublishNumb on the Integral object reset in setUp from 0 to 1.
        assertEquals(1, ((Integral) CDUtil.readObject("integral")).pinglunPublishNumb);

        click(row(list, 0).findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.wecat));
        assertTrue(!share.isShowing());
    }

    @Test
    public void aLikeMadeElsewhereIsUndoneByTheNextTap() throws Exception {
        String bisId = post("找合作伙伴", "本地餐饮连锁招商");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, R.id.tab_community, TodoFragment1.class).getView().findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter().getItemCount() == 1 && server.hits("/api/bus/findBisList") >= 2);
        Thread.sleep(300);
        // A like through the API succeeds with code 0 and a repeat is refused, so the stub keeps
        // one like per user and entry.
        assertEquals(0, (int) TCApplication.api.addLikeNumber(seller.id, bisId).blockingFirst().code);
        assertEquals("用户已点赞", TCApplication.api.addLikeNumber(seller.id, bisId).blockingFirst().message);

        TextView zan = row(list, 0).findViewById(R.id.zan);
        // The row loaded before that like, yet its next tap removes the thumb row and shows 0.
        click(zan);
        TestApp.await(() -> server.db.table("thumbs").isEmpty());
        TestApp.await(() -> "0".equals(zan.getText().toString()));
        // Unliking with no like, or commenting on an unknown id, returns these messages.
        assertEquals("用户未点赞", TCApplication.api.deleteBisThumb(seller.id, bisId).blockingFirst().message);
        assertEquals("商机不存在", TCApplication.api.saveBisComment(seller.id, "404", "hi", "").blockingFirst().message);
    }

    @Test
    public void goodsAreSharedForCommission() throws Exception {
        // buyWay pairs key:price as the form fields buy1, buy0, buy5, buy3 and buy10 produce them;
        // 10:39 is the 39 that purchasePrice3 and the share content show.
        String id = item("0", "有机大米5斤", "1:59,0:0,5:49,3:52,10:39");
        TestApp.login(server, "13900000002", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TodoFragment1 shop = tab(main, R.id.tab_community, TodoFragment1.class);
        click(shop.getView().findViewById(R.id.title1));
        assertEquals(View.VISIBLE, shop.getView().findViewById(R.id.layoutTuijiang).getVisibility());
        RecyclerView goods = shop.getView().findViewById(R.id.recyclerView2);
        TestApp.await(() -> goods.getAdapter().getItemCount() == 1);
        View row = row(goods, 0);
        assertEquals("有机大米5斤", text(row, R.id.title));
        // The 5 is the commission passed to item.
        assertEquals("分享提取 ￥ 5", text(row, R.id.shellBtu));

        click(row.findViewById(R.id.shellBtu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wecat));
        TestApp.await(() -> server.db.table("shares").size() == 1);
        String content = (String) server.db.table("shares").get(0).get("content");
        // The shares row's content must carry the product id and goodsPrice "39.0", the 10:39
        // price written as a decimal.
        assertTrue(content, content.contains("\"productId\":\"" + id + "\"") && content.contains("\"goodsPrice\":\"39.0\""));
        // The toast comes after the share row is stored, so it is awaited rather than asserted at
        // once.
        TestApp.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void productPageCallsRulesBuyingAndMessages() throws Exception {
        String goodsId = item("0", "有机大米5斤", "1:59,0:0,5:49,3:52,10:39");
        String projectId = item("1", "奶茶加盟", "");
        TodpTuiJianItemDetailsActivity page = open(goodsId);
        TestApp.await(() -> "有机大米5斤".equals(text(page, R.id.title)));
        assertEquals("￥ 59", text(page, R.id.purchasePrice1));
        assertEquals("￥ 39", text(page, R.id.purchasePrice3));
        assertEquals("￥59.0", text(page, R.id.originalPrice));
        click(page.findViewById(R.id.keFu));
        // The call button dials the companyContactWay that item passes.
        assertEquals("tel:13700000000", shadowOf(page).getNextStartedActivity().getDataString());
        click(page.findViewById(R.id.pinTuanBtu));
        assertEquals(GroupBuyingRuleActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.purchase1));
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupBuyingOrderDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(goodsId, buy.getStringExtra("PRODUCT_ID"));
        // purchase1 starts the order screen with this product's id and GROUP_TYPE "2".
        assertEquals("2", buy.getStringExtra("GROUP_TYPE"));

        // An item with isItem "1" shows the contact form; enter with an empty name must toast.
        TodpTuiJianItemDetailsActivity project = open(projectId);
        TestApp.await(() -> project.findViewById(R.id.layoutContact).getVisibility() == View.VISIBLE);
        click(project.findViewById(R.id.enter));
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) project.findViewById(R.id.editName)).setText("王先生");
        ((EditText) project.findViewById(R.id.editPhome)).setText("13800001111");
        ((EditText) project.findViewById(R.id.editMsg)).setText("想了解加盟费用");
        shadowOf(Looper.getMainLooper()).idle();
        click(project.findViewById(R.id.enter));
        TestApp.await(project::isFinishing);
        Map<String, Object> message = server.db.table("productMessages").get(0);
        assertEquals(projectId, message.get("productId"));
        assertEquals("想了解加盟费用", message.get("content"));
        // The message goes to the seller who published the item.
        assertEquals(seller.id, message.get("toUserId"));

        // With items emptied, the page's lookup fails: it toasts and finishes.
        server.db.table("items").clear();
        TodpTuiJianItemDetailsActivity gone = open(goodsId);
        TestApp.await(gone::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoCommentsAreRepliedToAndDeleted() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("userId", seller.id);
        map.put("txVideoId", "v1");
        map.put("txVideoPath", "http://video.local/v1.mp4");
        map.put("videoTitle", "开店日记");
        String videoId = TCApplication.api.videoSave(map).blockingFirst().data.id;
        // The saved video's id is passed as ID, the extra the comment screen is built with.
        Pinglun2Activity screen = Robolectric.buildActivity(Pinglun2Activity.class,
                new Intent().putExtra("ID", videoId)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        EditText edit = screen.findViewById(R.id.search_edit);
        edit.setText("拍得好");
        click(screen.findViewById(R.id.send));
        TestApp.await(() -> list.getAdapter().getItemCount() == 1);

        // Tapping the row's pinglun makes the next send a reply; it appears in the row's child
        // list, and the table then holds both comments.
        click(row(list, 0).findViewById(R.id.pinglun));
        edit.setText("谢谢");
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.send));
        TestApp.await(() -> {
            RecyclerView replies = row(list, 0).findViewById(R.id.child_recyceview);
            return replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1;
        });
        assertEquals(2, server.db.table("comments").size());

        // Deleting the top comment through clear and the confirm dialog empties the list and the
        // comments table, reply included.
        click(row(list, 0).findViewById(R.id.clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.enter));
        TestApp.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.db.table("comments").isEmpty());
    }

    @Test
    public void publishedGoodsAppearInTheShop() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TodoFragment1 shop = tab(main, R.id.tab_community, TodoFragment1.class);
        click(shop.getView().findViewById(R.id.other));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The form is built from the intent the shop's other button started.
        ReleaseGroupOrGoodsActivity form = Robolectric.buildActivity(ReleaseGroupOrGoodsActivity.class, next).setup().get();
        set(form, R.id.name, "有机大米5斤");
        set(form, R.id.edit, "东北五常有机大米，当季新米，产地直发包邮");
        set(form, R.id.buy1, "59");
        set(form, R.id.buy0, "0");
        set(form, R.id.buy5, "49");
        set(form, R.id.buy3, "52");
        set(form, R.id.buy10, "39");
        set(form, R.id.editRecommend, "5");
        set(form, R.id.companyName, "五常米业");
        set(form, R.id.companyAddress, "黑龙江五常");
        set(form, R.id.companyContactWay, "13700000000");
        pickPhoto(form);

        click(form.findViewById(R.id.releaseBtn));
        TestApp.await(form::isFinishing);
        Map<String, Object> item = server.db.table("items").get(0);
        // The five buy fields are stored as key:price pairs in this order, matching the buyWay
        // strings that item seeds.
        assertEquals("1:59,0:0,5:49,3:52,10:39", item.get("buyWay"));
        // The picked local path is stored as an uploaded path beginning with upload/.
        assertTrue(String.valueOf(item.get("mainImg")).startsWith("upload/"));
        assertEquals(1, ((Integral) CDUtil.readObject("integral")).publishNumb);

        click(shop.getView().findViewById(R.id.title1));
        RecyclerView goods = shop.getView().findViewById(R.id.recyclerView2);
        ((XRecyclerView) goods).refresh();
        TestApp.await(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("有机大米5斤", text(row(goods, 0), R.id.title));
    }

    @Test
    public void publishFormChecksContentPricesAndWeChat() throws Exception {
        // Built with no intent; each submit shows only the first failing check's toast, so the
        // checks below pass in order.
        ReleaseGroupOrGoodsActivity form = Robolectric.buildActivity(ReleaseGroupOrGoodsActivity.class).setup().get();
        set(form, R.id.name, "标题");
        set(form, R.id.edit, "十四个字十四个字十四个字十四");
        click(form.findViewById(R.id.releaseBtn));
        assertEquals("最少不能低于15个字!", ShadowToast.getTextOfLatestToast());
        set(form, R.id.edit, "十五个字十五个字十五个字十五个");
        click(form.findViewById(R.id.releaseBtn));
        assertEquals("您未选取图片!", ShadowToast.getTextOfLatestToast());
        pickPhoto(form);
        click(form.findViewById(R.id.releaseBtn));
        assertEquals("直接购买金额不能为空！", ShadowToast.getTextOfLatestToast());
        // groupSet switches the form to project mode, shown by its title, which then requires a
        // WeChat contact instead of a purchase price.
        click(form.findViewById(R.id.groupSet));
        assertEquals("发布项目", text(form, R.id.title));
        click(form.findViewById(R.id.releaseBtn));
        assertEquals("请输入微信联系方式！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.table("items").isEmpty());
    }

    /** Taps the add cell; the permissions are asked for first, then the picker opens and one photo is chosen. */
    private void pickPhoto(ReleaseGroupOrGoodsActivity form) throws Exception {
        // The file starts with 0xff 0xd8, the JPEG start marker, and is written to the public
        // Pictures directory.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "rice.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        RecyclerView photos = form.findViewById(R.id.recyclerview);
        // The add cell is the last row of the photo grid.
        click(row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.img));
        TestApp.allow(form);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // The result uses the extra name EXTRA_SELECTED_PHOTOS directly; afterwards the grid holds
        // the photo plus the add cell, 2 rows.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", chosen));
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    private String post(String title, String context) {
        Map<String, String> map = new HashMap<>();
        map.put("createUserId", seller.id);
        map.put("title", title);
        map.put("context", context);
        TCApplication.api.bussave(map).blockingFirst();
        // Row 0 of bis is returned, which matches the new entry only while a test posts once.
        return (String) server.db.table("bis").get(0).get("bisId");
    }

    private String item(String isItem, String title, String buyWay) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", seller.id);
        map.put("title", title);
        map.put("subTitle", title + "，欢迎咨询");
        map.put("images", "upload/1.jpg,upload/2.jpg");
        map.put("isItem", isItem);
        map.put("buyWay", buyWay);
        map.put("commission", "5");
        map.put("companyName", "五常米业");
        map.put("companyAddress", "黑龙江五常");
        map.put("companyContactWay", "13700000000");
        TCApplication.api.publishItem(map).blockingFirst();
        List<Map<String, Object>> items = server.db.table("items");
        // Unlike post, the last items row is returned, so several items per test each get their
        // own id.
        return (String) items.get(items.size() - 1).get("id");
    }

    private TodpTuiJianItemDetailsActivity open(String productId) {
        return Robolectric.buildActivity(TodpTuiJianItemDetailsActivity.class,
                new Intent().putExtra("productId", productId)).setup().get();
    }

    /** A tap, then the main looper runs (the bindings ignore a second tap until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T tab(MainActivity main, int tab, Class<T> type) {
        click(main.findViewById(tab));
        // Returns the first fragment of the requested type after the tab tap; if none is present
        // an AssertionError names the missing type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at a position, after laying the list out as a phone screen would. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080x4000 size lays out enough rows for a view holder to exist; for an unlaid
        // position findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
