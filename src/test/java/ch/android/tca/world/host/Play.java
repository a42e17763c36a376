package ch.android.tca.world.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The start: launches the game on the landscape 800x480 phone of robolectric.properties and runs
 * commands, one a line, from the file named as the first argument or from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    public static void main(String[] args) {
        System.setProperty("play.input", args.length > 0 ? args[0] : "-");
        Result result = new JUnitCore().run(Play.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // The sandbox loads its own copy of this class, so the input comes as a system property.
        String source = System.getProperty("play.input");
        if (source == null) {
            return; // run as a plain test: nothing to play
        }
        BufferedReader in = source.equals("-") ? new BufferedReader(new InputStreamReader(System.in))
                : new BufferedReader(new FileReader(source));
        PlayHost host = new PlayHost().start();
        System.out.println("started: " + host.state());
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            try {
                System.out.println("> " + line.trim());
                System.out.println(host.run(line));
            } catch (Throwable e) {
                System.out.println("ERROR in '" + line.trim() + "': " + e);
                e.printStackTrace(System.out);
            }
        }
        host.stop();
    }
}
