/*
 * Builds the result screen for a name passed in the launching Intent. Each letter A to Z is mapped
 * to a word drawn at random from a string-array resource. The screen shows two parallel columns:
 * the letters in topLayout and their words in bottomLayout. onCreate does all the work in one
 * pass: it starts an interstitial ad load, reads the name, picks one word per alphabet letter,
 * then fills both columns with one row per character. The done button and a successful return from
 * request code 111 both finish with RESULT_OK, so an OK result passes back to whichever screen
 * launched this one, while the back button finishes without setting a result.
 */
package com.torlero.mynamemeaning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ResultWindow extends android.support.v7.app.AppCompatActivity {

    /**
     * Refers to this same activity instance; the getResources() calls in onCreate go through it.
     */
    Context context = this;

    String[] resultNames;
    /**
     * One word list per letter, loaded from R.array.a through R.array.z in onCreate. Each must be
     * non-empty, because Random.nextInt(0) throws IllegalArgumentException.
     */
    String[] wordsForA, wordsForB, wordsForC, wordsForD, wordsForE, wordsForF,
            wordsForG, wordsForH, wordsForI, wordsForJ, wordsForK,
            wordsForL, wordsForM, wordsForN, wordsForO, wordsForP, wordsForQ, wordsForR, wordsForS,
            wordsForT, wordsForU, wordsForV, wordsForW, wordsForX, wordsForY, wordsForZ;


    /**
     * The single word picked for each letter, chosen once per onCreate. A letter that repeats in
     * the name shows the same word on every row; for ANNA, both A rows match and both N rows
     * match.
     */
    String chosenWordA, chosenWordB, chosenWordC, chosenWordD, chosenWordE, chosenWordF,
            chosenWordG, chosenWordH, chosenWordI, chosenWordJ, chosenWordK,
            chosenWordL, chosenWordM, chosenWordN, chosenWordO, chosenWordP, chosenWordQ,
            chosenWordR, chosenWordS, chosenWordT, chosenWordU, chosenWordV, chosenWordW,
            chosenWordX, chosenWordY, chosenWordZ;

    /**
     * Holds the picked word Strings in the order their letters appear in the name, and skips
     * characters outside A to Z.
     */
    ArrayList chosenLetters;
    String name;
    /**
     * The words of chosenLetters joined by tabs, filled at the end of the word pass in onCreate.
     */
    String joinedLetters;

    TextView titleView;
    ImageView createPicView, doneView;
    private ImageView backView;
    /**
     * Column of letter labels, while bottomLayout holds the matching words. Rows line up because
     * onCreate adds exactly one view per character to each column, in the same order.
     */
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the ad unit id from R.string.interstitialFB and registers a
     * ResultAdListener built around this activity. Loading starts here, and showing happens only
     * through showInterstitialAd.
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new com.facebook.ads.InterstitialAd(this,
                getResources().getString(R.string.interstitialFB));
        interstitialAd.setAdListener(new ResultAdListener(this));

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only when it exists and its load has completed. If called before that, it
     * returns without showing anything and does not wait.
     */
    final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Only request code 111 coming back with RESULT_OK closes this screen, and it passes RESULT_OK
     * on to its own caller. Any other code or result leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picture screen finished successfully, close this screen as well
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_window);
        getSupportActionBar().hide();

        // The ad load runs in the background while the rest of onCreate builds the screen.
        loadInterstitialAd();

        resultNames = new String[100];
        titleView = (TextView) findViewById(R.id.tv_title);
        createPicView = (ImageView) findViewById(R.id.tv_createpic);
        doneView = (ImageView) findViewById(R.id.iv_done);
        backView = (ImageView) findViewById(R.id.iv_back);
        // A selected TextView is the condition for marquee scrolling when its layout sets
        // ellipsize to marquee.
        titleView.setSelected(true);

        chosenLetters = new ArrayList();

        // The launching Intent must carry a String extra "name"; with no extras or no such key,
        // this line throws NullPointerException. Trimming strips only leading and trailing
        // whitespace, so inner spaces stay and become rows below. For example, " ann lee " becomes
        // "ANN LEE", giving 7 rows in each column.
        name = getIntent().getExtras().getString("name").toUpperCase().trim();
        titleView.setText(name);

        wordsForA = context.getResources().getStringArray(R.array.a);
        wordsForB = context.getResources().getStringArray(R.array.b);
        wordsForC = context.getResources().getStringArray(R.array.c);
        wordsForD = context.getResources().getStringArray(R.array.d);
        wordsForE = context.getResources().getStringArray(R.array.e);
        wordsForF = context.getResources().getStringArray(R.array.f);
        wordsForG = context.getResources().getStringArray(R.array.g);
        wordsForH = context.getResources().getStringArray(R.array.h);
        wordsForI = context.getResources().getStringArray(R.array.i);
        wordsForJ = context.getResources().getStringArray(R.array.j);
        wordsForK = context.getResources().getStringArray(R.array.k);
        wordsForL = context.getResources().getStringArray(R.array.l);
        wordsForM = context.getResources().getStringArray(R.array.m);
        wordsForN = context.getResources().getStringArray(R.array.n);
        wordsForO = context.getResources().getStringArray(R.array.o);
        wordsForP = context.getResources().getStringArray(R.array.p);
        wordsForQ = context.getResources().getStringArray(R.array.q);
        wordsForR = context.getResources().getStringArray(R.array.r);
        wordsForS = context.getResources().getStringArray(R.array.s);
        wordsForT = context.getResources().getStringArray(R.array.t);
        wordsForU = context.getResources().getStringArray(R.array.u);
        wordsForV = context.getResources().getStringArray(R.array.v);
        wordsForW = context.getResources().getStringArray(R.array.w);
        wordsForX = context.getResources().getStringArray(R.array.x);
        wordsForY = context.getResources().getStringArray(R.array.y);
        wordsForZ = context.getResources().getStringArray(R.array.z);


        // Each pick uses a fresh Random. nextInt(length) returns an index from 0 to length-1, so a
        // 5-word array yields an index from 0 to 4. Words are picked for all 26 letters, even
        // those absent from the name.
        chosenWordA = wordsForA[new Random().nextInt(wordsForA.length)];
        chosenWordB = wordsForB[new Random().nextInt(wordsForB.length)];
        chosenWordC = wordsForC[new Random().nextInt(wordsForC.length)];
        chosenWordD = wordsForD[new Random().nextInt(wordsForD.length)];
        chosenWordE = wordsForE[new Random().nextInt(wordsForE.length)];
        chosenWordF = wordsForF[new Random().nextInt(wordsForF.length)];
        chosenWordG = wordsForG[new Random().nextInt(wordsForG.length)];
        chosenWordH = wordsForH[new Random().nextInt(wordsForH.length)];
        chosenWordI = wordsForI[new Random().nextInt(wordsForI.length)];
        chosenWordJ = wordsForJ[new Random().nextInt(wordsForJ.length)];
        chosenWordK = wordsForK[new Random().nextInt(wordsForK.length)];
        chosenWordL = wordsForL[new Random().nextInt(wordsForL.length)];
        chosenWordM = wordsForM[new Random().nextInt(wordsForM.length)];
        chosenWordN = wordsForN[new Random().nextInt(wordsForN.length)];
        chosenWordO = wordsForO[new Random().nextInt(wordsForO.length)];
        chosenWordP = wordsForP[new Random().nextInt(wordsForP.length)];
        chosenWordQ = wordsForQ[new Random().nextInt(wordsForQ.length)];
        chosenWordR = wordsForR[new Random().nextInt(wordsForR.length)];
        chosenWordS = wordsForS[new Random().nextInt(wordsForS.length)];
        chosenWordT = wordsForT[new Random().nextInt(wordsForT.length)];
        chosenWordU = wordsForU[new Random().nextInt(wordsForU.length)];
        chosenWordV = wordsForV[new Random().nextInt(wordsForV.length)];
        chosenWordW = wordsForW[new Random().nextInt(wordsForW.length)];
        chosenWordX = wordsForX[new Random().nextInt(wordsForX.length)];
        chosenWordY = wordsForY[new Random().nextInt(wordsForY.length)];
        chosenWordZ = wordsForZ[new Random().nextInt(wordsForZ.length)];


        topLayout = (LinearLayout) findViewById(R.id.linearlayout);
        bottomLayout = (LinearLayout) findViewById(R.id.linearlayout1);
        // Vertical orientation stacks rows top to bottom, so row i of each column belongs to
        // character i of the name.
        topLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);


        topLayout.setPadding(10,10,10,10);
        bottomLayout.setPadding(10,10,10,10);

        TextView[] dynamicTextView = new TextView[name.length()];

        for (int click = 0; click < name.length(); click++) {

            TextView textView = new TextView(this);
            Character nameCharacter = name.charAt(click);

            // Matching ignores case, though the name is already uppercase. A character outside A
            // to Z, such as a digit, space or hyphen, matches no branch. Its TextView keeps empty
            // text but is still added below, which keeps the columns aligned, while chosenLetters
            // gets no entry. For "JO-ANN" the hyphen gives a blank word row.
            if (nameCharacter.toString().equalsIgnoreCase("a")) {
                textView.setText(chosenWordA.toUpperCase());
                chosenLetters.add(chosenWordA);
            } else if (nameCharacter.toString().equalsIgnoreCase("b")) {
                textView.setText(chosenWordB.toUpperCase());
                chosenLetters.add(chosenWordB);
            } else if (nameCharacter.toString().equalsIgnoreCase("c")) {
                textView.setText(chosenWordC.toUpperCase());
                chosenLetters.add(chosenWordC);
            } else if (nameCharacter.toString().equalsIgnoreCase("d")) {
                textView.setText(chosenWordD.toUpperCase());
                chosenLetters.add(chosenWordD);
            } else if (nameCharacter.toString().equalsIgnoreCase("e")) {
                textView.setText(chosenWordE.toUpperCase());
                chosenLetters.add(chosenWordE);
            } else if (nameCharacter.toString().equalsIgnoreCase("f")) {
                textView.setText(chosenWordF.toUpperCase());
                chosenLetters.add(chosenWordF);
            } else if (nameCharacter.toString().equalsIgnoreCase("g")) {
                textView.setText(chosenWordG.toUpperCase());
                chosenLetters.add(chosenWordG);
            } else if (nameCharacter.toString().equalsIgnoreCase("h")) {
                textView.setText(chosenWordH.toUpperCase());
                chosenLetters.add(chosenWordH);
            } else if (nameCharacter.toString().equalsIgnoreCase("i")) {
                textView.setText(chosenWordI.toUpperCase());
                chosenLetters.add(chosenWordI);
            } else if (nameCharacter.toString().equalsIgnoreCase("j")) {
                textView.setText(chosenWordJ.toUpperCase());
                chosenLetters.add(chosenWordJ);
            } else if (nameCharacter.toString().equalsIgnoreCase("k")) {
                textView.setText(chosenWordK.toUpperCase());
                chosenLetters.add(chosenWordK);
            } else if (nameCharacter.toString().equalsIgnoreCase("l")) {
                textView.setText(chosenWordL.toUpperCase());
                chosenLetters.add(chosenWordL);
            } else if (nameCharacter.toString().equalsIgnoreCase("m")) {
                textView.setText(chosenWordM.toUpperCase());
                chosenLetters.add(chosenWordM);
            } else if (nameCharacter.toString().equalsIgnoreCase("n")) {
                textView.setText(chosenWordN.toUpperCase());
                chosenLetters.add(chosenWordN);
            } else if (nameCharacter.toString().equalsIgnoreCase("o")) {
                textView.setText(chosenWordO.toUpperCase());
                chosenLetters.add(chosenWordO);
            } else if (nameCharacter.toString().equalsIgnoreCase("p")) {
                textView.setText(chosenWordP.toUpperCase());
                chosenLetters.add(chosenWordP);
            } else if (nameCharacter.toString().equalsIgnoreCase("q")) {
                textView.setText(chosenWordQ.toUpperCase());
                chosenLetters.add(chosenWordQ);
            } else if (nameCharacter.toString().equalsIgnoreCase("r")) {
                textView.setText(chosenWordR.toUpperCase());
                chosenLetters.add(chosenWordR);
            } else if (nameCharacter.toString().equalsIgnoreCase("s")) {
                textView.setText(chosenWordS.toUpperCase());
                chosenLetters.add(chosenWordS);
            } else if (nameCharacter.toString().equalsIgnoreCase("t")) {
                textView.setText(chosenWordT.toUpperCase());
                chosenLetters.add(chosenWordT);
            } else if (nameCharacter.toString().equalsIgnoreCase("u")) {
                textView.setText(chosenWordU.toUpperCase());
                chosenLetters.add(chosenWordU);
            } else if (nameCharacter.toString().equalsIgnoreCase("v")) {
                textView.setText(chosenWordV.toUpperCase());
                chosenLetters.add(chosenWordV);
            } else if (nameCharacter.toString().equalsIgnoreCase("w")) {
                textView.setText(chosenWordW.toUpperCase());
                chosenLetters.add(chosenWordW);
            } else if (nameCharacter.toString().equalsIgnoreCase("x")) {
                textView.setText(chosenWordX.toUpperCase());
                chosenLetters.add(chosenWordX);
            } else if (nameCharacter.toString().equalsIgnoreCase("y")) {
                textView.setText(chosenWordY.toUpperCase());
                chosenLetters.add(chosenWordY);
            } else if (nameCharacter.toString().equalsIgnoreCase("z")) {
                textView.setText(chosenWordZ.toUpperCase());
                chosenLetters.add(chosenWordZ);
            }


            textView.setTextColor(Color.BLUE);
            textView.setTextSize(25);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            bottomLayout.addView(textView);

            dynamicTextView[click] = textView;
        }

        // Every word is followed by a tab, including the last. For "AB" with picks "Able" and
        // "Bold", joinedLetters is "Able\tBold\t", and an empty name gives an empty string.
        StringBuilder listString = new StringBuilder();

        for (Object s : chosenLetters) {
            listString.append(s);
            listString.append("\t");
        }

        joinedLetters = listString.toString();

        TextView[] dynamicTextView1 = new TextView[name.length()];

        // A second pass over the same characters builds the letter column. Each row is the
        // character followed by three spaces and a dash, such as "A   -", and spaces or symbols
        // are shown as they are.
        for (int click = 0; click < name.length(); click++) {
            Character nameCharacter = name.charAt(click);
            TextView textView = new TextView(this);

            textView.setGravity(Gravity.CENTER);
            textView.setText(nameCharacter.toString().toUpperCase() + "   -");

            textView.setTextColor(Color.BLUE);
            textView.setTextSize(25);
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            topLayout.addView(textView);

            dynamicTextView1[click] = textView;
        }
        // Back goes through onBackPressed, which finishes without setting a result, so the caller
        // sees RESULT_CANCELED instead of the RESULT_OK that done sends.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
        // The create-picture handler receives this activity. A screen started with request code
        // 111 that finishes with RESULT_OK closes this one through onActivityResult.
        createPicView.setOnClickListener(new CreatePicClickListener(this));
        // Done reports RESULT_OK, the same result that onActivityResult forwards, so the caller
        // receives one result for both paths.
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();

            }
        });
    }

}
