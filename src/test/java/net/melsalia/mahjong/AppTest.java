package net.melsalia.mahjong;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tests that run the app: each starts with no save records and ends the app it started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void noRecords() {
        Host.clearRecords();
    }

    @After
    public void end() {
        Host.end();
    }
}
