package com.norvetec.jszgksbd.newmvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.norvetec.jszgksbd.AppTestBase;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.util.PictureUtil;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 48: changing the avatar from the my tab. */
public class MyFragmentTest extends AppTestBase {
    private static final int SIDE = 37;

    @Test
    public void uploadedAvatarIsStoredAndShownOnNextStart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewMainActivity main = startLoggedIn();
        selectTab(main, 3);
        click(main.findViewById(R.id.upMy_head_iv));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album_head));
        // The album returns a picture; the crop screen writes crop.jpg into the head directory.
        File picked = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"), 80);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        jpeg(new File(new PictureUtil(null).getHeadDir(), "crop.jpg"), SIDE);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("uploaded avatar shown", () -> width(main.findViewById(R.id.upMy_head_iv)) == SIDE);
        JsonObject info = api("getPersonalInfo").getAsJsonObject("data").getAsJsonObject("PersonalInfo");
        assertEquals(-1, info.get("UserHeadID").getAsInt());
        assertTrue(info.has("AvatarUrl"));

        NewMainActivity again = startLoggedIn();
        selectTab(again, 3);
        waitFor("avatar on the next start", () -> width(again.findViewById(R.id.upMy_head_iv)) == SIDE);
    }

    private static File jpeg(File file, int side) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static int width(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
