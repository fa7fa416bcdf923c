/*
 * Robolectric test of the invite screen: with user 1 logged in against the ServerRule's server, it
 * checks the title, the name and the invite code shown, then taps the copy control and checks both
 * the clipboard and the latest toast.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsAndCopiesTheInviteCode() throws InterruptedException {
        Screens.login(server, "1");
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        assertEquals("邀请好友", activity.titleBarTitle.getText().toString());
        assertEquals("城市观察员", activity.mName.getText().toString());
        assertEquals("1", activity.mInviteCode.getText().toString());

        // The copy control is found by id rather than through a field, and settle runs before the
        // clipboard and the toast are read.
        activity.findViewById(R.id.copy_invite_code).performClick();
        Screens.settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }
}
