/*
 * Sends each log call to every registered appender. A call takes the calling thread's one-shot
 * tag, formats the message only when arguments are given, and replaces empty text with a
 * placeholder before the appenders see it.
 */
package app.logging;

import java.util.ArrayList;
import java.util.Iterator;

public final class Logger {
    public final ArrayList appenders = new ArrayList();
    /**
     * Holds a tag for each thread. Logs.withTag sets it, and the next log call on the same thread
     * takes it and removes it.
     */
    public final ThreadLocal tagHolder = new ThreadLocal();

    public final void logError(String format, Object... args) {
        log(6, format, args);
    }

    public final void log(int priority, String message, Object... args) {
        Logger logger;
        synchronized (this) {
            // A null message throws NullPointerException here, before any stored tag is taken.
            message.getClass();
            ThreadLocal threadLocal = this.tagHolder;
            String storedTag = (String) threadLocal.get();
            String tag = null;
            if (storedTag != null) {
                // A tag applies to a single log call only
                threadLocal.remove();
                tag = storedTag;
            }
            int length = args.length;
            String text = message;
            // With no arguments the message is used as is, so a literal % is kept. With arguments,
            // a bad format makes String.format throw after the tag has already been removed.
            if (length != 0) {
                text = String.format(message, args);
            }
            logger = this;
            synchronized (this) {
                if (text.length() == 0) {
                    text = "Empty/NULL log message";
                }
                Iterator it = logger.appenders.iterator();
                while (it.hasNext()) {
                    Appender appender = (Appender) it.next();
                    appender.getClass();
                    appender.append(priority, tag, text);
                }
            }
        }
    }
}
