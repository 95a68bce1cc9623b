/*
 * Runs a two-clay shooting game in one activity, moving between loading, main, level, play and
 * game-over layouts with setContentView. Tapping a visible clay button scores a hit. Four
 * java.util.Timer objects fire on background threads and hand their work to the UI thread through
 * runOnUiThread. A launch tick starts both clays, a repeating move tick flies them, and two short
 * hit timers hide the hit images. The activity fields hold the whole game state, and every tick
 * checks bGameOver first so work queued after the game stops does nothing.
 */
package com.qualenix.skeet;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each screen's buttons call the public onClick methods. Every helper looks views up in the layout
 * that is current at the time of the call, so play-screen helpers only work while layout_play is
 * shown.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Each clay is in one of these two states; only a clay in SKEET_STATE_RUN moves or can be hit.
     */
    private static final int SKEET_STATE_IDLE = 0;
    private static final int SKEET_STATE_RUN = 1;
    /**
     * Clays per game; each launch adds two, so the game ends after 25 launches, once both clays of
     * the last one are idle.
     */
    private static final int MAX_SKEET = 50;
    /**
     * Bullets given at each launch, one per clay; ChangeBulletsImage draws the values 0 to 2.
     */
    private static final int MAX_BULLETS = 2;
    /**
     * Clays on a full counter panel; it is also the highest index into SkeetPanelImageArray, which
     * has seven entries (0 to 6).
     */
    private static final int MAX_PANEL_SKEET = 6;
    /**
     * Clays left on the counter panel; each launch takes two, so it shows 6, 4, 2, 0 and is
     * refilled at the start of the next launch.
     */
    private int iPanelSkeet;
    private int iBullets;
    private int iLeftSkeetState;
    private int iRightSkeetState;
    /**
     * Launched and hit clay counts, shown as "shot/total" by ChangeScoreText.
     */
    private int iTotalSkeet;
    private int iShotSkeet;
    /**
     * Left clay's screen position, updated each move tick and copied to the hit image when it is
     * shot.
     */
    private float fLeftSkeet_x;
    private float fLeftSkeet_y;
    private float fSkeetWidth;
    private float fSkeetHeight;
    private float fPanelWidth;
    /**
     * Launch area and flight limits in screen pixels, measured after layout in GameInitProc: x
     * from the counter panel's left to its right, y from just below the screen up to the top of
     * the background view.
     */
    private float fSkeetBaseLeft;
    private float fSkeetBaseRight;
    private float fSkeetBaseTop;
    private float fSkeetBaseBottom;
    /**
     * Pixels moved per move tick; the left clay subtracts both, so it flies up and to the left.
     */
    private float fLeftSkeet_x_speed;
    private float fLeftSkeet_y_speed;
    private float fRightSkeet_x;
    private float fRightSkeet_y;
    private float fRightSkeet_x_speed;
    private float fRightSkeet_y_speed;
    /**
     * Set when a game ends or the activity is destroyed; it also makes GameOverProc run only once
     * per game.
     */
    private boolean bGameOver = false;
    /**
     * Stays false until the first interstitial is closed, so only the first load shows the ad at
     * once and swaps the loading screen for the main screen.
     */
    private boolean bFirstInterstitialAdClosed = false;
    /**
     * One Animation instance shared by both hit images, loaded once in onCreate.
     */
    Animation alphaSkeetShot;
    /**
     * Counter panel drawables indexed by iPanelSkeet, from 0 to MAX_PANEL_SKEET.
     */
    private static final Integer[] SkeetPanelImageArray = {
            R.drawable.s0,  R.drawable.s1,   R.drawable.s2,  R.drawable.s3,
            R.drawable.s4,  R.drawable.s5,   R.drawable.s6,
    };

    /**
     * Each start method replaces its field with a new Timer; the fields are nulled after cancel so
     * a second cancel pass skips them.
     */
    private Timer TimerNewSkeet;
    private Timer TimerMoveSkeet;
    private Timer TimerSkeetLeftHit;
    private Timer TimerSkeetRightHit;

    /**
     * One player for the launch sound and three for shots, so up to three shot sounds can overlap.
     */
    MediaPlayer GoPlayer;
    MediaPlayer ShotPlayer1;
    MediaPlayer ShotPlayer2;
    MediaPlayer ShotPlayer3;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    private AdView mAdView2;
    private AdView mAdView3;
    private AdView mAdView4;
    private AdView mAdView5;
    /**
     * Which of the three shot players PlayShotSound uses next; it cycles 0, 1, 2, 0.
     */
    int iShotPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alphaSkeetShot = AnimationUtils.loadAnimation(MainActivity.this, R.anim.alpha_skeet_shot);
        setContentView(R.layout.layout_loading);
        AddBannerAdView5();
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // After the first close, a newly loaded ad is not shown here; it waits until the
                // game-over button shows it.
                if (bFirstInterstitialAdClosed == false) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // If the first load fails, the main screen is shown without waiting for an ad. A
                // failed reload leaves the current screen as it is.
                if (bFirstInterstitialAdClosed == false) {
                    setContentView(R.layout.activity_main);
                    AddBannerAdView1();
                }
            }
            @Override
            public void onAdClosed() {
                // Only the first close changes the screen; later closes leave whatever screen the
                // game-over button opened.
                if (bFirstInterstitialAdClosed == false) {
                    setContentView(R.layout.activity_main);
                    AddBannerAdView1();
                    bFirstInterstitialAdClosed = true;
                }
                // Loads the next ad after every close, so isLoaded in onClickFunctionButton can be
                // true at the next game over.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timers and sound players would outlive the activity. The flag makes ticks already
        // posted to the UI thread do nothing, as after GameOverProc.
        bGameOver = true;
        if(TimerNewSkeet != null) {
            TimerNewSkeet.cancel();
            TimerNewSkeet = null;
        }
        if(TimerMoveSkeet != null) {
            TimerMoveSkeet.cancel();
            TimerMoveSkeet = null;
        }
        if(TimerSkeetLeftHit != null) {
            TimerSkeetLeftHit.cancel();
            TimerSkeetLeftHit = null;
        }
        if(TimerSkeetRightHit != null) {
            TimerSkeetRightHit.cancel();
            TimerSkeetRightHit = null;
        }
        // Each non-null player is released before the fields are cleared, so a later PlayShotSound
        // or PlayGoSound finds null and skips its release.
        for (MediaPlayer player : new MediaPlayer[] {GoPlayer, ShotPlayer1, ShotPlayer2, ShotPlayer3}) {
            if (player != null) {
                player.release();
            }
        }
        GoPlayer = null;
        ShotPlayer1 = null;
        ShotPlayer2 = null;
        ShotPlayer3 = null;
        super.onDestroy();
    }

    /**
     * Looks up the banner in the current layout, so it must be called right after setContentView
     * with a layout that holds this id; the other four AddBannerAdView methods work the same way
     * with their own ids.
     */
    public void AddBannerAdView1() {
        mAdView1 = findViewById(R.id.adViewBanner1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);
    }

    public void AddBannerAdView2() {
        mAdView2 = findViewById(R.id.adViewBanner2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);
    }

    public void AddBannerAdView3() {
        mAdView3 = findViewById(R.id.adViewBanner3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest);
    }

    public void AddBannerAdView4() {
        mAdView4 = findViewById(R.id.adViewBanner4);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest);
    }

    public void AddBannerAdView5() {
        mAdView5 = findViewById(R.id.adViewBanner5);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView5.loadAd(adRequest);
    }

    /**
     * The main-screen play button and the game-over button both lead to level selection; only the
     * game-over path shows the interstitial, and only if one has finished loading.
     */
    public void onClickFunctionButton(View view) {
        switch (view.getId()) {
            case R.id.imageButtonMainPlay:
                setContentView(R.layout.layout_level);
                AddBannerAdView2();
                break;
            case R.id.imageButtonGameOver:
                setContentView(R.layout.layout_level);
                AddBannerAdView2();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * All six level buttons take the same path; nothing here depends on which one was pressed.
     */
    public void onClickLevelButton(View view) {
        switch (view.getId()) {
            case R.id.imageButtonLevel1:
            case R.id.imageButtonLevel2:
            case R.id.imageButtonLevel3:
            case R.id.imageButtonLevel4:
            case R.id.imageButtonLevel5:
            case R.id.imageButtonLevel6:
                setContentView(R.layout.layout_play);
                AddBannerAdView3();
                // Must run after layout_play is set, because GameInitProc and every tick look up
                // views in that layout.
                GameInitProc();
                break;
            default:
                break;
        }
    }

    /**
     * A tap only counts while that clay is running; taps on an idle, hidden clay do nothing. The
     * two cases are mirror images.
     */
    public void onClickSkeetButton(View view) {
        switch (view.getId()) {
            case R.id.imageButtonSkeetLeft:
                if (iLeftSkeetState == SKEET_STATE_RUN) {
                    //左クレーが表示され、ヒット処理
                    ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitLeft);
                    // The hit image is placed at the clay's last position before the clay is
                    // hidden, so the effect appears where the clay was.
                    iv_ClayHit.setX(fLeftSkeet_x);
                    iv_ClayHit.setY(fLeftSkeet_y);
                    ShowLeftSkeetHit();
                    HideLeftSkeet();
                    StartSkeetLeftHitTimer();
                    StartLeftSkeetHitAnimation();
                    // Making the clay idle stops the move tick from moving it or ending its flight
                    // a second time.
                    iLeftSkeetState = SKEET_STATE_IDLE;
                    iShotSkeet++;
                    ChangeScoreText();
                    // The check keeps the count at zero or above; the hit is scored either way.
                    if (iBullets > 0) {
                        iBullets = iBullets - 1;
                        ChangeBulletsImage();
                    }
                    PlayShotSound();
                    if (iRightSkeetState == SKEET_STATE_IDLE) {
                        //両方の跳びらが飛びきった時に次の跳び出し処理
                        if (iTotalSkeet < MAX_SKEET) {
                            StartNewSkeetTimer();
                        } else {
                            //全部の跳び出しが完了したら、ゲームオーバー
                            GameOverProc();
                        }
                    }
                }
                break;
            case R.id.imageButtonSkeetRight:
                if (iRightSkeetState == SKEET_STATE_RUN) {
                    //右クレーが表示され、ヒット処理
                    ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitRight);
                    iv_ClayHit.setX(fRightSkeet_x);
                    iv_ClayHit.setY(fRightSkeet_y);
                    ShowRightSkeetHit();
                    HideRightSkeet();
                    StartSkeetRightHitTimer();
                    StartRightSkeetHitAnimation();
                    iRightSkeetState = SKEET_STATE_IDLE;
                    iShotSkeet++;
                    ChangeScoreText();
                    if (iBullets > 0) {
                        iBullets = iBullets - 1;
                        ChangeBulletsImage();
                    }
                    PlayShotSound();
                    if (iLeftSkeetState == SKEET_STATE_IDLE) {
                        //両方の跳びらが飛びきった時に次の跳び出し処理
                        if (iTotalSkeet < MAX_SKEET) {
                            StartNewSkeetTimer();
                        } else {
                            //全部の跳び出しが完了したら、ゲームオーバー
                            GameOverProc();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void GameInitProc() {
        // Resets the game state and starts the launch and move timers.
        final ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetLeft);
        final ImageView   iv_panel = findViewById(R.id.imageViewCounterPanel);
        final ImageView   iv_Bg    = findViewById(R.id.imageViewBg);

        // View sizes and positions are zero until layout has run, so they are read in a posted
        // Runnable. The first launch tick fires 2000 ms later and reads these fields.
        ib_skeet.post(new Runnable() {
            @Override
            public void run() {
                fSkeetWidth  = ib_skeet.getWidth();
                fSkeetHeight = ib_skeet.getHeight();
                fPanelWidth = iv_panel.getWidth();
                fSkeetBaseLeft  = iv_panel.getX();
                fSkeetBaseRight = fSkeetBaseLeft + fPanelWidth;
                fSkeetBaseTop   = iv_Bg.getY();
                // Half a clay height below the bottom of the display, so a new clay starts
                // off-screen and rises into view.
                fSkeetBaseBottom = getScreenHeight() + (fSkeetHeight / 2);
            }
        });
        // Cleared before the timers start so their ticks are not ignored.
        bGameOver = false;
        iTotalSkeet = 0;
        iShotSkeet = 0;
        ChangeScoreText();
        // Starts full; ChangeSkeetPanelImage indexes the array with this value.
        iPanelSkeet = MAX_PANEL_SKEET;
        ChangeSkeetPanelImage();
        // No bullets until the first launch sets MAX_BULLETS.
        iBullets = 0;
        ChangeBulletsImage();
        iLeftSkeetState = SKEET_STATE_IDLE;
        HideLeftSkeet();
        iRightSkeetState = SKEET_STATE_IDLE;
        HideRightSkeet();
        HideLeftSkeetHit();
        HideRightSkeetHit();
        // The launch timer fires once after 2000 ms; later launches are started when both clays
        // become idle.
        StartNewSkeetTimer();
        StartMoveSkeetTimer();
    }

    private void GameOverProc() {
        // Both clay paths and both tick paths can reach here; the flag makes later calls do
        // nothing.
        if (bGameOver == true) return;
        bGameOver = true;
        //タイマーの停止
        if(TimerNewSkeet != null) {
            TimerNewSkeet.cancel();
            TimerNewSkeet = null;
        }
        if(TimerMoveSkeet != null) {
            TimerMoveSkeet.cancel();
            TimerMoveSkeet = null;
        }
        if(TimerSkeetLeftHit != null) {
            TimerSkeetLeftHit.cancel();
            TimerSkeetLeftHit = null;
        }
        if(TimerSkeetRightHit != null) {
            TimerSkeetRightHit.cancel();
            TimerSkeetRightHit = null;
        }
        // The game-over layout replaces the play screen; hit images or ticks still queued are
        // stopped by the bGameOver checks.
        setContentView(R.layout.layout_gameover);
        AddBannerAdView4();
    }

    private void StartSkeetLeftHitTimer() {
        TimerSkeetLeftHit = new Timer();
        // One-shot timer: 800 ms after a hit, the left hit image is hidden on the UI thread. The
        // right-side timer works the same way.
        TimerSkeetLeftHit.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerSkeetLeftHitMethod();
            }
            }, 800);
    }

    private void TimerSkeetLeftHitMethod() {
        // Timer tasks run on the timer's own thread, and views may only be changed on the UI
        // thread, so the tick is posted there.
        this.runOnUiThread(TimerSkeetLeftHit_Tick);
    }

    private void StartSkeetRightHitTimer() {
        TimerSkeetRightHit = new Timer();
        TimerSkeetRightHit.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerSkeetRightHitMethod();
            }
        }, 800);
    }

    private void TimerSkeetRightHitMethod() {
        this.runOnUiThread(TimerSkeetRightHit_Tick);
    }

    private void StartMoveSkeetTimer() {
        // The move interval in milliseconds depends on screen height, because each tick moves a
        // clay a fixed number of pixels.
        int moveTime = GetScreenMoveTime();
        TimerMoveSkeet = new Timer();
        // The first tick runs at once and then repeats every moveTime ms. Ticks change nothing
        // while both clays are idle.
        TimerMoveSkeet.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerMoveSkeetMethod();
            }
        }, 0, moveTime);
    }

    private void TimerMoveSkeetMethod() {
        this.runOnUiThread(TimerMoveSkeet_Tick);
    }

    private void StartNewSkeetTimer() {
        // One-shot timer: the next pair of clays starts 2000 ms after this call.
        TimerNewSkeet = new Timer();
        TimerNewSkeet.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerNewSkeetMethod();
            }
        }, 2000);
    }

    private void TimerNewSkeetMethod() {
        this.runOnUiThread(TimerNewSkeet_Tick);
    }

    /**
     * Clears the left hit effect after the 800 ms hit timer; nothing happens if the game has
     * already ended.
     */
    private Runnable TimerSkeetLeftHit_Tick = new Runnable() {
        public void run() {
            if (bGameOver == true) return;
            HideLeftSkeetHit();
        }
    };

    private Runnable TimerSkeetRightHit_Tick = new Runnable() {
        public void run() {
            if (bGameOver == true) return;
            HideRightSkeetHit();
        }
    };

    private Runnable TimerMoveSkeet_Tick = new Runnable() {
        public void run() {
            // Each tick moves every running clay and checks whether it has left the play area. The
            // second clay to go idle starts the next launch or ends the game.
            if (bGameOver == true) return;
            if (iLeftSkeetState == SKEET_STATE_RUN) {
                // With speeds of 4.3 and 5.3, a clay at (500, 1970) moves to (495.7, 1964.7).
                fLeftSkeet_x = fLeftSkeet_x - fLeftSkeet_x_speed;
                fLeftSkeet_y = fLeftSkeet_y - fLeftSkeet_y_speed;
                ChangeLeftSkeetPosition();
                // A clay goes idle when it reaches the left screen edge or rises to the top of the
                // background.
                if (fLeftSkeet_x <= 0 || fLeftSkeet_y <= fSkeetBaseTop) {
                    iLeftSkeetState = SKEET_STATE_IDLE;
                    HideLeftSkeet();
                    if (iRightSkeetState == SKEET_STATE_IDLE) {
                        //両方の跳びらが飛びきった時
                        if (iTotalSkeet < MAX_SKEET) {
                            StartNewSkeetTimer();
                        } else {
                            //全部の跳び出しが完了したら、ゲームオーバー
                            GameOverProc();
                        }
                    }
                }
            }
            if (iRightSkeetState == SKEET_STATE_RUN) {
                fRightSkeet_x = fRightSkeet_x + fRightSkeet_x_speed;
                fRightSkeet_y = fRightSkeet_y - fRightSkeet_y_speed;
                ChangeRightSkeetPosition();
                // The right clay flies up and to the right, so it is stopped at the right screen
                // edge instead.
                if (fRightSkeet_x >= getScreenWidth() || fRightSkeet_y <= fSkeetBaseTop) {
                    iRightSkeetState = SKEET_STATE_IDLE;
                    HideRightSkeet();
                    if (iLeftSkeetState == SKEET_STATE_IDLE) {
                        //両方の跳びらが飛びきった時
                        if (iTotalSkeet < MAX_SKEET) {
                            StartNewSkeetTimer();
                        } else {
                            //全部の跳び出しが完了したら、ゲームオーバー
                            GameOverProc();
                        }
                    }
                }
            }
        }
    };

    private Runnable TimerNewSkeet_Tick = new Runnable() {
        // Launches both clays together, counts them, refills the bullets and plays the launch
        // sound.
        public void run() {
            if (bGameOver == true) return;
            //クレー数がゼロになった場合、クレー板をリセット
            if (iPanelSkeet <= 0) {
                iPanelSkeet = MAX_PANEL_SKEET;
                ChangeSkeetPanelImage();
            }
            //左クレー
            iLeftSkeetState = SKEET_STATE_RUN;
            // The offset is from 0 to panel width minus 1; with the panel at x 100 and 300 wide,
            // the clay starts at an x from 100 to 399.
            int iLeftSkeet_Offset = new Random().nextInt((int)fSkeetBaseRight - (int)fSkeetBaseLeft);
            fLeftSkeet_x = fSkeetBaseLeft + iLeftSkeet_Offset;
            fLeftSkeet_y = fSkeetBaseBottom;
            // nextInt(6) gives 0 to 5, so this adds 0.0 to 0.5. With 3, the speeds are 4.3 in x
            // and 5.3 in y, so each clay gets the same extra speed on both axes.
            float fLeftSkeet_speed_rnd = new Random().nextInt(6) * 0.1f;
            fLeftSkeet_x_speed = 4.0f + fLeftSkeet_speed_rnd;
            fLeftSkeet_y_speed = 5.0f + fLeftSkeet_speed_rnd;
            ChangeLeftSkeetPosition();
            ShowLeftSkeet();

            // Score and panel are updated after each clay; the panel goes 6, 5, 4 within one
            // launch.
            iTotalSkeet++;
            ChangeScoreText();
            iPanelSkeet--;
            ChangeSkeetPanelImage();
            //右クレー
            iRightSkeetState = SKEET_STATE_RUN;
            int iRightSkeet_Offset = new Random().nextInt((int)fSkeetBaseRight - (int)fSkeetBaseLeft);
            fRightSkeet_x = fSkeetBaseLeft + iRightSkeet_Offset;
            fRightSkeet_y = fSkeetBaseBottom;
            float fRightSkeet_speed_rnd = new Random().nextInt(6) * 0.1f;
            fRightSkeet_x_speed = 4.0f + fRightSkeet_speed_rnd;
            fRightSkeet_y_speed = 5.0f + fRightSkeet_speed_rnd;
            ChangeRightSkeetPosition();
            ShowRightSkeet();

            iTotalSkeet++;
            ChangeScoreText();
            iPanelSkeet--;
            ChangeSkeetPanelImage();

            // Every launch gives two bullets, however many the last pair left.
            iBullets = MAX_BULLETS;
            ChangeBulletsImage();

            PlayGoSound();
        }
    };

    private void ChangeLeftSkeetPosition() {
        // Moves the left clay button to the stored position; hit detection is the button's own
        // click area at that spot.
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetLeft);
        ib_skeet.setX(fLeftSkeet_x);
        ib_skeet.setY(fLeftSkeet_y);
    }

    private void ChangeRightSkeetPosition() {
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetRight);
        ib_skeet.setX(fRightSkeet_x);
        ib_skeet.setY(fRightSkeet_y);
    }

    /**
     * Sets both bullet images from iBullets; values other than 0, 1 or 2 leave the images
     * unchanged.
     */
    private void ChangeBulletsImage() {
        ImageView iv_bullets1 = findViewById(R.id.imageViewBullet1);
        ImageView iv_bullets2 = findViewById(R.id.imageViewBullet2);
        switch (iBullets) {
            case 0:
                iv_bullets1.setBackgroundResource(R.drawable.c2);
                iv_bullets2.setBackgroundResource(R.drawable.c2);
                break;
            case 1:
                iv_bullets1.setBackgroundResource(R.drawable.c2);
                iv_bullets2.setBackgroundResource(R.drawable.c1);
                break;
            case 2:
                iv_bullets1.setBackgroundResource(R.drawable.c1);
                iv_bullets2.setBackgroundResource(R.drawable.c1);
                break;
            default:
                break;
        }
    }

    private void HideLeftSkeet() {
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetLeft);
        ib_skeet.setVisibility(View.INVISIBLE);
    }

    private void ShowLeftSkeet() {
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetLeft);
        ib_skeet.setVisibility(View.VISIBLE);
    }

    private void HideRightSkeet() {
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetRight);
        ib_skeet.setVisibility(View.INVISIBLE);
    }

    private void ShowRightSkeet() {
        ImageButton ib_skeet = findViewById(R.id.imageButtonSkeetRight);
        ib_skeet.setVisibility(View.VISIBLE);
    }

    private void HideLeftSkeetHit() {
        ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitLeft);
        iv_ClayHit.setVisibility(View.INVISIBLE);
    }

    private void ShowLeftSkeetHit() {
        ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitLeft);
        iv_ClayHit.setVisibility(View.VISIBLE);
    }

    private void HideRightSkeetHit() {
        ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitRight);
        iv_ClayHit.setVisibility(View.INVISIBLE);
    }

    private void ShowRightSkeetHit() {
        ImageView iv_ClayHit = findViewById(R.id.imageViewClayHitRight);
        iv_ClayHit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the counter panel drawable for iPanelSkeet; the value must stay from 0 to 6 to index
     * the array.
     */
    private void ChangeSkeetPanelImage() {
        ImageView iv_panel = findViewById(R.id.imageViewCounterPanel);
        iv_panel.setBackgroundResource(SkeetPanelImageArray[iPanelSkeet]);
    }

    /**
     * For example, 7 hits out of 10 launched clays shows "7/10".
     */
    private void ChangeScoreText() {
        TextView tv = findViewById(R.id.textViewScore);
        tv.setText(String.format("%d/%d", iShotSkeet, iTotalSkeet));
    }

    /**
     * Restarts the shared animation on the left hit image; the right hit image uses the same
     * instance.
     */
    private void StartLeftSkeetHitAnimation() {
        final ImageView iv_ClayHitLeft = findViewById(R.id.imageViewClayHitLeft);
        iv_ClayHitLeft.startAnimation(alphaSkeetShot);
    }

    private void StartRightSkeetHitAnimation() {
        final ImageView iv_ClayHitRight = findViewById(R.id.imageViewClayHitRight);
        iv_ClayHitRight.startAnimation(alphaSkeetShot);
    }

    /**
     * Reads the size of the whole display from system resources, not the size of this activity's
     * views.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * For example, a height of 720 gives 8 ms and 1920 gives 3 ms; heights of 480 or less give 10
     * ms.
     */
    private int GetScreenMoveTime() {
        //画面の高さに応じた移動タイマー間隔(ミリ秒)
        int scY = getScreenHeight();
        if(scY <= 480) {
            return 10;
        }
        else if(scY > 480 & scY <= 768) {
            return 8;
        }
        else if(scY > 768 & scY <= 1080) {
            return 6;
        }
        else if(scY > 1080) {
            return 3;
        }
        else {
            return 10;
        }
    }

    /**
     * Releases the previous launch-sound player before creating a new one, so only one exists at a
     * time.
     */
    private void PlayGoSound() {
        //Go音再生
        if (GoPlayer != null) {
            GoPlayer.release();
            GoPlayer = null;
        }
        GoPlayer = MediaPlayer.create(this, R.raw.go);
        GoPlayer.start();
    }

    /**
     * Shots rotate over three players: the first shot uses ShotPlayer1, the second ShotPlayer2,
     * the third ShotPlayer3 and resets the index. Each slot's old player is released before it is
     * replaced.
     */
    private void PlayShotSound() {
        //弾丸発射音3重再生
        if (iShotPlayer == 0) {
            if (ShotPlayer1 != null) {
                ShotPlayer1.release();
                ShotPlayer1 = null;
            }
            ShotPlayer1 = MediaPlayer.create(this, R.raw.shoot);
            ShotPlayer1.start();
            iShotPlayer++;
        }
        else if (iShotPlayer == 1) {
            if (ShotPlayer2 != null) {
                ShotPlayer2.release();
                ShotPlayer2 = null;
            }
            ShotPlayer2 = MediaPlayer.create(this, R.raw.shoot);
            ShotPlayer2.start();
            iShotPlayer++;
        }
        else {
            if (ShotPlayer3 != null) {
                ShotPlayer3.release();
                ShotPlayer3 = null;
            }
            ShotPlayer3 = MediaPlayer.create(this, R.raw.shoot);
            ShotPlayer3.start();
            iShotPlayer = 0;
        }
    }

}
