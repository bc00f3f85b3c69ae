/*
 * Checks how the app starts. The launch intent must name SplashScreen, whose progress bar has a
 * maximum of 100, and the splash must finish no sooner than three seconds of real time. It then
 * opens the main menu titled "Learn R Programming". The second test taps every menu card and
 * checks the screen it opens and the "id" extra it carries.
 */
package com.fentatia.LearnR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashOpensTheMainMenuAfterAboutThreeSeconds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        long started = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressbar)).getMax());
        // Idles in real time until the splash finishes or 10 seconds pass. If it never finishes,
        // follow below finds no started intent and the test fails.
        while (!splash.isFinishing() && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measured from before the splash was built, so the delay covers its whole start.
        assertTrue(System.currentTimeMillis() - started >= 3000);
        Dashboard menu = Screens.follow(splash, Dashboard.class);
        assertEquals("Learn R Programming", menu.getSupportActionBar().getTitle());
    }

    @Test
    public void menuCardsOpenTheirScreens() {
        int[] cards = {R.id.crdbasic, R.id.crdadvance, R.id.crdstatistic, R.id.crdpractice,
                R.id.crdinterview, R.id.crdcodingarea};
        Class<?>[] screens = {TutorialContainer.class, TutorialContainer.class,
                TutorialContainer.class, Practice.class, InterviewWebview.class, codingArea.class};
        // The three non-tutorial screens read null, because Dashboard stores the extra with a null
        // value.
        String[] ids = {"node", "ex", "sql", null, null, null};
        Dashboard menu = Screens.menu();
        for (int i = 0; i < cards.length; i++) {
            // asSubclass lets the Class<?> array be passed where Screens.open needs an Activity
            // subtype.
            Activity screen = Screens.open(menu, cards[i], screens[i].asSubclass(Activity.class));
            assertEquals(ids[i], screen.getIntent().getStringExtra("id"));
        }
    }
}
