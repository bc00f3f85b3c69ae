/*
 * Checks dataclass storage and raw-file reading against the Robolectric application context. The
 * first test writes one value of each type and reads it back through a second instance, showing
 * the values outlast the writing object. It also checks the defaults for a missing key: 0, 0.0f,
 * "", 0L and false. The second test compares Readfile with the resource's own bytes split into
 * lines.
 */
package com.fentatia.LearnR;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class dataclassTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesReadBackAndMissingKeysReadAsDefaults() {
        dataclass storage = new dataclass(app);
        storage.write("int", 7);
        storage.write("float", 1.5f);
        storage.write("string", "R");
        storage.write("long", 9L);
        storage.write("boolean", true);
        dataclass again = new dataclass(app);
        assertEquals(7, again.read("int", dataclass.INTEGER));
        assertEquals(1.5f, again.read("float", dataclass.FLOAT));
        assertEquals("R", again.read("string", dataclass.STRING));
        assertEquals(9L, again.read("long", dataclass.LONG));
        assertEquals(true, again.read("boolean", dataclass.BOOLEAN));
        assertEquals(0, again.read("none", dataclass.INTEGER));
        assertEquals(0.0f, again.read("none", dataclass.FLOAT));
        assertEquals("", again.read("none", dataclass.STRING));
        assertEquals(0L, again.read("none", dataclass.LONG));
        assertEquals(false, again.read("none", dataclass.BOOLEAN));
    }

    @Test
    public void readfileGivesARawResourceLineByLine() throws Exception {
        Resources res = app.getResources();
        // Uses the framework's raw resource loaderror, so no raw file of the app's own is needed.
        int id = res.getIdentifier("loaderror", "raw", "android");
        String raw;
        try (InputStream in = res.openRawResource(id)) {
            raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Readfile must end every line with \n, the last one included, and drop \r. For example,
        // "a\r\nb" splits into a and b, joins to "a\nb" and becomes "a\nb\n".
        assertEquals(String.join("\n", raw.split("\r?\n")) + "\n", new dataclass(app).Readfile(id));
    }
}
