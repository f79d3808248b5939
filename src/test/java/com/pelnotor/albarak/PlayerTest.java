/*
 * Robolectric tests that open Player through a real SplashScreen launch, so the list and intent
 * are exactly what SplashScreen produces. launch holds SplashScreen's background work on a paused
 * executor, runs it, and drains the main looper before starting Player with the intent
 * SplashScreen sent. tap registers the path with the shadow player, clicks the row and drains the
 * looper so the prepared callback starts playback. The tests then check titles, data sources,
 * player states and toast counts.
 */
package com.pelnotor.albarak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Starts SplashScreen as the launcher does, then Player with the intent that it sends. */
    private static Player launch() {
        PausedExecutorService background = new PausedExecutorService();
        // SplashScreen's background work is queued here rather than run, until runAll below.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        background.runAll();
        // The results posted back to the main thread are delivered only now, and that is when
        // SplashScreen starts Player.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(Player.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private static void tap(Player player, int position, String path) {
        // MediaInfo gives a 1000 ms duration and no preparation delay, so the shadow player knows
        // how to prepare this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new MediaInfo(1000, 0));
        ListView list = player.findViewById(R.id.list);
        // The view is null; position and id are both the row index.
        list.performItemClick(null, position, position);
        // Without this idle, the prepared callback has not yet run, and the state would not be
        // STARTED.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowMediaPlayer audio(Player player) {
        // This reads the shadow behind the activity's own mp field, so each check sees the player
        // that the taps used.
        return Shadow.extract(player.mp);
    }

    @Test
    public void listsTheTitlesAndPlaysTheTappedAddress() {
        // No folder yet: no saved recitations.
        assertEquals(0, new SongsManager2().getPlayList().size());
        Player player = launch();
        ListView list = player.findViewById(R.id.list);
        assertEquals(62, list.getAdapter().getCount());
        assertEquals("Al-Faatiha الفاتحة", title(list, 0));
        assertEquals("An-Naas الناس", title(list, 61));

        // When online, SplashScreen hands Player addresses of the form
        // localhost:8080/albarak/n.mp3.
        tap(player, 0, "http://localhost:8080/albarak/0.mp3");
        assertEquals(DataSource.toDataSource("http://localhost:8080/albarak/0.mp3"), audio(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio(player).getState());

        // A second tap shows that reset lets the same player take a new source and start again.
        tap(player, 1, "http://localhost:8080/albarak/1.mp3");
        assertEquals(DataSource.toDataSource("http://localhost:8080/albarak/1.mp3"), audio(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio(player).getState());
    }

    @Test
    public void offlinePlaysSavedRecitationsAndSaysWhenItCannot() throws IOException {
        // This must come before launch, so that SplashScreen passes empty addresses.
        SplashScreenTest.goOffline();
        File folder = new File(Environment.getExternalStorageDirectory(), "PelnoTor/albarak");
        folder.mkdirs();
        File waaqia = new File(folder, "12.mp3");
        // The uppercase extension still counts. notes.txt, intro.mp3 and 62.mp3 do not, which
        // leaves exactly two saved entries.
        File yaseen = new File(folder, "3.MP3");
        waaqia.createNewFile();
        yaseen.createNewFile();
        new File(folder, "notes.txt").createNewFile();
        new File(folder, "intro.mp3").createNewFile();
        new File(folder, "62.mp3").createNewFile();
        Player player = launch();
        assertEquals(2, new SongsManager2().getPlayList().size());

        tap(player, 12, waaqia.getPath());
        assertEquals(DataSource.toDataSource(waaqia.getPath()), audio(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, audio(player).getState());
        tap(player, 3, yaseen.getPath());
        assertEquals(DataSource.toDataSource(yaseen.getPath()), audio(player).getDataSource());

        ShadowToast.reset();
        // Entry 0 is neither online nor saved, so its path is empty. That gives one toast and
        // leaves the player idle.
        tap(player, 0, "");
        assertEquals(ShadowMediaPlayer.State.IDLE, audio(player).getState());
        assertEquals(1, ShadowToast.shownToastCount());

        // This makes setDataSource throw for a file that was playable before, which shows that an
        // I/O failure also ends in a toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(yaseen.getPath()), new IOException("unreadable"));
        tap(player, 3, yaseen.getPath());
        assertEquals(ShadowMediaPlayer.State.IDLE, audio(player).getState());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
