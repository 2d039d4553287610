package com.fenrator.hhh.dvplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenrator.hhh.dvplayer.network.BaseActivity;
import com.fenrator.hhh.dvplayer.network.TCApplication;

/**
 * The tab host: videos, the 商机 community with goods, the 商机 feed, invitations and me. The int
 * extra "fragmentId" picks the tab; the publish button opens AddDialog. Tabs and publishing that
 * need a user send a logged-out one to LoginActivity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_community, R.id.tab_business, R.id.tab_share, R.id.tab_me};
    private static final int TAB_ME = 4;

    private final Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        findViewById(R.id.tab_add).setOnClickListener(this);
        show(getIntent().getIntExtra("fragmentId", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        show(intent.getIntExtra("fragmentId", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_add) {
            if (loginFirst()) {
                // PUBLISH: AddDialog joins here as it comes into the build
            }
            return;
        }
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                show(i);
            }
        }
    }

    private boolean loginFirst() {
        if (TCApplication.getInstance().getuserLogin() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    private Fragment create(int index) {
        // TABS_IN_BUILD: each tab's fragment joins here as it comes into the build
        return new Fragment();
    }

    private void show(int index) {
        if (index < 0 || index >= TABS.length || index == current || (index == TAB_ME && !loginFirst())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TABS[current]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        findViewById(TABS[index]).setSelected(true);
        current = index;
    }
}
