package app.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtils {
    public static String getStackTraceString(Throwable th) {
        StringWriter out2 = new StringWriter();
        PrintWriter out = new PrintWriter(out2);
        th.printStackTrace(out);
        out.close();
        try {
            out2.close();
        } catch (IOException e) {
        }
        return out2.toString();
    }
}
