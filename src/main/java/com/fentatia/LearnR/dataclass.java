/*
 * Wraps one private SharedPreferences file for the app, with typed write overloads that commit at
 * once and a read that picks the getter by a type code, plus a helper that reads a raw resource
 * into text. Each instance opens the file and one editor in its constructor, and every write goes
 * through that editor. counter is static, so its value is shared by all instances and screens.
 */
package com.fentatia.LearnR;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class dataclass {
    private Context ctx;
    private final String FILENAME = "vrpme";
    /**
     * read matches its type argument against these five codes by equality only, so callers should
     * pass the constants.
     */
    public static final int INTEGER = 1;
    public static final int FLOAT = 2;
    public static final int STRING = 5;
    public static final int LONG = 3;
    public static final int BOOLEAN = 4;
    /**
     * Static, so one value serves every screen for the life of the process; TutorialWebView only
     * reads it, testing counter % 4.
     */
    public static int counter=0;
    private SharedPreferences file;
    private SharedPreferences.Editor writer;

    public dataclass(Context ctx) {
        this.ctx = ctx;
        file = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        // One editor is kept and reused by every write overload.
        writer = file.edit();
    }

    // Write/Save methods
    public void write(String name, int value) {
        // commit stores the value on the calling thread before returning; each call saves exactly
        // one key.
        writer.putInt(name, value);
        writer.commit();
    }
    public void write(String name, float value) {
        writer.putFloat(name, value);
        writer.commit();
    }
    public void write(String name, String value) {
        writer.putString(name, value);
        writer.commit();
    }
    public void write(String name, long value) {
        writer.putLong(name, value);
        writer.commit();
    }
    public void write(String name, boolean value) {
        writer.putBoolean(name, value);
        writer.commit();
    }

   /* **
     * Read/getting method
     * @return the data that in shared shared_preference
     **/
    public Object read(String name, int type) {
        // A missing key gives 0, 0.0, false or an empty string by type, and an unknown type code
        // returns this plain Object, never null; for example, after write("font", "LARGER"),
        // read("font", STRING) returns "LARGER".
        Object o = new Object();
        if (type == INTEGER) {
            o = file.getInt(name, 0);
        } else if (type == FLOAT) {
            o = file.getFloat(name, 0.0F);
        } else if (type == STRING) {
            o = file.getString(name, "");
        } else if (type == LONG) {
            o = file.getLong(name, 0l);
        } else if (type == BOOLEAN) {
            o = file.getBoolean(name, false);
        }
        return o;
    }

    // Reads a raw resource into a string, one line at a time
    public String Readfile(int id) {
        // Each line is appended with a newline, including the last, so a resource with lines a and
        // b yields a, newline, b, newline; on a read error the error message is returned in place
        // of the content.
        InputStream stream = ctx.getResources().openRawResource(id);
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String message = new String();
        // 8000 is only the starting capacity; the buffer grows as needed.
        StringBuffer stringBuffer = new StringBuffer(8000);
        try {
            while ((message = bufferedReader.readLine()) != null) {
                stringBuffer.append(message + "\n");
            }
        } catch (IOException e) {
            return "Error in reading file " + e.getMessage();
        } finally {
            // Closing the reader closes the raw resource stream beneath it.
            try {
                bufferedReader.close();
            } catch (IOException e) {
                // the result is already made; a failed close leaves nothing more to do
            }
        }
        return stringBuffer.toString();
    }


}
