/*
 * Robolectric tests for the screens opened from the lists and the menu. They cover the WebView
 * pages, previous and next, timers, font size, the offline dialog, and the ad rules tied to the
 * static dataclass.counter. The @Before method resets that counter and opens the basic list from a
 * fresh menu, so every ad check starts from a known count. Posted work, such as the stub
 * InterstitialAd's callbacks, dialog results and delayed tasks, runs only when a test idles the
 * main looper.
 */
package com.fentatia.LearnR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    private static final String ASSET = "file:///android_asset/";
    private Dashboard menu;
    private TutorialContainer list;
    private RecyclerView rows;

    @Before
    public void openBasicList() {
        // The field is static, so its value carries over between tests unless reset here. The ad
        // assertions depend on it.
        dataclass.counter = 0;
        menu = Screens.menu();
        list = Screens.open(menu, R.id.crdbasic, TutorialContainer.class);
        rows = Screens.rows(list, R.id.rectutorial);
    }

    private static void idle() {
        // Runs every task due on the main looper, including tasks posted while it runs, such as
        // onAdClosed posted after onAdLoaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loaded(WebView web) {
        // The URL of the last loadUrl call as recorded by Robolectric's WebView shadow; no page is
        // rendered.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void rowsOpenTheirPagesUnderTheListTitle() {
        // Row 1 is the second topic. Its page is titled "Basic R", not "Learn Basic R" like the
        // list.
        TutorialWebView page = Screens.page(list, rows, 1);
        assertEquals(ASSET + "basic/variables.html", loaded(page.web1));
        assertEquals("Basic R", page.toolbar.getTitle());
        Practice practice = Screens.open(menu, R.id.crdpractice, Practice.class);
        PracticeContainer examples = Screens.open(practice, R.id.crdarrayprg, PracticeContainer.class);
        page = Screens.page(examples, Screens.rows(examples, R.id.recpracticetutorial), 0);
        assertEquals(ASSET + "arrayprg/create.html", loaded(page.web1));
        assertEquals("Array programs", page.toolbar.getTitle());
    }

    @Test
    public void previousAndNextMoveThroughTheListAndHideAtItsEnds() {
        // The basic list's pages run introduction, variables, operators. Previous is hidden on the
        // first page and next on the last.
        TutorialWebView page = Screens.page(list, rows, 0);
        assertEquals(View.INVISIBLE, page.btnprev.getVisibility());
        page.btnnext.performClick();
        assertEquals(ASSET + "basic/variables.html", loaded(page.web1));
        assertEquals(View.VISIBLE, page.btnprev.getVisibility());
        page.btnnext.performClick();
        assertEquals(ASSET + "basic/operators.html", loaded(page.web1));
        assertEquals(View.INVISIBLE, page.btnnext.getVisibility());
        page.btnprev.performClick();
        assertEquals(View.VISIBLE, page.btnnext.getVisibility());
        page.btnprev.performClick();
        assertEquals(ASSET + "basic/introduction.html", loaded(page.web1));
        assertEquals(View.INVISIBLE, page.btnprev.getVisibility());
    }

    @Test
    public void everyEighthNextShowsAnAdInsteadOfMoving() {
        // After seven next-and-back rounds, the eighth next is held for an ad. The URL stays on
        // introduction, the spinner shows and the main view is gone until idling runs the ad's
        // callbacks.
        TutorialWebView page = Screens.page(list, rows, 0);
        pressNextToTheEighth(page);
        assertEquals(ASSET + "basic/introduction.html", loaded(page.web1));
        assertEquals(View.VISIBLE, page.spinkit.getVisibility());
        assertEquals(View.GONE, page.webMainview.getVisibility());
        idle();
        assertPageUsable(page);
        // Once the ad has closed, next moves on normally: introduction to variables.
        page.btnnext.performClick();
        assertEquals(ASSET + "basic/variables.html", loaded(page.web1));

        // An id with no ad unit: the ad cannot load, so the eighth press moves on as usual.
        rows.getChildAt(0).performClick();
        // putExtra overwrites the list's id on the queued intent before the page is built from it.
        Intent noUnit = shadowOf(list).getNextStartedActivity().putExtra("id", "other");
        page = Robolectric.buildActivity(TutorialWebView.class, noUnit).setup().get();
        pressNextToTheEighth(page);
        // Here the eighth press advances at once, from introduction to variables.
        assertEquals(ASSET + "basic/variables.html", loaded(page.web1));
        assertPageUsable(page);
    }

    /**
     * Each of the first seven rounds presses next and then previous, so the page ends where it
     * began. The eighth next comes last.
     */
    private static void pressNextToTheEighth(TutorialWebView page) {
        for (int press = 1; press < 8; press++) {
            page.btnnext.performClick();
            page.btnprev.performClick();
        }
        page.btnnext.performClick();
    }

    private static void assertPageUsable(TutorialWebView page) {
        assertEquals(View.GONE, page.spinkit.getVisibility());
        assertEquals(View.VISIBLE, page.webMainview.getVisibility());
        // FLAG_NOT_TOUCHABLE must be clear, or the page would ignore every tap.
        assertEquals(0, page.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void pageTimersStopWhenTheirScreensClose() throws Exception {
        rows.getChildAt(0).performClick();
        ActivityController<TutorialWebView> page = Robolectric.buildActivity(
                TutorialWebView.class, shadowOf(list).getNextStartedActivity()).setup();
        menu.findViewById(R.id.crdinterview).performClick();
        ActivityController<InterviewWebview> interview = Robolectric.buildActivity(
                InterviewWebview.class, shadowOf(menu).getNextStartedActivity()).setup();
        // The screens go through the full close sequence; destroy is what must stop their timers.
        page.pause().stop().destroy();
        interview.pause().stop().destroy();
        int pageCount = page.get().count, interviewCount = interview.get().count;
        // Real time passes so that a timer still running would tick and change count. The counts
        // must stay as they were at destroy.
        Thread.sleep(1500);
        assertEquals(pageCount, page.get().count);
        assertEquals(interviewCount, interview.get().count);
    }

    @Test
    public void chosenFontSizeAppliesAtOnceAndOnEveryPageLoad() {
        TutorialWebView page = Screens.page(list, rows, 0);
        // 100 is the WebView's default text zoom.
        assertEquals(100, page.web1.getSettings().getTextZoom());
        shadowOf(page).clickMenuItem(R.id.fontsize);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the size list gives 150. A page opened afterwards from row 2 must also start
        // at 150, so the choice outlasts the page it was made on.
        shadowOf(dialog.getListView()).performItemClick(3);
        idle();
        assertEquals(150, page.web1.getSettings().getTextZoom());
        assertEquals(150, Screens.page(list, rows, 2).web1.getSettings().getTextZoom());
    }

    @Test
    public void interviewCardOpensTheQuestionsPage() throws Exception {
        InterviewWebview page = Screens.open(menu, R.id.crdinterview, InterviewWebview.class);
        assertEquals(ASSET + "interview.html", loaded(page.web3));
        // Throws, failing the test, if the page's asset is absent.
        page.getAssets().open("interview.html").close();
    }

    @Test
    public void codingAreaOpensTheCompilerBehindAShortProgressDialog() {
        codingArea coding = Screens.open(menu, R.id.crdcodingarea, codingArea.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertTrue(loaded(coding.findViewById(R.id.webcodearea)).endsWith("r_online_compiler"));
        // idleFor advances Robolectric's clock by 4.2 seconds without real waiting. The progress
        // dialog must be dismissed within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertFalse(progress.isShowing());
        shadowOf(coding).clickMenuItem(android.R.id.home);
        assertTrue(coding.isFinishing());
    }

    @Test
    public void webScreensOfflineSayNoConnectionAndOkCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, each screen below opens the "No internet Connection" dialog as
        // it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertOfflineDialogCloses(Screens.page(list, rows, 0));
        assertOfflineDialogCloses(Screens.open(menu, R.id.crdinterview, InterviewWebview.class));
        assertOfflineDialogCloses(Screens.open(menu, R.id.crdcodingarea, codingArea.class));
    }

    private static void assertOfflineDialogCloses(Activity screen) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(dialog).getTitle());
        // OK, and then idling, must finish the screen behind the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannersShowAndEveryFourthPageClosesBehindAFullScreenAd() {
        assertTrue(list.findViewById(R.id.bannerad1) instanceof AdView);
        for (int tap = 1; tap < 4; tap++) {
            // These three taps start pages that are never built. The page opened next is the
            // fourth, and back on it must wait for an ad.
            rows.getChildAt(0).performClick();
        }
        TutorialWebView page = Screens.page(list, rows, 0);
        assertTrue(page.findViewById(R.id.bannerad2) instanceof AdView);
        assertTrue(backShowsAd(page));
    }

    @Test
    public void backPressShowsTheAdOnItsCountersOrAfterALongStayOnly() {
        // Each value is set after its page opens, so the value seen on back is exactly this one.
        // For a page, counter 5 gives no ad unless count is 131, and counter 4 gives none when
        // flag is already true. For the interview screen, counter 3 gives an ad and 4 does not.
        TutorialWebView page = Screens.page(list, rows, 0);
        dataclass.counter = 5;
        assertFalse(backShowsAd(page));
        page = Screens.page(list, rows, 0);
        dataclass.counter = 5;
        page.count = 131;
        assertTrue(backShowsAd(page));
        page = Screens.page(list, rows, 0);
        dataclass.counter = 4;
        page.flag = true;
        assertFalse(backShowsAd(page));

        InterviewWebview interview = Screens.open(menu, R.id.crdinterview, InterviewWebview.class);
        dataclass.counter = 3;
        assertTrue(backShowsAd(interview));
        interview = Screens.open(menu, R.id.crdinterview, InterviewWebview.class);
        dataclass.counter = 4;
        assertFalse(backShowsAd(interview));
        interview = Screens.open(menu, R.id.crdinterview, InterviewWebview.class);
        interview.count = 131;
        assertTrue(backShowsAd(interview));
        interview = Screens.open(menu, R.id.crdinterview, InterviewWebview.class);
        dataclass.counter = 3;
        interview.flag = true;
        assertFalse(backShowsAd(interview));
    }

    /** Presses back: true when the screen waits for a full-screen ad, which then closes it. */
    private static boolean backShowsAd(Activity page) {
        page.onBackPressed();
        // A screen still alive right after back is waiting for the ad. Idling then delivers
        // onAdClosed, and every screen must have finished either way.
        boolean ad = !page.isFinishing();
        idle();
        assertTrue(page.isFinishing());
        return ad;
    }
}
