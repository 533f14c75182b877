/*
 * Robolectric tests that launch MainActivity through a full lifecycle and check its song list,
 * playback, greetings, consent dialog, pause notification and teardown. setUp builds a fresh
 * activity for each test, and the helpers find rows through the RecyclerView's view holders, read
 * the player's private mediaPlayer field by reflection, and list the notifications posted to the
 * shadow NotificationManager.
 */
package com.britetec.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.app.*;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A screen 1000dp tall lets the RecyclerView lay out all eleven rows at once, so row(10) has a
 * view holder and getChildCount sees every row; on a shorter screen
 * findViewHolderForAdapterPosition returns null for rows off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Every data source gets an empty MediaInfo so the shadow MediaPlayer can prepare raw
        // resources, since Robolectric fails on a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() runs create, start, post-create, resume and makes the activity visible, so the
        // first greeting and the consent dialog have already happened here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private TextView row(int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private MediaPlayer player() {
        // The field name must match the player view's private field; it is null until a song has
        // been played.
        return ReflectionHelpers.getField(activity.jcplayerView, "mediaPlayer");
    }

    private List<Notification> notifications() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void launchListsSongsInPlaylistOrder() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals("Alingo", row(0).getText().toString());
        assertEquals("Temptation", row(10).getText().toString());
    }

    @Test
    public void tappingRowsPlaysThatSong() {
        row(2).performClick();
        MediaPlayer first = player();
        assertEquals("Bring it On ft. Dave Scott", activity.jcplayerView.getText().toString());
        assertEquals(STARTED, shadowOf(first).getState());
        row(5).performClick();
        assertEquals("Kidogo ft. Diamond Platnumz", activity.jcplayerView.getText().toString());
        // Choosing a second song stops and releases the first player before creating the next,
        // which leaves the first in the shadow's END state.
        assertEquals(END, shadowOf(first).getState());
        assertEquals(STARTED, shadowOf(player()).getState());
    }

    @Test
    public void everyResumeGreets() {
        assertEquals("Welcome again, Enjoy :)", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Pausing and then resuming runs onResume again, so the greeting toast must appear a
        // second time.
        controller.pause().resume();
        assertEquals("Welcome again, Enjoy :)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchShowsConsentFormThenHelloAgain() {
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.loadSavedBoolean());
        ShadowAlertDialog.reset();
        // A second activity built in the same test sees what the first one left behind, so it
        // greets with a toast and opens no consent dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowToast.showedToast("Hello Again"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pauseNotifiesOnlyWhatPlays() {
        controller.pause();
        // With no song chosen yet, pausing posts nothing.
        assertTrue(notifications().isEmpty());
        controller.resume();
        row(3).performClick();
        controller.pause();
        Notification notification = notifications().get(0);
        // The icon is compared by resource id, since that is what the small icon keeps.
        assertEquals(R.drawable.ic_music_note_black_24dp, notification.getSmallIcon().getResId());
        assertEquals("Collabo", shadowOf(notification).getContentTitle());
    }

    @Test
    public void destroyStopsPlayerAndNotification() {
        row(0).performClick();
        MediaPlayer player = player();
        controller.pause().stop().destroy();
        // Destroying the activity must release the player (END) and cancel the playing
        // notification.
        assertEquals(END, shadowOf(player).getState());
        assertTrue(notifications().isEmpty());
    }
}
