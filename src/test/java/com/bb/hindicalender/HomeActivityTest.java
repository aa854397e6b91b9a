/*
 * Drives HomeActivity under Robolectric and checks what each button, the back key and the menu do.
 * Each test starts from a freshly built, resumed activity. A click is followed by reading the next
 * intent Robolectric recorded, and the activity's private preferences show whether the rate and
 * more-apps choices were remembered. Store links are checked twice: once with intents recorded
 * unresolved, and once with Robolectric rejecting intents that nothing handles, which is how the
 * fallback and failure paths are reached.
 */
package com.bb.hindicalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bb.hindicalender.muhurat.MuhuratActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String MARKET = "market://details?id=com.bb.hindicalender";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.bb.hindicalender";
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    private HomeActivity home;

    @Before
    public void setUp() {
        // setup() runs create, start, resume and visible, so the buttons and the date text exist
        // before any test touches them.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private SharedPreferences prefs() {
        // getPreferences reads the file private to this activity, where the rated and more-apps
        // flags are stored.
        return home.getPreferences(Activity.MODE_PRIVATE);
    }

    private Intent click(View view) {
        view.performClick();
        // Returns null when the click started nothing. It also takes the intent off the queue, so
        // a later call sees only later starts.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertShowsImage(Intent intent, Class<? extends FullImage> screen, int image) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target screen from the same intent, so the check covers what that screen
        // shows, not only where the intent points.
        ViewGroup content = Robolectric.buildActivity(screen, intent).setup().get()
                .findViewById(android.R.id.content);
        ImageView view = (ImageView) content.getChildAt(0);
        // Compares the resource id the drawable was created from, which tells the calendar,
        // holidays and festivals images apart.
        assertEquals(image, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTodaysDate() {
        // The trailing space and the default locale match the text the activity is expected to
        // set.
        String today = new SimpleDateFormat("MMMM d, yyyy ").format(new Date());
        assertEquals("Today : " + today, ((TextView) home.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertShowsImage(click(home.button1), FullImage.class, R.drawable.calendar);
        assertShowsImage(click(home.button4), FullImageH.class, R.drawable.holidays);
        assertShowsImage(click(home.button6), FullImageF.class, R.drawable.festivals);
        assertEquals(MuhuratActivity.class.getName(), click(home.button5).getComponent().getClassName());
    }

    @Test
    public void rateAppOpensMarketPageAndRemembers() {
        Intent intent = click(home.button2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MARKET, intent.getDataString());
        assertEquals("yes", prefs().getString("ratedalready", null));
    }

    @Test
    public void rateAppFallsBackToWebPage() {
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // Only the web intent is registered, so the market link fails and the web page must be
        // opened instead.
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), new ResolveInfo());
        assertEquals(WEB, click(home.button2).getDataString());
        assertEquals("yes", prefs().getString("ratedalready", null));
    }

    @Test
    public void moreAppsOpensDeveloperPageAndRemembers() {
        assertEquals(DEVELOPER, click(home.button3).getDataString());
        assertEquals("yes", prefs().getString("moreApps", null));
    }

    @Test
    public void storeLinksToastAndRememberNothingWhenNothingOpensThem() {
        // Nothing is registered here, so both store intents fail; the toasts and the unset flags
        // show that a failed start is not remembered.
        shadowOf(home.getApplication()).checkActivities(true);
        home.button2.performClick();
        assertEquals("Could not open Android market, please install the app from playstore.",
                ShadowToast.getTextOfLatestToast());
        home.button3.performClick();
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("ratedalready", null));
        assertNull(prefs().getString("moreApps", null));
    }

    @Test
    public void backAsksBeforeLeavingUntilRated() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // click works for dialog views too, since it reads started intents from the activity's
        // shadow.
        assertEquals(DEVELOPER, click(dialog.findViewById(R.id.moreApps)).getDataString());
        assertEquals(MARKET, click(dialog.findViewById(R.id.rateApp)).getDataString());
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backJustFinishesOnceRated() {
        // Rating first stores the flag that lets back finish without asking.
        home.button2.performClick();
        home.onBackPressed();
        // Robolectric clears its dialog record between tests, so null means this back press showed
        // no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuHasSettings() {
        Menu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void interstitialShowsAfterOpeningAScreen() {
        home.button1.performClick();
        // Each interstitial show is logged under this tag, and opening one screen must give
        // exactly one.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
