/*
 * Lists muhurat dates of one kind for one month, within the 24 months of 2023 and 2024.
 * monthOffset is the single position. Year and monthIndex are always derived from it: an offset
 * above 11 means 2024, and offset % 12 gives the month. Each arrow press or kind button queries
 * MuhuratDatabase with the month number 1–12 as text, a kind name and the year as text, then
 * installs a new adapter on the RecyclerView. The chosen kind lives in the static
 * MuhuratType.current, which the month-changing methods read. A banner ad sits in a container, and
 * an interstitial appears on every fourth month change or on the first Back press if none has been
 * shown yet.
 */
package com.bb.hindicalender.muhurat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bb.hindicalender.R;
import com.google.android.gms.ads.MobileAds;

import data.Muhurat;
import data.MuhuratAdapter;
import data.MuhuratDatabase;
import data.MuhuratType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MuhuratActivity extends AppCompatActivity implements View.OnClickListener {
    // counts month changes; every fourth one shows the interstitial
    private static int navigationCount;
    public Calendar calendar;
    /**
     * Loaded from R.array.hindi_months and indexed by monthIndex 0–11, so it needs at least 12
     * entries.
     */
    private String[] monthNames;
    private int year;
    private int monthIndex;
    // months counted from January 2023, kept between 0 and 23
    private int monthOffset;
    private TextView titleView, muhuratTitleView, previousButton;
    private TextView nextButton;

    private ImageView closeButton;
    private Button vivahButton, gruhaButton, propertyButton, vehicleButton;
    private List<Object> pendingItems = new ArrayList<>();
    private List<Muhurat> muhuratItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private MuhuratAdapter adapter;
    private MuhuratDatabase muhuratRepository;
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainer;
    private InterstitialAd interstitialAd ;
    /**
     * Stays 1 until an interstitial has been shown in this activity, whether from navigation or
     * from Back.
     */
    private int adPending = 1;
    private String logTag="BB";

    /**
     * Used only in onCreate to hide the next arrow; nextMonth repeats the same bound inline.
     */
    private boolean hasReachedEnd() {
        return monthOffset >= 23;
    }

    private boolean isAtStart() {
        return monthOffset <= 0;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 3.0 gives 360 dp, and the ads SDK chooses the banner height for that width.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * adView must already be created with its unit id set, and the size is set before loadAd.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private void loadInterstitialAd(){
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID",new AdRequest
                .Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(logTag, loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i(logTag, "onAdLoaded");

            }
        });
    }
    /**
     * Clearing adPending ensures a later back press does not show a second ad. If nothing has
     * loaded, nothing is shown and adPending stays 1. An ad shows once, so the next one is loaded.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            adPending = 0;
            interstitialAd.show(this);
            interstitialAd = null;
            loadInterstitialAd();
        }
    }

    /**
     * Stores the type first, then switches on MuhuratType.current rather than on the argument. A
     * stored value outside 0–3 leaves the header unchanged.
     */
    public void updateTitle(int type) {
        MuhuratType.setCurrent(type);
        switch (MuhuratType.current) {
            case 0: // vivah
                muhuratTitleView.setText(getResources().getString(R.string.vivah_muhurat));
                break;
            case 1: // gruha
                muhuratTitleView.setText(getResources().getString(R.string.gruha_muhurat));
                break;
            case 2: // property
                muhuratTitleView.setText(getResources().getString(R.string.property_muhurat));
                break;
            case 3: // vehicle
                muhuratTitleView.setText(getResources().getString(R.string.vehicle_muhurat));

        }

    }


    /**
     * For example, offset 11 becomes 12, giving year 2024, monthIndex 0 and monthId 1. At offset
     * 23 the clamp keeps December 2024, and that month is reloaded.
     */
    public void nextMonth() {
        monthOffset++;

        if (monthOffset > 23) {
            monthOffset = 23;
        }

        year = (monthOffset > 11) ? 2024:2023;
        monthIndex = monthOffset % 12;

        updateMonthTitle();


        int monthId = monthIndex + 1;
        // If the stored kind is outside 0–3, no case matches and the previous list is shown again.
        switch (MuhuratType.current) {
            case 0:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Marriage",year+ "");
                break;
            case 1:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Griha",year+ "");
                break;
            case 2:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Property",year+ "");
                break;
            case 3:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Vehicle",year+ "");

        }
        // A new adapter is built for every change instead of updating the old one, because the
        // adapter also receives the year.
        adapter = new MuhuratAdapter(muhuratItems, this,year+"");
        recyclerView.setAdapter(adapter);

        if (monthOffset >= 23) {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, offset 12 becomes 11, giving year 2023, monthIndex 11 and monthId 12.
     * Afterwards the offset is at most 22, so the next arrow is always shown.
     */
    public void previousMonth() {
        monthOffset--;

        if (monthOffset < 0) {
            monthOffset = 0;
        }

        year = (monthOffset > 11) ? 2024 : 2023;
        monthIndex = monthOffset % 12;
        updateMonthTitle();


        int monthId = monthIndex + 1;
        switch (MuhuratType.current) {
            case 0:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Marriage",year+ "");
                break;
            case 1:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Griha",year+ "");
                break;
            case 2:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Property",year+ "");
                break;
            case 3:
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Vehicle",year+ "");

        }
        adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
        recyclerView.setAdapter(adapter);

        if (monthOffset <= 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Produces, for example, monthNames[11] + " - 2023" for offset 11.
     */
    public void updateMonthTitle() {
        String title = monthNames[monthIndex] + " - " + year;
        titleView.setText(title);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity first, and the interstitial is then
        // shown over it.
        super.onBackPressed();
        if (adPending == 1) {
            showInterstitialAd();
        }
    }


    /**
     * The counter is static, so its count carries over between openings of this screen in the same
     * process. It is reset on the fourth press even when no ad has loaded, so the next chance
     * comes four presses later. Presses at the ends still count, even though the month does not
     * change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                navigationCount++;
                if(navigationCount == 4) {
                    navigationCount = 0;
                    showInterstitialAd();
                }
                previousMonth();
                return;
            case R.id.tv_next:
                navigationCount++;
                if(navigationCount == 4) {
                    navigationCount = 0;
                    showInterstitialAd();
                }

                nextMonth();
                return;
            case R.id.iv_muhurat_close:
                // finish() does not end this method, so the marriage list is reloaded while the
                // screen closes.
                finish();
                // falls through to the vivah case
            case R.id.vivah:
                // The kind buttons change only the kind and keep the current month and year.
                updateTitle(0);
                int monthId = monthIndex + 1;
                muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Marriage",year+ "");
                adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
                recyclerView.setAdapter(adapter);
                return;
            case R.id.gruha:
                updateTitle(1);
                int monthId1 = monthIndex + 1;
                muhuratItems = muhuratRepository.getMuhurats(monthId1 + "", "Griha",year+ "");
                adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
                recyclerView.setAdapter(adapter);
                return;
            case R.id.property:
                updateTitle(2);
                int monthId2 = monthIndex + 1;
                muhuratItems = muhuratRepository.getMuhurats(monthId2 + "", "Property",year+ "");
                adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
                recyclerView.setAdapter(adapter);
                return;
            case R.id.vehicle:
                updateTitle(3);
                int monthId3 = monthIndex + 1;
                muhuratItems = muhuratRepository.getMuhurats(monthId3 + "", "Vehicle",year+ "");
                adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
                recyclerView.setAdapter(adapter);
                return;

        }


    }

    /**
     * The database is opened before any ads or views are set up. If it fails, the early return
     * leaves every later field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_muhurat);
        // Without the database there is nothing to list, so the screen closes with a message.
        try {
            muhuratRepository = new MuhuratDatabase(this);
            Log.d("tag1:", "" + muhuratRepository);

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "Muhurat dates are not available.",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The ads below are requested right away, without waiting for this empty completion
        // callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.adView_container);
        adView = new com.google.android.gms.ads.AdView(this);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adContainer.addView(adView);
        loadBannerAd();
        loadInterstitialAd();
        // The screen always opens on the first kind, matching the "Marriage" query made further
        // down.
        MuhuratType.setCurrent(0);
        calendar = Calendar.getInstance();
        monthIndex = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // The offset is derived from today's date. For example, May 2024 gives monthIndex 4 and
        // offset 16. A date outside 2023 and 2024 opens on the nearest month that can be reached.
        monthOffset = Math.max(0, Math.min(23, (year - 2023) * 12 + monthIndex));
        // These lines recompute year and monthIndex from the clamped offset. Without them, a date
        // outside 2023–2024 would put an unreachable month in the title.
        year = (monthOffset > 11) ? 2024 : 2023;
        monthIndex = monthOffset % 12;
        monthNames = getResources().getStringArray(R.array.hindi_months);
        View view = findViewById(R.id.navigator_calendar);
        titleView = view.findViewById(R.id.title);
        String title = monthNames[monthIndex] + " - " + year;
        titleView.setText(title);
        previousButton = view.findViewById(R.id.tv_previous);
        previousButton.setVisibility(View.VISIBLE);
        previousButton.setOnClickListener(this);
        // At offset 0 there is no earlier month, so the previous arrow is hidden.
        if (isAtStart()) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        nextButton = view.findViewById(R.id.tv_next);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
        if (hasReachedEnd()) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        muhuratTitleView = findViewById(R.id.muhuratTitle);
        closeButton = findViewById(R.id.iv_muhurat_close);
        closeButton.setOnClickListener(this);
        vivahButton = findViewById(R.id.vivah);
        vivahButton.setOnClickListener(this);

        gruhaButton = findViewById(R.id.gruha);
        gruhaButton.setOnClickListener(this);

        propertyButton = findViewById(R.id.property);
        propertyButton.setOnClickListener(this);

        vehicleButton = findViewById(R.id.vehicle);
        vehicleButton.setOnClickListener(this);

        // The list shows nothing until a layout manager is set, so one is attached here.
        recyclerView = findViewById(R.id.recycler_view);
        int monthId = monthIndex + 1;
        muhuratItems = muhuratRepository.getMuhurats(monthId + "", "Marriage",year+ "");
        adapter = new MuhuratAdapter(muhuratItems, this,year+ "");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Sets the header for the kind chosen above.
        updateTitle(MuhuratType.current);
    }

    @Override
    protected void onDestroy() {
        // adView is still null when onCreate returned early after the database failed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
