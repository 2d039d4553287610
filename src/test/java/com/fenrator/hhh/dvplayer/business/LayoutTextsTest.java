/*
 * Checks fixed title-bar texts on the address list, which is reached from the "me" tab's more
 * screen by its item12 entry; the title must read 收货地址 and the right-hand button 添加地址.
 */
package com.fenrator.hhh.dvplayer.business;

import static com.fenrator.hhh.dvplayer.business.AddressTest.click;
import static com.fenrator.hhh.dvplayer.business.AddressTest.me;
import static com.fenrator.hhh.dvplayer.business.AddressTest.next;
import static com.fenrator.hhh.dvplayer.business.AddressTest.text;
import static org.junit.Assert.assertEquals;

import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.me.MyMoreActivity;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Views whose text the code never sets say what they are, not their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutTextsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        TestApp.login(server, "13900000002", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addressListTitleBarSaysWhatItIsAndWhatItsButtonAdds() {
        // Each test logs in afresh on a new server, so the me tab opens as a logged-in user.
        MyMoreActivity more = me(R.id.more, MyMoreActivity.class);
        click(more.findViewById(R.id.item12));
        AddressListActivity list = next(more, AddressListActivity.class);
        assertEquals("收货地址", text(list, R.id.title));
        assertEquals("添加地址", text(list, R.id.other));
    }
}
