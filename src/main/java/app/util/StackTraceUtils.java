/*
 * Turns a throwable's printed stack trace, causes included, into a String by printing it into an
 * in-memory StringWriter.
 */
package app.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    public static String getStackTraceString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter out = new PrintWriter(stringWriter);
        th.printStackTrace(out);
        // Closing flushes the PrintWriter into the buffer before the text is read from it.
        out.close();
        try {
            stringWriter.close();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }
}
