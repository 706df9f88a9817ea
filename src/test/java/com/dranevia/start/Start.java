/*
 * Passes the command line to StartSession through a system property and runs that class with
 * JUnit. It prints the stack trace of each failure and exits with 0 on success and 1 otherwise.
 */
package com.dranevia.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start on this machine's Android host (Robolectric): see README "Start".
 * <pre>
 *   ./start                                      the launcher activity
 *   ./start --activity CLASS [key=value ...]     an activity, with string extras (key:int=, key:long=, key:bool=)
 *   ./start --route /group/path [key=value ...]  an ARouter route, with its extras
 *   ./start --call Module.method ['[json args]'] a native module's method, as JS calls it
 *   ./start --view Manager ['{json props}'] [--command name ['[json args]']]
 *   --out FILE                                   the screenshot (default target/start.png)
 * </pre>
 */
public class Start {

    public static void main(String[] args) {
        // Joined with the unit separator character, which StartSession splits on; an argument that
        // contains that character would arrive as two.
        System.setProperty(StartSession.ARGS, String.join("\u001f", args));
        Result result = new JUnitCore().run(StartSession.class);
        for (Failure f : result.getFailures()) {
            System.out.println("failed: " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
