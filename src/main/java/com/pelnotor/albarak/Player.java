/*
 * Builds the play list from the addresses in the starting intent and lets any saved file reported
 * by SongsManager2 replace the address at its index. It then shows the titles in a list and plays
 * the tapped entry on one MediaPlayer that every tap reuses. A tap resets that player, sets the
 * path and prepares it in the background, and the prepared listener then starts it. The player is
 * released in onDestroy.
 */
package com.pelnotor.albarak;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the 62 titles with the addresses that SplashScreen hands on under TAG_LIST, a recitation
 * saved on the device taking the place of its address, and plays the one tapped.
 */
public class Player extends Activity {
    MediaPlayer mp = new MediaPlayer();
    ArrayList<HashMap<String, String>> songsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        SongsManager songsManager = new SongsManager();
        songsManager.setQurans(getIntent().getStringArrayListExtra("contactList2"));
        songsList = songsManager.getPlayList();
        // A saved "<n>.mp3" plays from the device instead of the address at index n.
        for (HashMap<String, String> saved : new SongsManager2().getPlayList()) {
            // The index must be below the list size, or get throws. For example, a saved "12"
            // replaces the songPath of entry 12. The tests show that names such as 62.mp3 never
            // come back from SongsManager2.
            songsList.get(Integer.parseInt(saved.get("songIndex"))).put("songPath", saved.get("songPath"));
        }

        ListView lv = findViewById(R.id.list);
        lv.setAdapter(new SimpleAdapter(this, songsList, android.R.layout.simple_list_item_1,
                new String[]{"songTitle"}, new int[]{android.R.id.text1}));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playSong(songsList.get(position).get("songPath"));
            }
        });
        // This is set once, before any tap, so that every later prepareAsync ends in start without
        // further wiring.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
    }

    public void playSong(String path) {
        // Stops what played before.
        mp.reset();
        try {
            // An offline launch passes empty addresses, so an empty path means nothing can be
            // played. Throwing here sends it to the same toast as a failing setDataSource, and the
            // player stays idle after reset.
            if (path.isEmpty()) {
                throw new IOException("offline and not saved");
            }
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "تعذر تشغيل هذه السورة", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release, mp cannot be used again, so no tap may reach playSong once the activity
        // is gone.
        mp.release();
    }
}
