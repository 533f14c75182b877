/*
 * Runs a portrait-only music screen that lists eleven bundled tracks, plays the tapped one, shows
 * AdMob banner and interstitial ads, and asks for ad consent. onCreate sets things up in a fixed
 * order: the SDK is initialized and ads are requested, the playlist goes to the player view, the
 * list adapter is built from the player's own playlist so list positions match player tracks, and
 * the consent check runs last. The needsConsent flag links the stored preference to the consent
 * form callbacks and decides whether the consent flow starts on a launch. Lifecycle callbacks show
 * the interstitial on resume, post a player notification when the screen is left, and kill the
 * player on destroy.
 */
package com.britetec.myapplication;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.Toast;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerService;
import com.example.jean.jcplayer.JcPlayerView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements JcPlayerService.JcPlayerServiceListener, JcPlayerService.OnInvalidPathListener {

    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    JcPlayerView jcplayerView;
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built in gdprCreator and read later by both of its callbacks, so it is null until
     * gdprCreator has run.
     */
    ConsentForm form;
    /**
     * In-memory copy of the stored "DATA" preference; true makes gdprCaller start the consent
     * flow.
     */
    boolean needsConsent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults to true, so the consent flow in gdprCaller runs on first launch and keeps
        // running until the consent form opens and stores false.
        needsConsent = loadSavedBoolean();

        jcplayerView = findViewById(R.id.jcplayer);
        recyclerView = findViewById(R.id.recycler_view);
        mAdView = findViewById(R.id.adView);

        // Initialized with the app id before the banner and interstitial requests below are built.
        MobileAds.initialize(this, getString(R.string.appId));

        createBanner();
        createInterstial();
        initializePlaylist();
        adapterSetup();
        // Runs last, after needsConsent has been loaded from preferences.
        gdprCaller();

    }


    /**
     * Builds the fixed playlist from raw resources in display order; each entry's index becomes
     * the position the click handler uses later.
     */
    private void initializePlaylist() {
        // Create playlist
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromRaw("Alingo", R.raw.a1));
        jcAudios.add(JcAudio.createFromRaw("Bank Alert", R.raw.a2));
        jcAudios.add(JcAudio.createFromRaw("Bring it On ft. Dave Scott", R.raw.a3));
        jcAudios.add(JcAudio.createFromRaw("Collabo", R.raw.a4));
        jcAudios.add(JcAudio.createFromRaw("Forever", R.raw.a5));
        jcAudios.add(JcAudio.createFromRaw("Kidogo ft. Diamond Platnumz", R.raw.a6));
        jcAudios.add(JcAudio.createFromRaw("No One Like U", R.raw.a7));
        jcAudios.add(JcAudio.createFromRaw("Nobody Ugly", R.raw.a8));
        jcAudios.add(JcAudio.createFromRaw(" Possibility ft. 2 face Idibia", R.raw.a9));
        jcAudios.add(JcAudio.createFromRaw("Say Your Love", R.raw.a10));
        jcAudios.add(JcAudio.createFromRaw("Temptation", R.raw.a11));

        // Initialize adapter from jcAudios
        audioAdapter = new AudioAdapter(jcAudios);

        // The player keeps this list as its playlist, which adapterSetup reads back through
        // getMyPlaylist.
        jcplayerView.initPlaylist(jcAudios);
    }

    private void createBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }

    private void createInterstial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Adinterstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called from onResume, so it also runs right after onCreate, when the interstitial requested
     * in createInterstial may still be loading and the toast branch is taken.
     */
    public void showInterstial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(getApplicationContext(), "Welcome again, Enjoy :)", Toast.LENGTH_SHORT).show();
            // Requests a fresh ad only when none was shown, so closing an ad does not open the next.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInterstial();
    }


    protected void adapterSetup() {

        // Reads the player's playlist, so initializePlaylist must run first; this adapter replaces
        // the one created there.
        audioAdapter = new AudioAdapter(jcplayerView.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row position indexes the same playlist the adapter shows, e.g. tapping row 2
                // gets entry 2, the track built from a3.
                jcplayerView.playAudio(jcplayerView.getMyPlaylist().get(position));
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(audioAdapter);

        // The cast works for the default animator; with an animator that is not a
        // SimpleItemAnimator it would throw ClassCastException.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onContinueAudio() {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onTimeChanged(long l) {
    }

    @Override
    public void onCompletedAudio() {
    }

    @Override
    public void updateTitle(String s) {
    }

    @Override
    public void onPreparedAudio(String s, int i) {
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
    }


    @Override
    protected void onStop() {
        super.onStop();
        jcplayerView.createNotification(R.drawable.ic_music_note_black_24dp);
    }

    /**
     * onPause runs before onStop, so leaving the screen reaches createNotification from both
     * callbacks, and losing focus alone already posts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        jcplayerView.createNotification(R.drawable.ic_music_note_black_24dp);
    }

    @Override
    protected void onDestroy() {
        // Kills the player when the activity is destroyed, after the superclass has handled its
        // own teardown.
        super.onDestroy();
        jcplayerView.kill();
    }

    public boolean loadSavedBoolean() {
        // Same private "SAVE" file and "DATA" key as save, which is the only method here that
        // writes the flag.
        SharedPreferences save = getSharedPreferences("SAVE", MODE_PRIVATE);
        return save.getBoolean("DATA", true);
    }


    public void save(boolean needsConsent) {
        SharedPreferences save = getSharedPreferences("SAVE", MODE_PRIVATE);
        SharedPreferences.Editor savefile = save.edit();
        savefile.putBoolean("DATA", needsConsent);
        // apply writes in the background; the caller has already updated the in-memory flag, so
        // this session does not wait on the write.
        savefile.apply();

    }


    /**
     * Chains async steps: a successful info update loads the form, loading shows it, and opening
     * stores the flag. Update and form errors are ignored, with no retry until the next launch.
     */
    public void gdprCreator() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.publisher_id)};
        // The callback reads the form field when it fires, not when the listener is made, so
        // form.load() uses the form assigned further down.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                form.load();
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
        URL privacyUrl = null;
        try {
            // If the string is not a valid URL, the trace is printed and privacyUrl stays null
            // when passed to the builder.
            privacyUrl = new URL(getString(R.string.privacy_policy));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed. The flag is stored only now, so a failed update
                        // or load leaves the form to be shown again on the next launch.
                        needsConsent = false;
                        save(needsConsent);
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
    }

    public void gdprCaller() {
        // Called once per onCreate; when consent is no longer needed it only shows a greeting
        // toast.
        if (needsConsent) {
            gdprCreator();
        } else {
            Toast.makeText(getApplicationContext(), "Hello Again", Toast.LENGTH_SHORT).show();
        }

    }

}
