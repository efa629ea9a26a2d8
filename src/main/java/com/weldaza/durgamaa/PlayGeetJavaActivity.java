package com.weldaza.durgamaa;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.weldaza.durgamaa.network.Constaint;

import java.io.File;

/**
 * Plays one song. A non-zero "key" is a raw resource (arati, chalisa); "key" 0 with "url" plays
 * the saved file DurgaMaa/<url without "/">.mp3 when it exists, else streams the url from the file
 * host.
 */
public class PlayGeetJavaActivity extends AppCompatActivity {
    SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_geet);

        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(songUri()));
        player.prepare();
        player.setPlayWhenReady(true);

        final Button playPause = findViewById(R.id.playPause);
        playPause.setOnClickListener(v -> {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            playPause.setText(player.getPlayWhenReady() ? "रोकें" : "चलाएँ");
        });
    }

    private Uri songUri() {
        int key = getIntent().getIntExtra("key", 0);
        if (key != 0) {
            return RawResourceDataSource.buildRawResourceUri(key);
        }
        String url = getIntent().getStringExtra("url");
        File saved = new File(Environment.getExternalStorageDirectory() + "/DurgaMaa/" + url.replace("/", "") + ".mp3");
        if (saved.exists()) {
            return Uri.fromFile(saved);
        }
        return Uri.parse(Constaint.INSTANCE.getBaseUrl() + url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
