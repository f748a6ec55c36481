/*
 * Logs in the seeded account, opens the profile and checks the shown name, ID and card, then
 * changes the avatar through the image picker. Picking the album item starts ImageGridActivity for
 * a result, and a temporary file is returned to the grid as the system picker's answer. The grid's
 * result is then passed back to the profile, which uploads the file. The test waits until the
 * stored avatar URL points at an uploaded file and reads its bytes back to compare them.
 */
package com.dortelor.quduixiang.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.TestServer;
import com.dortelor.quduixiang.ui.activity.UserInfoActivity;
import com.dortelor.quduixiang.util.SpUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.dortelor.quduixiang.TestServer.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile shows the stored name, ID and the card it is given, and changes the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsSessionAndUploadsPickedAvatar() throws Exception {
        TestServer.login("13800138000", "123456");
        UserInfoActivity p = TestServer.screen(R.id.ll_login, UserInfoActivity.class).get();
        assertEquals("张三", text(p, R.id.tv_user));
        assertEquals("11010519491231002X", text(p, R.id.tv_num));
        assertEquals("62220****0112233445", text(p, R.id.tv_card_num));
        assertEquals("工商银行", text(p, R.id.tv_bank_name));

        p.findViewById(R.id.rl_photo).performClick();
        ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.lv_names);
        // Item 1 of the chooser list is the album entry; clicking it starts the picker for a
        // result.
        assertEquals("相册", names.getAdapter().getItem(1));
        names.performItemClick(null, 1, 1);
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The grid starts the system image intent when set up; it is kept so the result below can
        // answer it.
        Intent system = shadowOf(grid).getNextStartedActivity();
        File img = File.createTempFile("avatar", ".png");
        // The content only has to round-trip: a PNG signature start and three more bytes, seven in
        // all.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(img.toPath(), bytes);
        // Results are fed in order: first the system answer to the grid, then the grid's own
        // result to the profile, which starts the upload.
        shadowOf(grid).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        shadowOf(p).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The upload is done once the stored avatar becomes a URL containing /files/.
        TestServer.waitFor(() -> SpUtils.getInstance().getString("avatar", "").contains("/files/"));
        try (InputStream in = new URL(SpUtils.getInstance().getString("avatar", "")).openStream()) {
            byte[] stored = new byte[bytes.length];
            // One read must return all seven bytes, and they must equal the written ones.
            assertEquals(bytes.length, in.read(stored));
            assertArrayEquals(bytes, stored);
        }
    }
}
