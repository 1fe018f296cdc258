/*
 * Shows a multiple-choice quiz for one computer-science subject, one question at a time, and
 * remembers per subject where the user stopped. onCreate reads the "subject" extra, sets the
 * title, has getQuestions parse that subject's array from the bundled csmcqs.json asset (through
 * loadJSONFromAsset) into formList, then restores the saved 1-based position from the "SaveData"
 * preferences and calls assignData. The Next and Previous handlers read the current number back
 * from tvQn, step it, map the title back to the subject key, clear answer highlighting, save the
 * new number and call assignData again. Show Answer bolds and ticks the option named by answer.
 * All three buttons do nothing but show a Snackbar while offline, and moving onto every tenth
 * question shows an interstitial ad if one has loaded.
 */
package com.lanvivo.asif.compscmcqs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GK extends AppCompatActivity {

    /**
     * The question and option TextViews are bound in assignData, not in onCreate, so they stay
     * null until assignData has run once; the button handlers depend on that.
     */
    TextView tvQn, tvQuestion, tvA, tvB, tvC, tvD, tvAns, tvTotal;
    Button btnNext, btnPrevious, btnShowAns;
    /**
     * Letter of the correct option for the question on screen, set by assignData and read by Show
     * Answer, which trims and upper-cases it before matching A to D.
     */
    String answer;
    ImageView imgTickA, imgTickB, imgTickC, imgTickD;
    /**
     * One map per parsed question in asset order, with keys qno, question, a, b, c, d and answer;
     * displayed position n lives at index n - 1. getQuestions only appends to it.
     */
    ArrayList<HashMap<String, String>> formList = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the map most recently built by getQuestions; a new map is created for each question,
     * so list entries are never shared.
     */
    HashMap<String, String> m_li;
    boolean flag = true;

    /**
     * Facebook banner created in code and placed into banner_container.
     */
    private AdView adView;
    /**
     * AdMob banner declared in the layout and bound by id.
     */
    private com.google.android.gms.ads.AdView mAdViewAdmob;
    private LinearLayout adView1;

    private NativeAd nativeAd;

    /**
     * Loaded once in onCreate and shown only when navigation lands on a multiple of ten and
     * isAdLoaded reports true.
     */
    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;

    /**
     * Releases the Facebook banner and interstitial before the activity is torn down; both null
     * checks cover a destroy that happens before onCreate assigned them.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gk);
        // Add admob banner
        mAdViewAdmob = findViewById(R.id.adView);

        // A default request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdViewAdmob.loadAd(adRequest);

        // Banner height is fixed at 50dp by the chosen AdSize.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        // Requested once here; no reload happens after it is shown.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();


        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnShowAns = findViewById(R.id.btnshowans);
        imgTickA = findViewById(R.id.imgatick);
        imgTickB = findViewById(R.id.imgbtick);
        imgTickC = findViewById(R.id.imgctick);
        imgTickD = findViewById(R.id.imgdtick);
        // The launching intent must carry a "subject" string extra.
        Bundle b = getIntent().getExtras();
        String subject = b.getString("subject");

        // Each subject's last viewed question number is stored here as a string, keyed by the
        // short subject code.
        SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // The extra is matched after trimming and upper-casing, so "ai" and " AI " both select the
        // first case; a code matching no case leaves formList empty and assignData uncalled.
        switch (subject.trim().toUpperCase()) {
            // Each case sets the title, loads questions, then resumes: a stored "7" calls
            // assignData(7) and shows list index 6, while nothing stored gives 0, which assignData
            // treats as the first question.
            case "AI":
                setTitle("Artificial Intelligence");
                getQuestions("AI");
                String aiResult = pref.getString("AI", "");
                int aiPosition = 0;
                // Integer.parseInt throws on non-numeric text, so this key should only ever hold
                // numbers written by the navigation handlers.
                if (!aiResult.trim().equals("") && aiResult != null) {
                    aiPosition = Integer.parseInt(aiResult);
                }
                assignData(aiPosition);
                break;
            case "DB":
                setTitle("Databases");
                getQuestions("DB");
                String dbResult = pref.getString("DB", "");
                int dbPosition = 0;
                if (!dbResult.trim().equals("") && dbResult != null) {
                    dbPosition = Integer.parseInt(dbResult);
                }
                assignData(dbPosition);
                break;
            case "OS":
                setTitle("Operating System");
                getQuestions("OS");
                String osResult = pref.getString("OS", "");
                int osPosition = 0;
                if (!osResult.trim().equals("") && osResult != null) {
                    osPosition = Integer.parseInt(osResult);
                }
                assignData(osPosition);
                break;
            case "NW":
                setTitle("Networking");
                getQuestions("NW");
                String nwResult = pref.getString("NW", "");
                int nwPosition = 0;
                if (!nwResult.trim().equals("") && nwResult != null) {
                    nwPosition = Integer.parseInt(nwResult);
                }
                assignData(nwPosition);
                break;
            case "SE":
                setTitle("Software Engineering");
                getQuestions("SE");
                String seResult = pref.getString("SE", "");
                int sePosition = 0;
                if (!seResult.trim().equals("") && seResult != null) {
                    sePosition = Integer.parseInt(seResult);
                }
                assignData(sePosition);
                break;
            // The "CG" extra uses "GR" both as the JSON array name and as the preference key,
            // matching the "COMPUTER GRAPHICS" to "GR" mapping in the handlers so the saved
            // position is found again.
            case "CG":
                setTitle("Computer Graphics");
                getQuestions("GR");
                String grResult = pref.getString("GR", "");
                int grPosition = 0;
                if (!grResult.trim().equals("") && grResult != null) {
                    grPosition = Integer.parseInt(grResult);
                }
                assignData(grPosition);
                break;
            case "DS":
                setTitle("Data Structure");
                getQuestions("DS");
                String dsResult = pref.getString("DS", "");
                int dsPosition = 0;
                if (!dsResult.trim().equals("") && dsResult != null) {
                    dsPosition = Integer.parseInt(dsResult);
                }
                assignData(dsPosition);
                break;
            case "CA":
                setTitle("Computer Architecture");
                getQuestions("CA");
                String caResult = pref.getString("CA", "");
                int caPosition = 0;
                if (!caResult.trim().equals("") && caResult != null) {
                    caPosition = Integer.parseInt(caResult);
                }
                assignData(caPosition);
                break;
            case "DM":
                setTitle("Discrete Math");
                getQuestions("DM");
                String dmResult = pref.getString("DM", "");
                int dmPosition = 0;
                if (!dmResult.trim().equals("") && dmResult != null) {
                    dmPosition = Integer.parseInt(dmResult);
                }
                assignData(dmPosition);
                break;
            case "MP":
                setTitle("Microprocessor");
                getQuestions("MP");
                String mpResult = pref.getString("MP", "");
                int mpPosition = 0;
                if (!mpResult.trim().equals("") && mpResult != null) {
                    mpPosition = Integer.parseInt(mpResult);
                }
                assignData(mpPosition);
                break;
        }


        // Moves back one question; the network check runs before any state changes.
        btnPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!isNetworkAvailable()) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.offwhite));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                    return;
                }
                // The current position is read from the displayed "qno" field of the JSON entry,
                // not from a stored index, so the arithmetic relies on those values being 1-based
                // positions in list order.
                String TextNo = tvQn.getText().toString();
                int qno = Integer.parseInt(TextNo);

                qno = qno - 1;
                // Example: on question 1, qno becomes 0 and nothing happens; on question 11 it
                // becomes 10, so the interstitial shows if loaded and question 10 is displayed.
                if (qno > 0) {
                    if (qno % 10 == 0) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    // The title is the only record of the current subject, so it is mapped back to
                    // the same short key used in onCreate; these strings must match the setTitle
                    // texts exactly, otherwise the full title becomes the preference key.
                    String subject = getTitle().toString().trim();
                    switch (subject.toUpperCase().trim()) {
                        case "ARTIFICIAL INTELLIGENCE":
                            subject = "AI";
                            break;
                        case "DATABASES":
                            subject = "DB";
                            break;
                        case "OPERATING SYSTEM":
                            subject = "OS";
                            break;
                        case "NETWORKING":
                            subject = "NW";
                            break;
                        case "SOFTWARE ENGINEERING":
                            subject = "SE";
                            break;
                        case "COMPUTER GRAPHICS":
                            subject = "GR";
                            break;
                        case "DATA STRUCTURE":
                            subject = "DS";
                            break;
                        case "COMPUTER ARCHITECTURE":
                            subject = "CA";
                            break;
                        case "DISCRETE MATH":
                            subject = "DM";
                            break;
                        case "MICROPROCESSOR":
                            subject = "MP";
                            break;
                    }
                    // Clears any highlighting left by Show Answer so the new question starts
                    // unrevealed.
                    imgTickA.setVisibility(View.INVISIBLE);
                    imgTickB.setVisibility(View.INVISIBLE);
                    imgTickC.setVisibility(View.INVISIBLE);
                    imgTickD.setVisibility(View.INVISIBLE);

                    tvA.setTypeface(Typeface.DEFAULT);
                    tvB.setTypeface(Typeface.DEFAULT);
                    tvC.setTypeface(Typeface.DEFAULT);
                    tvD.setTypeface(Typeface.DEFAULT);

                    // apply writes in the background; the next launch of this subject resumes at
                    // qno.
                    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(subject.trim(), "" + qno);
                    editor.apply();

                    // Shows list index qno - 1 and refreshes answer.
                    assignData(qno);
                }


            }
        });
        // Reveals the answer for the question on screen without changing the position or saved
        // data.
        btnShowAns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isNetworkAvailable()) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.offwhite));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                    return;
                }
                // Each case bolds one option and shows its tick while resetting the other three,
                // so repeated clicks give the same result; an answer other than A to D changes
                // nothing.
                switch (answer.trim().toUpperCase()) {
                    case "A":
                        tvA.setTypeface(Typeface.DEFAULT_BOLD);
                        tvB.setTypeface(Typeface.DEFAULT);
                        tvC.setTypeface(Typeface.DEFAULT);
                        tvD.setTypeface(Typeface.DEFAULT);
                        imgTickA.setVisibility(View.VISIBLE);
                        imgTickB.setVisibility(View.INVISIBLE);
                        imgTickC.setVisibility(View.INVISIBLE);
                        imgTickD.setVisibility(View.INVISIBLE);
                        break;
                    case "B":
                        tvA.setTypeface(Typeface.DEFAULT);
                        tvB.setTypeface(Typeface.DEFAULT_BOLD);
                        tvC.setTypeface(Typeface.DEFAULT);
                        tvD.setTypeface(Typeface.DEFAULT);
                        imgTickA.setVisibility(View.INVISIBLE);
                        imgTickB.setVisibility(View.VISIBLE);
                        imgTickC.setVisibility(View.INVISIBLE);
                        imgTickD.setVisibility(View.INVISIBLE);
                        break;
                    case "C":
                        tvA.setTypeface(Typeface.DEFAULT);
                        tvB.setTypeface(Typeface.DEFAULT);
                        tvC.setTypeface(Typeface.DEFAULT_BOLD);
                        tvD.setTypeface(Typeface.DEFAULT);

                        imgTickA.setVisibility(View.INVISIBLE);
                        imgTickB.setVisibility(View.INVISIBLE);
                        imgTickC.setVisibility(View.VISIBLE);
                        imgTickD.setVisibility(View.INVISIBLE);
                        break;
                    case "D":
                        tvA.setTypeface(Typeface.DEFAULT);
                        tvB.setTypeface(Typeface.DEFAULT);
                        tvC.setTypeface(Typeface.DEFAULT);
                        tvD.setTypeface(Typeface.DEFAULT_BOLD);
                        imgTickA.setVisibility(View.INVISIBLE);
                        imgTickB.setVisibility(View.INVISIBLE);
                        imgTickC.setVisibility(View.INVISIBLE);
                        imgTickD.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Moves forward one question, mirroring the Previous handler apart from its upper bound.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!isNetworkAvailable()) {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.offwhite));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                    return;
                }

                String TextNo = tvQn.getText().toString();
                int qno = Integer.parseInt(TextNo);
                // The upper bound is the number of parsed questions, not the largest qno in the
                // asset.
                int len1 = formList.size();
                qno = qno + 1;

                // Example with 50 questions: on question 49, qno 50 passes, and since 50 % 10 == 0
                // the interstitial is tried; on question 50, 51 fails and the click is ignored.
                if (qno <= len1) {
                    if (qno % 10 == 0) {
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    // Same title-to-key mapping as in the Previous handler; both must stay in step
                    // with the setTitle calls in onCreate.
                    String subject = getTitle().toString().trim();
                    switch (subject.toUpperCase().trim()) {
                        case "ARTIFICIAL INTELLIGENCE":
                            subject = "AI";
                            break;
                        case "DATABASES":
                            subject = "DB";
                            break;
                        case "OPERATING SYSTEM":
                            subject = "OS";
                            break;
                        case "NETWORKING":
                            subject = "NW";
                            break;
                        case "SOFTWARE ENGINEERING":
                            subject = "SE";
                            break;
                        case "COMPUTER GRAPHICS":
                            subject = "GR";
                            break;
                        case "DATA STRUCTURE":
                            subject = "DS";
                            break;
                        case "COMPUTER ARCHITECTURE":
                            subject = "CA";
                            break;
                        case "DISCRETE MATH":
                            subject = "DM";
                            break;
                        case "MICROPROCESSOR":
                            subject = "MP";
                            break;
                    }
                    imgTickA.setVisibility(View.INVISIBLE);
                    imgTickB.setVisibility(View.INVISIBLE);
                    imgTickC.setVisibility(View.INVISIBLE);
                    imgTickD.setVisibility(View.INVISIBLE);


                    tvA.setTypeface(Typeface.DEFAULT);
                    tvB.setTypeface(Typeface.DEFAULT);
                    tvC.setTypeface(Typeface.DEFAULT);
                    tvD.setTypeface(Typeface.DEFAULT);

                    // Saved before assignData, so the stored number is the one about to be shown.
                    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(subject.trim(), "" + qno);
                    editor.apply();

                    assignData(qno);
                }

            }
        });
    }


    /**
     * Takes a 1-based position, treating 0 like 1, and copies that entry into the views; a
     * position above formList.size() or an empty list makes formList.get throw. Views are looked
     * up again on each call.
     */
    public void assignData(int qno) {
        HashMap<String, String> map;
        if (qno == 0)
            map = formList.get(qno);
        else
            map = formList.get(qno - 1);
        tvQn = findViewById(R.id.tvquestionno);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvA = findViewById(R.id.tvCh1);
        tvB = findViewById(R.id.tvCh2);
        tvC = findViewById(R.id.tvCh3);
        tvD = findViewById(R.id.tvCh4);
        tvTotal = findViewById(R.id.tvtotal);

        tvQn.setText(map.get("qno"));
        tvQuestion.setText(map.get("question"));
        tvA.setText(map.get("a"));
        tvB.setText(map.get("b"));
        tvC.setText(map.get("c"));
        tvD.setText(map.get("d"));
        // Total shown is the count of questions that parsed, not the count in the asset.
        tvTotal.setText("" + formList.size());
        // Kept for Show Answer; it reads the answer of whatever question assignData showed last.
        answer = map.get("answer");

    }

    /**
     * Re-reads and parses the whole asset on each call and looks up the array whose name equals
     * the subject key; a missing array throws JSONException, which is printed, leaving formList
     * unchanged.
     */
    public void getQuestions(String subject) {
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray(subject);

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String question = "", qno = "", a = "", b = "", c = "", d = "", answer = "";
                // An entry missing any of the seven fields is skipped with continue, so later
                // entries move up one list position; options are read from uppercase keys "A" to
                // "D" but stored under lowercase "a" to "d", which assignData expects.
                try {
                    qno = jo_inside.getString("qno");
                    question = jo_inside.getString("question");
                    a = jo_inside.getString("A");
                    b = jo_inside.getString("B");
                    c = jo_inside.getString("C");
                    d = jo_inside.getString("D");
                    answer = jo_inside.getString("answer");
                } catch (Exception e) {
                    continue;
                }
                m_li = new HashMap<String, String>();
                m_li.put("qno", qno);
                m_li.put("question", question);
                m_li.put("a", a);
                m_li.put("b", b);
                m_li.put("c", c);
                m_li.put("d", d);
                m_li.put("answer", answer);
                formList.add(m_li);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * Sizes the buffer from available() and fills it with one read call, then decodes it as UTF-8;
     * returns null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("csmcqs.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Preference file used by onCreate and both navigation handlers; renaming it would lose every
     * saved position.
     */
    public static final String PREFS_NAME = "SaveData";
}
