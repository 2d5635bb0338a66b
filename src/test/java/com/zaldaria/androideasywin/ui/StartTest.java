/*
 * Drives a launch as a user sees it under Robolectric. The permissions are granted first, then
 * GuideActivity runs on a moving clock until it starts MainActivity. MainActivity is then opened
 * with that same intent. The test waits for the menu grid to fill from the server, then checks the
 * tab count and a game name in the screen's text. It prints that text and draws the decor view
 * into a PNG file.
 */
package com.zaldaria.androideasywin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.GuideActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as a user starts the app: the launcher's splash (permissions, client id, start-up ad and its
 * countdown), then MainActivity. It prints what the Home tab shows and writes a picture of it to
 * target/start.png. The README runs it on its own as the start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launchReachesHomeFilledFromTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        GuideActivity guide = start(GuideActivity.class, null);
        Intent[] main = new Intent[1];
        // Each pass moves the main clock on 500 ms so the splash's timers fall due. The one-slot
        // array lets the lambda hand the started intent out of the wait.
        waitUntil(() -> {
            advance(500);
            return (main[0] = next(guide)) != null;
        });
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());

        MainActivity home = start(MainActivity.class, main[0]);
        GridView menu = home.findViewById(R.id.gv_menu);
        // The grid is filled only once the server's answer is delivered on the main looper, which
        // waitUntil keeps idling.
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        View screen = home.getWindow().getDecorView();
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tl_main_tabs)).getTabCount());
        String shown = texts(screen);
        System.out.println("The Home tab shows:\n" + shown);
        assertTrue(shown, shown.contains("Lotto 5/90"));

        // NATIVE graphics mode makes draw render real pixels. The bitmap takes the decor view's
        // laid-out size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
