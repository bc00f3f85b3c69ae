/*
 * Test helpers that move through the app by the intents it starts itself. open clicks a view, and
 * follow takes the next started intent Robolectric recorded, checks it names the expected class
 * and builds that activity. Each call therefore consumes one started intent. rows lays a list out
 * so that its row views exist. text and page read or click those rows, so rows must be called
 * first on the same RecyclerView.
 */
package com.fentatia.LearnR;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Moves between the app's screens as a user does, through the intents the app itself sends. */
final class Screens {

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click opened a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends Activity> T open(Activity from, int card, Class<T> screen) {
        from.findViewById(card).performClick();
        return follow(from, screen);
    }

    static Dashboard menu() {
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    static RecyclerView rows(Activity list, int id) {
        RecyclerView rows = list.findViewById(id);
        // Without measure and layout the RecyclerView has no child views, and getChildAt would
        // give null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    static String text(RecyclerView rows, int row, int id) {
        // Cast to TextView: the id must name a text view inside the row layout.
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    static TutorialWebView page(Activity list, RecyclerView rows, int row) {
        rows.getChildAt(row).performClick();
        return follow(list, TutorialWebView.class);
    }
}
