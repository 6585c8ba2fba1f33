/*
 * Runs AndroidLauncher under Robolectric and checks its side of AdController: it hands itself to
 * GameMain, loads an interstitial on start, and its share and rate dialogs, string lookup, network
 * check and interstitial showing behave as the game expects. Each test gets a freshly set-up
 * activity and takes it down afterwards. The dialog tests click buttons of the shadow alert dialog
 * and then idle the main looper, so the handlers' work, such as starting an activity, has run
 * before the asserts.
 */
package maciek.smartball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import helpers.GameManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * The store page that both the share text and the rate dialog's web fallback use.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=maciek.smartball";

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the game and the ad
        // exist when a test begins.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /**
     * The interstitial is held in a private field named adView; reflection lets tests read it or
     * put their own in.
     */
    private Field adViewField() throws Exception {
        Field field = AndroidLauncher.class.getDeclaredField("adView");
        field.setAccessible(true);
        return field;
    }

    /**
     * Clicks a button of the newest dialog and idles the main looper so posted work has run; the
     * dialog is returned so callers can compare it with later ones.
     */
    private AlertDialog clickOnLatestDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void startsTheGameWithItselfAsAdControllerAndLoadsAnInterstitial() throws Exception {
        GameMain game = (GameMain) launcher.getApplicationListener();
        assertSame(launcher, game.getAdControler());
        assertTrue(((InterstitialAd) adViewField().get(launcher)).isLoaded());
    }

    @Test
    public void shareDialogSharesTheStoreLinkOnOkAndComesBackAfterLater() {
        // Registers an activity for a plain-text send, so the package manager has a target for the
        // share intent.
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = "org.example.share";
        share.activityInfo.name = "Share";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        GameManager.getInstance().gameData.setShared(false);

        launcher.shareDialog();
        // Later leaves shared false, so the next call must build another dialog.
        AlertDialog later = clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(launcher.getString(R.string.share_title), shadowOf(later).getTitle());
        assertEquals(launcher.getString(R.string.share_message), shadowOf(later).getMessage());
        assertFalse(GameManager.getInstance().gameData.isShared());

        launcher.shareDialog();
        AlertDialog ok = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // Different instances prove the second call built a new dialog after Later.
        assertNotSame(later, ok);
        assertTrue(GameManager.getInstance().gameData.isShared());
        // OK starts a chooser that wraps the send intent, whose text is the store page.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_PAGE, sent.getStringExtra(Intent.EXTRA_TEXT));

        // With shared now true no further dialog appears: the newest is still the OK one.
        launcher.shareDialog();
        assertSame(ok, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateDialogMarksRatedAndOpensTheStorePage() {
        GameManager.getInstance().gameData.setRated(false);
        launcher.rateDialog();
        // With no store app installed, the positive button opens the web store page.
        AlertDialog web = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(GameManager.getInstance().gameData.isRated());
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(launcher).getNextStartedActivity().getData());

        launcher.rateDialog();
        assertSame(web, ShadowAlertDialog.getLatestAlertDialog());

        // Once the store app's package is installed, the same click opens the market: address for
        // this app instead.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(launcher.getPackageManager()).installPackage(store);
        GameManager.getInstance().gameData.setRated(false);
        launcher.rateDialog();
        clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=maciek.smartball"),
                shadowOf(launcher).getNextStartedActivity().getData());
    }

    @Test
    public void loadStringGivesTheStringResourceOfThatName() {
        assertEquals(launcher.getString(R.string.play_button), launcher.loadString("play_button"));
    }

    @Test
    public void networkIsConnectedOnlyWithAConnectedActiveNetwork() {
        // Three cases: a connected active network gives true, a disconnected one false, and no
        // active network at all false as well.
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(launcher.isNetworConected());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(launcher.isNetworConected());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(launcher.isNetworConected());
    }

    @Test
    public void interstitialIsShownOnlyOnceLoaded() throws Exception {
        // A one-element array lets the anonymous listener count onAdClosed calls, which the test
        // takes as the number of shows.
        int[] shown = {0};
        InterstitialAd ad = new InterstitialAd(launcher);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        // A fresh, unloaded ad replaces the launcher's, so the first show has nothing ready.
        adViewField().set(launcher, ad);

        launcher.showInterstitial();
        assertEquals(0, shown[0]);

        // After loading, the same show call reaches the ad and the count becomes one.
        launcher.loadIntersitialAd();
        launcher.showInterstitial();
        assertEquals(1, shown[0]);
    }
}
