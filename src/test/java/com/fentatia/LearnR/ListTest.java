/*
 * Robolectric tests for the tutorial and example lists, reached by tapping cards as a user would,
 * through Screens. The first two tests open each section or category, check its toolbar title and
 * check the first three rows. Row checking is done by assertNumberedRowsWithPages, which also
 * opens each row's asset page to prove it exists. The search tests type into the toolbar's
 * SearchView. They check that filtering ignores case, that a match keeps its original number, and
 * that clearing the query brings all three rows back.
 */
package com.fentatia.LearnR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Test
    public void sectionsListNumberedTopicsWithTheirPages() throws IOException {
        // Parallel arrays: index i pairs a menu card with the title its list must show.
        int[] cards = {R.id.crdbasic, R.id.crdadvance, R.id.crdstatistic};
        String[] titles = {"Learn Basic R", "Learn Advance R", "Statistics Examples"};
        Dashboard menu = Screens.menu();
        for (int i = 0; i < cards.length; i++) {
            TutorialContainer list = Screens.open(menu, cards[i], TutorialContainer.class);
            assertEquals(titles[i], list.toolbar.getTitle());
            assertNumberedRowsWithPages(list, Screens.rows(list, R.id.rectutorial),
                    R.id.lblcount1, R.id.lbltutorialtitle, list.tutoriallist);
        }
    }

    @Test
    public void exampleCategoriesOpenNumberedExamplesWithTheirPages() throws IOException {
        int[] cards = {R.id.crdbasicprg, R.id.crdarrayprg, R.id.crddataprg, R.id.crdmatrixprg,
                R.id.crdvectorprg, R.id.crdfactorprg, R.id.crdlistprg};
        String[] titles = {"Basic R Programs", "Array Programs", "Data Frame Programs",
                "Matrix Programs", "Vector Programs", "Factor Programs", "List Programs"};
        // Practice is opened once, and every category is then opened from that same instance. Each
        // Screens.open consumes the one intent that its click started.
        Practice practice = Screens.open(Screens.menu(), R.id.crdpractice, Practice.class);
        for (int i = 0; i < cards.length; i++) {
            PracticeContainer list = Screens.open(practice, cards[i], PracticeContainer.class);
            assertEquals(titles[i], list.toolbar.getTitle());
            assertNumberedRowsWithPages(list, Screens.rows(list, R.id.recpracticetutorial),
                    R.id.lblcount2, R.id.lbltutorialtitle2, list.tutoriallist);
        }
    }

    /** Rows numbered from 1 with their topics and pages; the up arrow closes the list. */
    private static void assertNumberedRowsWithPages(android.app.Activity list, RecyclerView rows,
            int count, int title, ArrayList<Tutorial> tutorials) throws IOException {
        // getChildCount counts laid-out row views, not adapter items. Within the 1080 by 1920 area
        // that Screens.rows lays out, exactly three must appear.
        assertEquals(3, rows.getChildCount());
        for (int row = 0; row < 3; row++) {
            // Numbers start at 1: row 0 shows "1".
            assertEquals(String.valueOf(row + 1), Screens.text(rows, row, count));
            assertEquals(tutorials.get(row).getTopic(), Screens.text(rows, row, title));
            // open throws IOException when the link names no asset, which fails the test. close
            // only releases the stream.
            list.getAssets().open(tutorials.get(row).getLink()).close();
        }
        // Simulates the toolbar's up arrow. The screen must respond by finishing.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchFiltersTopicsIgnoringCaseAndKeepsTheirNumbers() {
        TutorialContainer list = Screens.open(Screens.menu(), R.id.crdbasic, TutorialContainer.class);
        assertSearch(list.toolbar, list, R.id.rectutorial, R.id.lblcount1, R.id.lbltutorialtitle,
                "vARiables", "2", "Variables and Data Types");
    }

    @Test
    public void searchFiltersExamplesIgnoringCaseAndKeepsTheirNumbers() {
        Practice practice = Screens.open(Screens.menu(), R.id.crdpractice, Practice.class);
        PracticeContainer list = Screens.open(practice, R.id.crdvectorprg, PracticeContainer.class);
        assertSearch(list.toolbar, list, R.id.recpracticetutorial, R.id.lblcount2,
                R.id.lbltutorialtitle2, "SORT", "2", "Sort a Vector");
    }

    private static void assertSearch(Toolbar toolbar, android.app.Activity list, int id, int count,
            int title, String query, String number, String topic) {
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // false means the query is not submitted, so the filter has to react to the text change
        // alone.
        search.setQuery(query, false);
        RecyclerView rows = Screens.rows(list, id);
        // Example: "vARiables" matches only "Variables and Data Types". That topic is now the
        // first row but still shows "2", its place in the full list.
        assertEquals(1, rows.getChildCount());
        assertEquals(number, Screens.text(rows, 0, count));
        assertEquals(topic, Screens.text(rows, 0, title));
        // A query matching nothing leaves no rows, not the full list.
        search.setQuery("no such topic", false);
        assertEquals(0, Screens.rows(list, id).getChildCount());
        // An empty query restores all three rows.
        search.setQuery("", false);
        assertEquals(3, Screens.rows(list, id).getChildCount());
    }
}
