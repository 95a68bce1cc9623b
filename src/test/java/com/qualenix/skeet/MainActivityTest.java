/*
 * Robolectric tests that start MainActivity from its launcher intent and drive its screens by
 * clicking views, then check view visibility, drawable backgrounds, the score text, sounds and ad
 * banners. setUp records every MediaPlayer the app creates in players, so a test can check that a
 * sound started. Timed game steps are followed with waitFor, which runs main looper tasks one at a
 * time against the wall clock, so several tests take real seconds. Each interstitial shown puts up
 * one toast, so the ShadowToast count tells how many were shown. Every test calls start, directly
 * or through openPlay, before it looks up any view.
 */
package com.qualenix.skeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives MainActivity from its launcher start through its buttons, with the game's real timers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Filled in creation order by the create listener; tests compare its size before and after an
     * action to tell whether a new sound was made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The host's part: Robolectric plays no media until it is told about it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Fires for each MediaPlayer created during the test, including ones the activity releases
        // later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Starts the launcher activity that the manifest declares, as the README's start does. */
    private void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity, since buildActivity would
        // still start the class given here.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch);
        activity = controller.create().get();
        // Checked right after create, before start and resume, so banner 5 must already be loaded
        // in onCreate.
        assertBanner(R.id.adViewBanner5);
        controller.start().postCreate(null).resume().visible();
        // Delivers the interstitial's load answer, which is posted to the main thread, and
        // whatever the activity does in response.
        idle();
    }

    private void idle() {
        // Runs only the tasks already due; anything posted later by the game's timers stays
        // queued, which is why timed steps go through waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper's tasks one at a time, as the game's timers post them in real time,
     * until done holds; returns the ms it took.
     */
    private long waitFor(BooleanSupplier done, long maxMs) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long begin = System.currentTimeMillis();
        while (!done.getAsBoolean()) {
            // Fails the test once maxMs of wall time passes with done still false, e.g. after 3000
            // ms in waitForLaunch.
            assertTrue("timed out", System.currentTimeMillis() - begin < maxMs);
            if (looper.isIdle()) {
                // Nothing is queued, so the loop sleeps 1 ms to let wall time pass before it
                // checks again.
                Thread.sleep(1);
            } else {
                // Runs a single task, so done is checked after every task and a condition that
                // holds only briefly is not missed.
                looper.runOneTask();
            }
        }
        // Includes the sleeps, so callers can assert a minimum delay, e.g. at least 1900 ms before
        // the first pair.
        return System.currentTimeMillis() - begin;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String score() {
        return ((TextView) view(R.id.textViewScore)).getText().toString();
    }

    private int background(int id) {
        // Gives the drawable resource the background was made from, so it can be compared with
        // R.drawable ids.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void assertBanner(int id) {
        // Grey is the colour AdView.loadAd sets; a banner with no ColorDrawable background makes
        // this line throw instead of failing the assertion.
        assertEquals(Color.GRAY, ((ColorDrawable) view(id).getBackground()).getColor());
    }

    private void openPlay() {
        start();
        view(R.id.imageButtonMainPlay).performClick();
        view(R.id.imageButtonLevel4).performClick();
        // Runs the tasks the two clicks posted, so the play screen is in place before the caller
        // checks it.
        idle();
    }

    /** Waits for the next pair and checks that the Go sound started with it. */
    private long waitForLaunch(String expectedScore) throws InterruptedException {
        int before = players.size();
        long ms = waitFor(() -> score().equals(expectedScore), 3000);
        assertTrue(players.size() > before);
        // The newest player is the Go sound made for this pair, and it must already be playing.
        assertTrue(players.get(players.size() - 1).isPlaying());
        return ms;
    }

    @Test
    public void startShowsInterstitialThenMainScreen() {
        start();
        // The single toast is the interstitial shown once it loaded at start.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(view(R.id.imageButtonMainPlay));
        assertBanner(R.id.adViewBanner1);
    }

    @Test
    public void startWithoutNetworkOpensMainScreenAtOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the load check offline, so the load fails and nothing is
        // shown.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        start();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNotNull(view(R.id.imageButtonMainPlay));
        assertBanner(R.id.adViewBanner1);
    }

    @Test
    public void playOpensLevelScreen() {
        start();
        view(R.id.imageButtonMainPlay).performClick();
        for (int id : new int[] {R.id.imageButtonLevel1, R.id.imageButtonLevel2, R.id.imageButtonLevel3,
                R.id.imageButtonLevel4, R.id.imageButtonLevel5, R.id.imageButtonLevel6}) {
            assertNotNull(view(id));
        }
        assertBanner(R.id.adViewBanner2);
    }

    @Test
    public void levelButtonOpensPlayScreen() {
        openPlay();
        assertEquals("0/0", score());
        // Before any launch the panel is s6 and both bullets are c2.
        assertEquals(R.drawable.s6, background(R.id.imageViewCounterPanel));
        assertEquals(R.drawable.c2, background(R.id.imageViewBullet1));
        assertEquals(R.drawable.c2, background(R.id.imageViewBullet2));
        for (int id : new int[] {R.id.imageButtonSkeetLeft, R.id.imageButtonSkeetRight,
                R.id.imageViewClayHitLeft, R.id.imageViewClayHitRight}) {
            assertFalse(shown(id));
        }
        assertBanner(R.id.adViewBanner3);
    }

    @Test
    public void pairIsLaunchedTwoSecondsLater() throws InterruptedException {
        openPlay();
        // 1900 leaves 100 ms of slack below the two seconds.
        assertTrue(waitForLaunch("0/2") >= 1900);
        View panel = view(R.id.imageViewCounterPanel);
        // A width above 1 shows the layout was measured, so the x range check below is meaningful.
        assertTrue(panel.getWidth() > 1);
        for (int id : new int[] {R.id.imageButtonSkeetLeft, R.id.imageButtonSkeetRight}) {
            View clay = view(id);
            assertTrue(clay.isShown());
            assertTrue(clay.getX() >= panel.getX() && clay.getX() < panel.getX() + panel.getWidth());
            // Clays start below the screen's height and rise from there.
            assertTrue(clay.getY() > MainActivity.getScreenHeight());
        }
        assertEquals(R.drawable.s4, background(R.id.imageViewCounterPanel));
        assertEquals(R.drawable.c1, background(R.id.imageViewBullet1));
        assertEquals(R.drawable.c1, background(R.id.imageViewBullet2));

        // Leaving the game (back) stops its timers and releases its sound players.
        MediaPlayer go = players.get(players.size() - 1);
        controller.pause().stop().destroy();
        // END means the Go player was released when the activity was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(go).getState());
        long end = System.currentTimeMillis() + 5000;
        // Five seconds of real time run any tasks still queued; the score stays 0/2, so no further
        // pair launched.
        waitFor(() -> System.currentTimeMillis() > end, 6000);
        assertEquals("0/2", score());
    }

    @Test
    public void shootingAClayCountsAHit() throws InterruptedException {
        openPlay();
        waitForLaunch("0/2");
        View clay = view(R.id.imageButtonSkeetLeft);
        View mark = view(R.id.imageViewClayHitLeft);
        float x = clay.getX();
        float y = clay.getY();
        int before = players.size();
        clay.performClick();
        assertTrue(shown(R.id.imageViewClayHitLeft));
        // The hit mark takes the clay's exact position.
        assertEquals(x, mark.getX(), 0f);
        assertEquals(y, mark.getY(), 0f);
        assertNotNull(mark.getAnimation());
        assertFalse(shown(R.id.imageButtonSkeetLeft));
        assertEquals("1/2", score());
        // Bullet 1 goes back to c2 after the shot, while bullet 2 stays c1.
        assertEquals(R.drawable.c2, background(R.id.imageViewBullet1));
        assertEquals(R.drawable.c1, background(R.id.imageViewBullet2));
        // Exactly one new player, the shot sound, was created and is playing.
        assertEquals(before + 1, players.size());
        assertTrue(players.get(before).isPlaying());

        // A clay that is down can't be hit again.
        clay.performClick();
        // Score, bullet and player count all stay as they were after the first shot.
        assertEquals("1/2", score());
        assertEquals(R.drawable.c1, background(R.id.imageViewBullet2));
        assertEquals(before + 1, players.size());

        // The hit mark hides no sooner than 750 ms and no later than 1500 ms.
        assertTrue(waitFor(() -> !shown(R.id.imageViewClayHitLeft), 1500) >= 750);
    }

    @Test
    public void claysFlyOutAndPairsFollow() throws InterruptedException {
        openPlay();
        waitForLaunch("0/2");
        View left = view(R.id.imageButtonSkeetLeft);
        View right = view(R.id.imageButtonSkeetRight);
        // Each tick moves the left clay up and left and the right one up and right, until each
        // ends at its side edge or at the top of the background.
        float[] last = {left.getX(), left.getY(), right.getX(), right.getY()};
        // The check runs after every task; last holds the previous positions in an array because
        // the lambda cannot assign local variables.
        waitFor(() -> {
            assertTrue(left.getX() <= last[0] && left.getY() <= last[1]);
            assertTrue(right.getX() >= last[2] && right.getY() <= last[3]);
            last[0] = left.getX();
            last[1] = left.getY();
            last[2] = right.getX();
            last[3] = right.getY();
            return !shown(R.id.imageButtonSkeetLeft) && !shown(R.id.imageButtonSkeetRight);
        }, 2000);
        long down = System.currentTimeMillis();
        // Each clay ends past its side edge or at or above the top.
        assertTrue(left.getX() <= 0 || left.getY() <= 0);
        assertTrue(right.getX() >= MainActivity.getScreenWidth() || right.getY() <= 0);
        waitForLaunch("0/4");
        // The next pair comes at least 1500 ms after both clays of the previous one are down.
        assertTrue(System.currentTimeMillis() - down >= 1500);
        waitForLaunch("0/6");
        // After the third pair the panel is s0, and after the fourth it is s4 again.
        assertEquals(R.drawable.s0, background(R.id.imageViewCounterPanel));
        waitForLaunch("0/8");
        assertEquals(R.drawable.s4, background(R.id.imageViewCounterPanel));
    }

    @Test
    public void gameEndsAfterFiftyClaysAndShowsInterstitial() throws InterruptedException {
        openPlay();
        // Shooting each clay as it comes ends every pair at once.
        String[] lastScore = {null};
        waitFor(() -> {
            // Game over is detected when its button exists, which ends the wait before the score
            // is read again.
            if (view(R.id.imageButtonGameOver) != null) return true;
            // Records the score before each round of shots, so the last value is the one seen just
            // before game over.
            lastScore[0] = score();
            if (shown(R.id.imageButtonSkeetLeft)) view(R.id.imageButtonSkeetLeft).performClick();
            if (shown(R.id.imageButtonSkeetRight)) view(R.id.imageButtonSkeetRight).performClick();
            return false;
        }, 60000);
        // Only the total is checked, since a clay can leave before it is clicked.
        assertTrue(lastScore[0].endsWith("/50"));
        // The play screen's score view is gone once game over shows.
        assertNull(view(R.id.textViewScore));
        assertBanner(R.id.adViewBanner4);
        int toasts = ShadowToast.shownToastCount();

        // The reload after this close fails while the player is already in a new game.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Closing game over brings back the level screen and shows the interstitial loaded
        // earlier, one more toast.
        view(R.id.imageButtonGameOver).performClick();
        assertNotNull(view(R.id.imageButtonLevel1));
        assertBanner(R.id.adViewBanner2);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        view(R.id.imageButtonLevel1).performClick();
        // A new game still launches pairs while the reload after the close fails offline.
        waitForLaunch("0/2");
    }
}
