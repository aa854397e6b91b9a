/*
 * Checks the muhurat screen against the dates shipped in its database. setUp reaches
 * MuhuratActivity the way a user does: it clicks the home screen's muhurat button and builds the
 * activity from the intent that click recorded. Tests press views by id, read the title texts and
 * rebuild the list rows through the adapter. Interstitial shows are counted from their log tag,
 * relative to a count read before the test acts. The last test queries MuhuratDatabase directly.
 */
package com.bb.hindicalender.muhurat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bb.hindicalender.HomeActivity;
import com.bb.hindicalender.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import data.Muhurat;
import data.MuhuratDatabase;

@RunWith(RobolectricTestRunner.class)
public class MuhuratActivityTest {
    private MuhuratActivity muhurat;

    @Before
    public void setUp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.button5.performClick();
        // Building from the recorded intent passes along whatever extras the home screen sets.
        muhurat = Robolectric.buildActivity(MuhuratActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) muhurat.findViewById(id)).getText().toString();
    }

    private void press(int id, int times) {
        for (int i = 0; i < times; i++) {
            muhurat.findViewById(id).performClick();
        }
    }

    /** The rows the list shows, each bound as the RecyclerView binds it. */
    private List<String> rows() {
        RecyclerView list = muhurat.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding a holder per position runs the adapter's own code, so every
            // position is read, not only those a laid-out list would show.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
        }
        return rows;
    }

    private static List<Integer> days(List<Muhurat> muhurats) {
        List<Integer> days = new ArrayList<>();
        for (Muhurat muhurat : muhurats) {
            days.add(muhurat.day);
        }
        return days;
    }

    private int showsOfInterstitial() {
        // Each show adds one log entry under this tag.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void opensPast2024OnTheLastMonthWithMarriageDatesAndBanner() {
        // The screen is expected to open on the last month the data covers only once 2024 is over,
        // so this guard fails plainly in any earlier year.
        assertTrue(Calendar.getInstance().get(Calendar.YEAR) > 2024);
        assertEquals("दिसंबर - 2024", text(R.id.title));
        assertEquals(muhurat.getString(R.string.vivah_muhurat), text(R.id.muhuratTitle));
        assertEquals(8, rows().size());
        // The next arrow is hidden on the last month.
        assertEquals(View.INVISIBLE, muhurat.findViewById(R.id.tv_next).getVisibility());
        FrameLayout ads = muhurat.findViewById(R.id.adView_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void typeButtonsSwitchHeadingAndDates() {
        // From December 2024, 23 steps back reach January 2023 and 14 steps forward reach March
        // 2024.
        press(R.id.tv_previous, 23);
        press(R.id.tv_next, 14);
        assertEquals("मार्च - 2024", text(R.id.title));
        press(R.id.gruha, 1);
        assertEquals(muhurat.getString(R.string.gruha_muhurat), text(R.id.muhuratTitle));
        assertEquals(Arrays.asList("2 मार्च 2024", "6 मार्च 2024", "11 मार्च 2024", "15 मार्च 2024",
                "16 मार्च 2024", "27 मार्च 2024", "29 मार्च 2024", "30 मार्च 2024"), rows());
        press(R.id.property, 1);
        assertEquals(muhurat.getString(R.string.property_muhurat), text(R.id.muhuratTitle));
        assertEquals(Arrays.asList("1 मार्च 2024", "29 मार्च 2024"), rows());
        press(R.id.vehicle, 1);
        assertEquals(muhurat.getString(R.string.vehicle_muhurat), text(R.id.muhuratTitle));
        assertEquals(Arrays.asList("1 मार्च 2024", "15 मार्च 2024", "29 मार्च 2024"), rows());
        press(R.id.vivah, 1);
        assertEquals(muhurat.getString(R.string.vivah_muhurat), text(R.id.muhuratTitle));
        // The list returns to the ten vivah dates of March 2024.
        assertEquals(10, rows().size());
    }

    @Test
    public void arrowsKeepTheTypeStopAtBothEndsAndTryTheAdEveryFourthPress() {
        // Read first because the click in setUp may already have logged a show.
        int shows = showsOfInterstitial();
        press(R.id.gruha, 1);
        // 23 presses reach January 2023, the first month; the 24th checks that the screen stays
        // there.
        press(R.id.tv_previous, 24);
        assertEquals("जनवरी - 2023", text(R.id.title));
        assertEquals(Arrays.asList("25 जनवरी 2023", "26 जनवरी 2023", "27 जनवरी 2023", "30 जनवरी 2023"), rows());
        assertEquals(View.INVISIBLE, muhurat.findViewById(R.id.tv_previous).getVisibility());
        assertEquals(View.VISIBLE, muhurat.findViewById(R.id.tv_next).getVisibility());
        // 23 presses reach December 2024 again and the 24th must not pass it. Gruha stays selected
        // throughout.
        press(R.id.tv_next, 24);
        assertEquals("दिसंबर - 2024", text(R.id.title));
        assertEquals(Arrays.asList("5 दिसंबर 2024", "11 दिसंबर 2024"), rows());
        assertEquals(View.VISIBLE, muhurat.findViewById(R.id.tv_previous).getVisibility());
        assertEquals(View.INVISIBLE, muhurat.findViewById(R.id.tv_next).getVisibility());
        // 48 arrow presses, at one show per fourth press, give the 12 counted here.
        assertEquals(shows + 12, showsOfInterstitial());
    }

    @Test
    public void closesWithAMessageWhenTheDatesCannotBeOpened() throws IOException {
        // The database file lives in this folder; the steps below put a plain file where the
        // folder was.
        File databases = muhurat.getDatabasePath("muhurat.db").getParentFile();
        for (File file : databases.listFiles()) {
            file.delete();
        }
        databases.delete();
        // Now muhurat.db cannot exist, mkdirs fails and opening the output stream throws.
        // MuhuratDatabase then deletes the partial file and rethrows, and the activity must toast
        // and finish.
        databases.createNewFile();
        MuhuratActivity broken = Robolectric.buildActivity(MuhuratActivity.class).setup().get();
        assertTrue(broken.isFinishing());
        assertEquals("Muhurat dates are not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeFinishes() {
        press(R.id.iv_muhurat_close, 1);
        assertTrue(muhurat.isFinishing());
    }

    @Test
    public void backFinishesThenShowsTheInterstitialOnce() {
        int shows = showsOfInterstitial();
        muhurat.onBackPressed();
        // The second press must not show the ad again.
        muhurat.onBackPressed();
        assertTrue(muhurat.isFinishing());
        assertEquals(shows + 1, showsOfInterstitial());
    }

    @Test
    public void queryFiltersByTypeMonthAndYear() throws IOException {
        MuhuratDatabase database = new MuhuratDatabase(muhurat);
        // Month and year are bound as strings, and the type must match the stored text as
        // "Property" and "Vehicle" do. The same month gives different days in 2023 and 2024.
        assertEquals(Arrays.asList(7, 13), days(database.getMuhurats("4", "Property", "2023")));
        assertEquals(Arrays.asList(12, 25), days(database.getMuhurats("4", "Property", "2024")));
        assertEquals(Arrays.asList(12, 26), days(database.getMuhurats("4", "Vehicle", "2024")));
        // A month with no rows gives an empty list, not null.
        assertEquals(Arrays.asList(), days(database.getMuhurats("5", "Property", "2024")));
    }
}
