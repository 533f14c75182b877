// Stand-in for the jcplayer library's player view: plays raw files, shows and notifies the song's title.
package com.example.jean.jcplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class JcPlayerView extends TextView {
    private List<JcAudio> playlist;
    private JcAudio current;
    private MediaPlayer mediaPlayer;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlaylist(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /**
     * Calls no listener methods, unlike jcplayer, which reports playback events to its service
     * listeners.
     */
    public void playAudio(JcAudio audio) {
        stop();
        current = audio;
        setText(audio.getTitle());
        mediaPlayer = MediaPlayer.create(getContext(), audio.rawId);
        mediaPlayer.start();
    }

    public void createNotification(int iconResource) {
        if (current == null) {
            return;
        }
        NotificationManager manager = getContext().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("jcplayer", "Player", NotificationManager.IMPORTANCE_LOW));
        // The notification holds only icon and title, without jcplayer's playback buttons.
        manager.notify(1, new Notification.Builder(getContext(), "jcplayer")
                .setSmallIcon(iconResource)
                .setContentTitle(current.getTitle())
                .build());
    }

    public void kill() {
        stop();
        getContext().getSystemService(NotificationManager.class).cancel(1);
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
