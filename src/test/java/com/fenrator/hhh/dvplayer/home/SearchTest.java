/*
 * Covers the home search: the all tab's sections, the video, post and user tabs, lookups by phone
 * number and by name, the empty result, opening a found user's page, and the search history kept
 * in PrefUtils under search_history. Every screen is built from the intent its parent recorded.
 * Results arrive from the server off the main thread, so each check after a search polls with
 * TestApp.await.
 */
package com.fenrator.hhh.dvplayer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.adapter.TodoListAdapter;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeTestBase {

    /** Home tab, its search, then the search box of the hot-search screen. */
    private HomeSearchActivity openSearch() {
        // Opening the home tab first makes main the screen whose search button starts the chain.
        openHome();
        click(main.findViewById(R.id.search));
        // Robolectric records startActivity without launching anything, so the hot-search screen
        // and then the search screen are each built from the intent the previous screen recorded.
        HomeHotSearchActivity hot = Robolectric.buildActivity(HomeHotSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(hot.findViewById(R.id.search_edit));
        Intent intent = shadowOf(hot).getNextStartedActivity();
        return Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
    }

    private void search(HomeSearchActivity screen, String text) {
        // Typing alone sends nothing; only the click on R.id.search runs the query, and callers
        // must await its result.
        screen.searchedit.setText(text);
        click(screen.findViewById(R.id.search));
    }

    @Test
    public void searchFindsUsersVideosAndPostsAndKeepsTheHistory() throws Exception {
        GetLoginListRsp cat = TestApp.login(server, "13800000001", "123456");
        publish(cat, "小猫跳舞");
        post(cat, "小猫领养");
        publish(TestApp.login(server, "13800000002", "123456"), "小狗");
        HomeSearchActivity screen = openSearch();
        search(screen, "小猫");
        // On the all tab, recyclerView holds the one video match and recyclerView2 the one post
        // match; the 小狗 video by the second user does not match.
        TestApp.await(() -> screen.recyclerView.getAdapter().getItemCount() == 1 && screen.recyclerView2.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.recyclerView1.getVisibility());
        // The video and 商机 tabs list theirs alone; back on "all", the sections show again.
        click(screen.tritabIndecator.getChildAt(2));
        // Tab 2 swaps recyclerView's adapter itself, so the wait checks the adapter type as well
        // as the count.
        TestApp.await(() -> screen.recyclerView.getAdapter() instanceof com.fenrator.hhh.dvplayer.adapter.VedioListAdapter
                && screen.recyclerView.getAdapter().getItemCount() == 1);
        click(screen.tritabIndecator.getChildAt(3));
        TestApp.await(() -> screen.recyclerView.getAdapter() instanceof TodoListAdapter && screen.recyclerView.getAdapter().getItemCount() == 1);
        click(screen.tritabIndecator.getChildAt(0));
        TestApp.await(() -> screen.recyclerView.getAdapter().getItemCount() == 1 && screen.recyclerView2.getVisibility() == View.VISIBLE);
        // A phone number finds its user and no video: the 小猫 video goes. 猫 is kept beside 小猫.
        search(screen, "13800000002");
        TestApp.await(() -> screen.recyclerView1.getAdapter().getItemCount() == 1);
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        search(screen, "猫");
        TestApp.await(() -> screen.recyclerView.getAdapter().getItemCount() == 1);

        search(screen, "用户");
        // 用户 matches both accounts' names, and the user section becomes VISIBLE again after being
        // GONE for the 小猫 search.
        TestApp.await(() -> screen.recyclerView1.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.recyclerView1.getVisibility());
        // History is a single string, newest first, with a comma after every entry: the searches
        // 小猫, 13800000002, 猫 and 用户, in that order, give "用户,猫,13800000002,小猫,".
        assertEquals("用户,猫,13800000002,小猫,", PrefUtils.getString(TCApplication.getInstance(), "search_history", ""));
        // A found user opens their page.
        click(screen.recyclerView1.getChildAt(0));
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The first found user is cat, and the page intent carries that id under "ID".
        assertEquals(MainPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(cat.id, page.getStringExtra("ID"));

        // Nothing found: the lists are emptied and the server's message shown.
        search(screen, "没有的词");
        // The server's message is shown as a toast, and both lists are emptied rather than left
        // with the previous results.
        TestApp.await(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.recyclerView1.getAdapter().getItemCount());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        // The box is changed without pressing search; the users tab then queries with whatever
        // text the box holds, so recyclerView fills with the two 用户 matches.
        screen.searchedit.setText("用户");
        click(screen.tritabIndecator.getChildAt(1)); // the users tab shows what it finds again
        TestApp.await(() -> screen.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());

        HomeSearchActivity again = openSearch();
        // History is not empty, so a new search screen shows the history layout.
        assertEquals(View.VISIBLE, again.historylayout.getVisibility());
        click(again.clear);
        // The "x" default makes this check fail if the key were removed instead of being stored as
        // an empty value.
        assertEquals("", PrefUtils.getString(TCApplication.getInstance(), "search_history", "x"));
        search(again, "用户");
        click(again.tritabIndecator.getChildAt(1));
        // With the history cleared, searching and the users tab still work, and recyclerView then
        // carries SearchUserListAdapter.
        TestApp.await(() -> again.recyclerView.getAdapter() instanceof com.fenrator.hhh.dvplayer.adapter.SearchUserListAdapter
                && again.recyclerView.getAdapter().getItemCount() == 2);
    }
}
