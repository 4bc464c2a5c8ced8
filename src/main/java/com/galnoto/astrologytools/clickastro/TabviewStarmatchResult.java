/*
 * Builds the star-match result screen from a new GunaMilan: one table row per porutham with its
 * name, a status icon and its result text, and the match percentage below. There are 10 rows, or
 * 12 when GunaMilan.variant is 3, so the rows array must hold at least that many entries, each
 * with at least three columns. The icon is picked by comparing the result text with six localized
 * labels from StringLookup, and display mode 2 leaves it out. Afterwards the screen is tracked and
 * its load time logged.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import av.util.text.StringLookup;
import astro.matching.ResultHolder;

/**
 * Displays the porutham result.
 */
public class TabviewStarmatchResult extends AppCompatActivity {

    private ResultHolder resultHolder = new ResultHolder();
    private TextView maleStarView;
    private TextView femaleStarView;
    private TextView percentageView;
    private TextView percentageTextView;
    private ImageView iconView;
    private Bitmap iconBitmap;
    private int iconSize;
    /**
     * Aliases poruthamData.rows: column 1 holds the porutham name and column 2 its result text.
     */
    private String[][] poruthamRows;
    private GunaMilan poruthamData;
    private String goodLabel;
    private String satisfactoryLabel;
    private String notSatisfactoryLabel;
    private String doshaLabel;
    private String satisfactoryDoshaLabel;
    private String notDoshaLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_porutham_view_test);
        iconSize = getResources().getDimensionPixelOffset(
                R.dimen.poruthamBitmapSize);
        poruthamData = new GunaMilan();
        poruthamRows = poruthamData.rows;
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("Star Match");
        maleStarView = findViewById(R.id.txtMaleStar);
        maleStarView.setTypeface(AppSettings.typeface, Typeface.NORMAL);
        maleStarView.setText("");
        femaleStarView = findViewById(R.id.txtFemaleStar);
        femaleStarView.setTypeface(AppSettings.typeface, Typeface.NORMAL);
        femaleStarView.setText("");
        // Variant 3 shows two more rows than the default ten.
        int actualRowCount = 10;
        if (GunaMilan.variant == 3) {
            actualRowCount = 12;
        }

        TableRow row;
        TableLayout tableLayout = findViewById(R.id.tblMuhurtham);
        for (int i = 0; i < actualRowCount; i++) {
            row = new TableRow(this);

            TextView txtView = new TextView(this);
            txtView.setText(poruthamRows[i][1]);
            txtView.setPadding(5, 0, 0, 0);
            txtView.setTypeface(AppSettings.typeface, Typeface.NORMAL);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    AppGlobals.bodyTextSize);
            txtView.setGravity(Gravity.LEFT);

            row.addView(txtView);
            // The six labels are looked up again on each row and compared against column 2 to
            // choose the icon.
            goodLabel = StringLookup.lookup(AppGlobals.appContext,
                    "rGood");
            satisfactoryLabel = StringLookup.lookup(
                    AppGlobals.appContext, "rSat");
            notSatisfactoryLabel = StringLookup.lookup(
                    AppGlobals.appContext, "rNSat");
            doshaLabel = StringLookup.lookup(
                    AppGlobals.appContext, "rDosha");
            satisfactoryDoshaLabel = StringLookup.lookup(
                    AppGlobals.appContext, "rSDosha");
            notDoshaLabel = StringLookup.lookup(
                    AppGlobals.appContext, "rNDosha");

            // Mode 2 puts an empty text cell where the icon would go, so every row still has three
            // cells and the result text stays in the third column.
            if (StarMatchFragment.displayMode != 2) {
                // Good or not-dosha maps to the good icon, satisfactory or satisfactory-dosha to
                // ok, and not-satisfactory or dosha to bad. Text matching none of them leaves
                // iconBitmap as it was set for the previous row.
                if (poruthamRows[i][2]
                        .equals(goodLabel)
                        || poruthamRows[i][2]
                        .equals(notDoshaLabel)) {
                    iconBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_good);
                } else if (poruthamRows[i][2]
                        .equals(satisfactoryLabel)
                        || poruthamRows[i][2]
                        .equals(satisfactoryDoshaLabel)) {
                    iconBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_ok);
                } else if (poruthamRows[i][2]
                        .equals(notSatisfactoryLabel)
                        || poruthamRows[i][2]
                        .equals(doshaLabel)) {
                    iconBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_bad);
                }
                // Each bitmap is scaled without filtering to a square poruthamBitmapSize pixels
                // wide, and the CENTER scale type then draws it at that size without further
                // scaling.
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize,
                        false);
                iconView = new ImageView(this);
                iconView.setImageBitmap(iconBitmap);
                iconView.setPadding(10, 5, 15, 5);
                iconView.setScaleType(ImageView.ScaleType.CENTER);
                row.addView(iconView);
            } else {
                TextView emptyIcon = new TextView(this);
                emptyIcon.setText("");
                emptyIcon.setPadding(5, 0, 0, 0);
                emptyIcon.setTypeface(AppSettings.typeface, Typeface.NORMAL);
                emptyIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        AppGlobals.bodyTextSize);
                emptyIcon.setGravity(Gravity.LEFT);

                row.addView(emptyIcon);

            }
            TextView resultView = new TextView(this);

            resultView.setText(poruthamRows[i][2]);
            resultView.setPadding(5, 3, 0, 3);
            resultView.setTypeface(AppSettings.typeface, Typeface.NORMAL);
            resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    AppGlobals.bodyTextSize);
            resultView.setGravity(Gravity.LEFT);
            row.addView(resultView);
            tableLayout.addView(row);
        }
        String matchLabel = StringLookup.lookup(
                AppGlobals.appContext, "rMatchPercentage");
        percentageTextView = findViewById(R.id.txtPercentageText);

        String language = AppSettings.getLanguage();

        // Kannada uses its own typeface and a fixed English caption instead of the looked-up
        // rMatchPercentage label.
        if(language.equals("KAN")){
            percentageTextView.setTypeface(AppSettings.kannadaTypeface);
            percentageTextView.setText("Match Percentage is: ");
        }else{
            percentageTextView.setTypeface(AppSettings.typeface);
            percentageTextView.setText(matchLabel);
        }

        // Single-argument setTextSize uses scaled pixels, so Hindi and Marathi captions get 24sp.
        if(AppSettings.getLanguage().equals("HIN")||AppSettings.getLanguage().equals("MAR")) {
            percentageTextView.setTextSize(24);
        }
        percentageView = findViewById(R.id.txtPercentage);
        // Shows the score's string form followed by a percent sign; for example, an integer score
        // of 75 shows as "75%".
        percentageView.setText(poruthamData.score + "%");

        // init ui
        AppSettings.applyLocale(this);
        // tracker
        AppSettings.trackScreen("/PoruthamResult",this);
        AppSettings.flush();

        AvActivity.logTiming(this, "PoruthamResult",
                "Porutham_Result_Load_Time");
    }

    /**
     * Logs the try-another event, then finishes, which returns to the screen underneath.
     */
    public void closeView(View view) {
        AvActivity.logEvent("star_match_try_another", this);

        finish();
    }


    /**
     * Home starts the main activity with no intent flags, unlike SubLordActivity, which clears the
     * screens above it; unknown items go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;

        switch (item.getItemId()) {
            case R.id.menu_home:
                startActivity(new Intent(this, SCMainActivity.class));
                break;
            case R.id.menu_astrotime:
                startActivity(new Intent(this, AstroTimeActivity.class));
                break;
            case R.id.menu_data:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.menu_rasi:
                startActivity(new Intent(this, RasiActivity.class));
                break;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

}
