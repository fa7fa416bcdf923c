/*
 * Launches TestActivity under Robolectric and checks that its info text holds the device model and
 * API level from Build. The four flag fields show the fixed values this emulated device yields:
 * "null", "false", an empty string and "false".
 */
package cn.com.jalvonia.toutiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsTheDeviceValues() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        String info = activity.mInfo.getText().toString();
        // The assertion message is the whole info text, so a failure prints what was shown.
        assertTrue(info, info.contains(Build.MODEL) && info.contains("API " + Build.VERSION.SDK_INT));
        assertEquals("null", activity.mIsHarmonyOS.getText().toString());
        assertEquals("false", activity.mIsHarmonyOS2.getText().toString());
        assertEquals("", activity.mHarmonyVersion1.getText().toString());
        assertEquals("false", activity.mIsZYTCNEnvironment.getText().toString());
    }
}
