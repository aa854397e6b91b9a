/*
 * Home screen that shows today's date and buttons leading to three image screens, the muhurat
 * screen and store pages. Each time the activity resumes it requests an interstitial ad, and each
 * screen-opening method shows that ad once it has loaded. Opening a store page writes a flag to
 * this activity's private preferences. The "ratedalready" flag decides whether Back shows an exit
 * dialog with rate, more-apps and exit buttons or closes at once. The dialog's buttons are handled
 * by this activity's onClick.
 */
package com.bb.hindicalender;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bb.hindicalender.muhurat.MuhuratActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class HomeActivity extends Activity implements View.OnClickListener {
    public Button button1, button2, button3, button4, button5, button6;
    /**
     * Null until a load callback delivers an ad, and cleared again when a load fails. It is
     * replaced whenever a later load completes.
     */
    private InterstitialAd interstitialAd ;

    public static String encodedString= "UXVUHIUHVKVF" ;
    /**
     * Created in onCreate; its layout is set again on every Back press that shows it.
     */
    private Dialog exitDialog;
    private Boolean adRequired = false;
    private String logTag ="BB";

    /**
     * Returns true only when startActivity does not throw ActivityNotFoundException, and only then
     * writes the flag with a synchronous commit. False tells the caller that no app took the
     * intent, so it can show a toast.
     */
    private boolean launchMoreApps(Intent intent) {
        try{
            startActivity(intent);
            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            prefs.edit()
                    .putString("moreApps", "yes")
                    .commit();
            return true;

        }catch(ActivityNotFoundException e){
            return false;
        }

    }
    /**
     * Sets "ratedalready" as soon as a store page opens, whether or not the user then rates. Once
     * it is set, onBackPressed closes the screen without the exit dialog.
     */
    private boolean launchRateApp(Intent intent) {
        try {
            startActivity(intent);
            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            prefs.edit()
                    .putString("ratedalready", "yes")
                    .commit();
            return true;
        }catch(ActivityNotFoundException e){
            return false;
        }
    }
    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Loading is asynchronous, so interstitialAd can still be null when a button is pressed, and
     * that screen then opens without an ad.
     */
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

    public void openFullImage() {
        Intent i = new Intent(this.getApplicationContext(), FullImage.class);
        startActivity(i);
        // The ad is shown after the new activity has been started, with this activity passed as
        // its host.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
    public void openFullImageF() {
        Intent i = new Intent(this.getApplicationContext(), FullImageF.class);
        startActivity(i);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
    public void openFullImageH() {
        Intent i = new Intent(this.getApplicationContext(), FullImageH.class);
        startActivity(i);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
    public void openMuhurat() {
        Intent i = new Intent(this.getApplicationContext(), MuhuratActivity.class);
        startActivity(i);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
    @Override
    public void onBackPressed() {
        // Each id must exist in close_window, or findViewById returns null and setOnClickListener
        // throws.
        int [] ids = {R.id.exit, R.id.moreApps, R.id.rateApp};
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        String ratedAlready = prefs.getString("ratedalready", null);
        // Ask users who have not rated yet before leaving
        if (ratedAlready == null) {
            exitDialog.setContentView(R.layout.close_window);
            exitDialog.show();
            // Listeners are attached again each time because setContentView inflates fresh
            // buttons. Every tap then reaches this class's onClick.
            for (int i = 0, l = ids.length; i < l; i++) {
                Button b = exitDialog.findViewById(ids[i]);
                b.setOnClickListener(this);
            }
            // Applied after the first show, this widens the dialog to the full screen width and
            // fits its height to its content.
            exitDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            exitDialog.show();
        } else {
            finish();
        }
    }


    /**
     * Handles only the exit dialog's buttons, because the home buttons have their own listeners.
     * Rating first tries the market scheme, then the https page, and shows a toast only if both
     * fail.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (id == R.id.exit) {
                exitDialog.dismiss();
                finish();
            }else if(id==R.id.moreApps) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                if(!launchMoreApps(intent)){
                    Toast.makeText(getBaseContext(),
                    "Currently More apps not available.Visit again",
                    Toast.LENGTH_SHORT).show();
                }
            }else if(id==R.id.rateApp){
                intent.setData(Uri.parse("market://details?id=com.bb.hindicalender"));
                if(!launchRateApp(intent)){
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bb.hindicalender"));
                    if(!launchRateApp(intent)){
                        Toast.makeText(getBaseContext(),
                                "Could not open Android market, please install the app from playstore.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure while handling a dialog button closes the dialog and the screen.
            exitDialog.dismiss();
            finish();
        }
    }

    /**
     * Window features must be requested before any content is set, so both calls come before
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog=new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4=findViewById(R.id.button4);
        button5=findViewById(R.id.button5);
        button6=findViewById(R.id.button6);
        TextView dateView = findViewById(R.id.date);
        // The pattern gives the full month name, the day without a leading zero, a four-digit year
        // and a trailing space. The month name follows the device locale.
        CharSequence currentDate = DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        dateView.setText("Today : "+currentDate);

        // button1, button4 and button6 open FullImage, FullImageH and FullImageF, and button5
        // opens the muhurat screen.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adRequired=false;
                openFullImage();

            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adRequired=true;
                openFullImageH();

            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adRequired=true;
                openFullImageF();

            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               openMuhurat();

            }
        });


        // Uses the same two-step store launch as the dialog's rate button. Using it also
        // suppresses the exit dialog on later Back presses.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.bb.hindicalender"));
                if(!launchRateApp(intent)){
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bb.hindicalender"));
                    if(!launchRateApp(intent)){
                        Toast.makeText(getBaseContext(),
                                "Could not open Android market, please install the app from playstore.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                if(!launchMoreApps(intent)){
                    Toast.makeText(getBaseContext(),
                            "Currently More apps not available.Visit again",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * action_settings is reported as handled but does nothing else.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including coming back from the image screens, so
        // a new ad is requested each time.
        loadInterstitialAd();
    }
}
