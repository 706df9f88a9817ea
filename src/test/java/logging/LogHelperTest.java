/*
 * Checks that LogHelper writes through LogManager's current logger only once logging is enabled.
 * The recorder turns each call into one string with a level letter, tag, message and, for errors,
 * the throwable. restore puts back a ConsoleLogger with logging off, so the singleton's state does
 * not reach other tests.
 */
package logging;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LogHelperTest {

    /**
     * A fresh list comes with each test instance, so every test starts with no lines.
     */
    private final List<String> lines = new ArrayList<>();

    private final Logger recorder = new Logger() {
        public void warn(String tag, String msg) { lines.add("w " + tag + " " + msg); }
        public void verbose(String tag, String msg) { lines.add("v " + tag + " " + msg); }
        public void debug(String tag, String msg) { lines.add("d " + tag + " " + msg); }
        public void error(String tag, String msg, Throwable e) { lines.add("e " + tag + " " + msg + " " + e); }
        public void info(String tag, String msg) { lines.add("i " + tag + " " + msg); }
    };

    @After
    public void restore() {
        LogManager.INSTANCE.setLogger(new ConsoleLogger()).setEnabled(false);
    }

    @Test
    public void writesOnlyOnceEnabled() {
        LogManager.INSTANCE.setLogger(recorder);
        LogHelper.INSTANCE.logInfo("T", "before");
        assertEquals(0, lines.size());

        LogManager.INSTANCE.setEnabled(true);
        LogHelper.INSTANCE.logInfo("T", "one");
        LogHelper.INSTANCE.logError("T", "two");
        LogHelper.INSTANCE.logThrowable("T", new IllegalStateException());
        assertEquals("i T one", lines.get(0));
        // logError with no throwable passes null, which string concatenation writes as "null".
        assertEquals("e T two null", lines.get(1));
        // logThrowable passes a null message, and an exception with no message prints as just its
        // class name.
        assertEquals("e T null java.lang.IllegalStateException", lines.get(2));
    }
}
