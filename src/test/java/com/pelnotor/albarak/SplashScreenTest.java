/*
 * Tests what SplashScreen hands to Player. When online, a wait dialog and the storage folder exist
 * right after setup. Once the background work and main looper have run, the dialog is gone, Player
 * has been started with 62 addresses, and the splash is finishing. When offline, the Player intent
 * already carries 62 empty strings after setup alone. goOffline and playerList are shared with
 * PlayerTest.
 */
package com.pelnotor.albarak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void onlineLaunchHandsTheBundledAddressesToPlayer() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The folder already exists before any background work has run.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PelnoTor/albarak").isDirectory());

        background.runAll();
        // The dialog is dismissed and Player is started only when the posted result reaches the
        // main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(wait.isShowing());
        ArrayList<String> addresses = playerList(splash);
        assertEquals(62, addresses.size());
        for (int i = 0; i < 62; i++) {
            // The indices run from 0 to 61, and each one is the index that saved files are matched
            // against.
            assertEquals("http://localhost:8080/albarak/" + i + ".mp3", addresses.get(i));
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLaunchHandsEmptyAddressesToPlayer() {
        goOffline();
        // No executor is paused here, because the offline path starts Player during setup without
        // waiting on background work.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(Collections.nCopies(62, ""), playerList(splash));
        assertTrue(splash.isFinishing());
    }

    static void goOffline() {
        // With no active network info, SplashScreen takes the device to be offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static ArrayList<String> playerList(SplashScreen splash) {
        // This is the one started intent, and it must be aimed at Player.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Player.class.getName(), next.getComponent().getClassName());
        return next.getStringArrayListExtra(splash.TAG_LIST);
    }
}
