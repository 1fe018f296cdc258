/*
 * Robolectric tests that drive the quiz screen GK as a user would. They either click a home-screen
 * tile on a real MainActivity and start GK with the intent that click sent, or build the intent by
 * hand with a subject extra. The prefs field is the same preferences file GK uses. Tests seed it
 * with a saved question number under a subject key before opening, and read back what Next or
 * Previous saved. Clicks drain the main looper, so dialogs and snackbars exist before the
 * assertions run.
 */
package com.lanvivo.asif.compscmcqs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GKTest {

    /**
     * Opened under GK.PREFS_NAME, so a value written here before opening is what GK reads as the
     * saved question for that subject.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences(GK.PREFS_NAME, Context.MODE_PRIVATE);

    /** Taps a home-screen tile and starts the quiz screen with the intent that the tap sent. */
    private static ActivityController<GK> open(int tile) {
        // A real, set-up MainActivity lets the tile's own click listener build the intent.
        // getNextStartedActivity then returns that intent instead of the activity being launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        return Robolectric.buildActivity(GK.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private GK openDatabasesAt(int qno) {
        // The number is stored as a string, e.g. 5 becomes "5". commit writes synchronously, so
        // the value is in place before GK is created.
        prefs.edit().putString("DB", "" + qno).commit();
        return open(R.id.db).get();
    }

    private static String text(GK gk, int id) {
        return ((TextView) gk.findViewById(id)).getText().toString();
    }

    private static void click(GK gk, int id) {
        gk.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a snackbar or dialog,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is the cleared state after navigation: no choice is bold and all four ticks are
     * invisible. assertNotSame compares instances, which works because the bold face is the shared
     * Typeface.DEFAULT_BOLD constant.
     */
    private static void assertPlain(GK gk) {
        for (int id : new int[] {R.id.tvCh1, R.id.tvCh2, R.id.tvCh3, R.id.tvCh4}) {
            assertNotSame(Typeface.DEFAULT_BOLD, ((TextView) gk.findViewById(id)).getTypeface());
        }
        for (int id : new int[] {R.id.imgatick, R.id.imgbtick, R.id.imgctick, R.id.imgdtick}) {
            assertEquals(View.INVISIBLE, gk.findViewById(id).getVisibility());
        }
    }

    @Test
    public void openingASubjectShowsItsFirstQuestionThenResumesTheSavedOne() {
        // With nothing saved under DB, the Databases tile opens at question 1. The total of 11 is
        // also the upper bound the navigation tests rely on.
        GK gk = open(R.id.db).get();
        assertEquals("Databases", gk.getTitle().toString());
        assertEquals("1", text(gk, R.id.tvquestionno));
        assertEquals("Which SQL statement retrieves rows from a table?", text(gk, R.id.tvQuestion));
        assertEquals("SELECT", text(gk, R.id.tvCh1));
        assertEquals("INSERT", text(gk, R.id.tvCh2));
        assertEquals("UPDATE", text(gk, R.id.tvCh3));
        assertEquals("DELETE", text(gk, R.id.tvCh4));
        assertEquals("11", text(gk, R.id.tvtotal));

        // Seeding "5" makes the same tile open at question 5 instead.
        gk = openDatabasesAt(5);
        assertEquals("5", text(gk, R.id.tvquestionno));
        assertEquals("Which SQL clause filters groups after GROUP BY?", text(gk, R.id.tvQuestion));
    }

    @Test
    public void showAnswerMarksOnlyTheRightChoice() {
        GK gk = openDatabasesAt(2);
        click(gk, R.id.btnshowans);
        // For question 2 the right answer is the third choice. Only tvCh3 turns bold and only its
        // tick shows, while the first choice keeps the default face.
        assertSame(Typeface.DEFAULT_BOLD, ((TextView) gk.findViewById(R.id.tvCh3)).getTypeface());
        assertSame(Typeface.DEFAULT, ((TextView) gk.findViewById(R.id.tvCh1)).getTypeface());
        assertEquals(View.VISIBLE, gk.findViewById(R.id.imgctick).getVisibility());
        assertEquals(View.INVISIBLE, gk.findViewById(R.id.imgatick).getVisibility());
    }

    @Test
    public void nextAndPreviousMoveSaveAndClearTheShownAnswer() {
        GK gk = openDatabasesAt(3);
        click(gk, R.id.btnshowans);
        // Moving from 3 to 4 both saves "4" under DB and clears the answer shown for question 3.
        click(gk, R.id.btnNext);
        assertEquals("4", text(gk, R.id.tvquestionno));
        assertEquals("4", prefs.getString("DB", null));
        assertPlain(gk);

        click(gk, R.id.btnshowans);
        click(gk, R.id.btnPrevious);
        assertEquals("3", text(gk, R.id.tvquestionno));
        assertEquals("3", prefs.getString("DB", null));
        assertPlain(gk);
    }

    @Test
    public void nextStopsAtTheLastQuestionAndPreviousAtTheFirst() {
        // At 11, the last of the 11 questions, Next leaves the number unchanged.
        GK gk = openDatabasesAt(11);
        click(gk, R.id.btnNext);
        assertEquals("11", text(gk, R.id.tvquestionno));

        // Clearing the preferences reopens the subject at question 1. There Previous neither moves
        // nor writes a DB key.
        prefs.edit().clear().commit();
        gk = open(R.id.db).get();
        click(gk, R.id.btnPrevious);
        assertEquals("1", text(gk, R.id.tvquestionno));
        assertFalse(prefs.contains("DB"));
    }

    @Test
    public void offlineEachButtonShowsTheSnackbarAndDoesNothingElse() {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case. Each button is then expected to show the
        // snackbar and leave the question, the saved value and the highlighting as they were.
        shadowOf(cm).setActiveNetworkInfo(null);

        for (int button : new int[] {R.id.btnNext, R.id.btnPrevious, R.id.btnshowans}) {
            // A fresh GK for each button keeps an earlier button's snackbar from being found when
            // the next button is checked.
            GK gk = openDatabasesAt(2);
            click(gk, button);
            TextView message = gk.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("No Internet Connection.", message.getText().toString());
            // The test expects the snackbar text view to sit two levels below the bar. It expects
            // the bar to have a colorPrimaryDark background and the action text to use offwhite.
            View bar = (View) message.getParent().getParent();
            assertEquals(gk.getResources().getColor(R.color.colorPrimaryDark),
                    ((ColorDrawable) bar.getBackground()).getColor());
            TextView action = gk.findViewById(com.google.android.material.R.id.snackbar_action);
            assertEquals(gk.getResources().getColor(R.color.offwhite), action.getCurrentTextColor());
            assertEquals("2", text(gk, R.id.tvquestionno));
            assertEquals("2", prefs.getString("DB", null));
            assertPlain(gk);
        }
    }

    @Test
    public void interstitialShowsWhenNextOrPreviousReachesATenth() {
        // From 9, Next reaches 10, a multiple of ten, so an interstitial dialog is expected to be
        // showing.
        GK gk = openDatabasesAt(9);
        click(gk, R.id.btnNext);
        Dialog fromNext = ShadowDialog.getLatestDialog();
        assertNotNull(fromNext);
        assertTrue(fromNext.isShowing());

        // From 11, Previous reaches 10. Requiring the latest dialog to be a different instance
        // shows that Previous opens its own dialog rather than reusing the one from Next.
        gk = openDatabasesAt(11);
        click(gk, R.id.btnPrevious);
        assertEquals("10", text(gk, R.id.tvquestionno));
        Dialog fromPrevious = ShadowDialog.getLatestDialog();
        assertTrue(fromPrevious != fromNext && fromPrevious.isShowing());
    }

    @Test
    public void bannersLoadAndAreReleasedOnDestroy() {
        ActivityController<GK> controller = open(R.id.db);
        GK gk = controller.get();
        // Both the layout banner and the banner added at index 0 of banner_container read "Ad"
        // once loaded.
        assertEquals("Ad", text(gk, R.id.adView));
        LinearLayout container = gk.findViewById(R.id.banner_container);
        TextView banner = (TextView) container.getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        assertEquals("Ad", banner.getText().toString());

        // Driving the controller through pause, stop and destroy reaches GK's teardown. The
        // banner's text and background then being cleared shows that destroy was called on it.
        controller.pause().stop().destroy();
        assertEquals("", banner.getText().toString());
        assertNull(banner.getBackground());
    }

    @Test
    public void graphicsReadsAndSavesUnderGRWithTheSubjectTrimmedAndUpperCased() {
        prefs.edit().putString("GR", "2").commit();
        // The extra " cg " has spaces and is lower case. GK is expected to trim and upper-case it
        // to CG, show Computer Graphics as the title, and read the saved question from GR.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GK.class).putExtra("subject", " cg ");
        GK gk = Robolectric.buildActivity(GK.class, intent).setup().get();
        assertEquals("Computer Graphics", gk.getTitle().toString());
        assertEquals("The smallest addressable element of a raster display is a:", text(gk, R.id.tvQuestion));

        click(gk, R.id.btnNext);
        // Next from the seeded 2 writes "3" under GR and writes nothing under CG.
        assertEquals("3", prefs.getString("GR", null));
        assertFalse(prefs.contains("CG"));
    }
}
