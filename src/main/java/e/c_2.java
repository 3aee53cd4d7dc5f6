package e;

import android.content.Context;
import android.text.format.Formatter;

/** Byte counts as text. */
public final class c_2 {
    /** A human-readable size, e.g. "1.5 MB". */
    public static String e(long bytes, Context context) {
        return Formatter.formatFileSize(context, bytes);
    }
}
