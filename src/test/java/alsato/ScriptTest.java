/*
 * The tests drive Main.main through Run. Run writes a script into a temp directory, sets or clears
 * its run bit, and passes the directory, command and script name to main. While main runs, a Swing
 * timer closes any window that is showing every 200 ms and records its title, so dialogs cannot
 * block the test. Standard output is captured meanwhile. Each test then checks the printed text,
 * the report file or the dialog titles.
 */
package alsato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class ScriptTest {

    @TempDir
    File tmp;
    List<String> dialogs = new CopyOnWriteArrayList<>();

    // Closes each dialog that Execute shows, notes its title and returns what Execute printed.
    String Run(String command, String text, boolean executable) throws Exception {
        new File(tmp, "d").mkdir();
        File script = new File(tmp, "d\\a.sh");
        Files.writeString(script.toPath(), text);
        script.setExecutable(executable);
        Timer timer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) {
                    // Every window that is showing is assumed to be a Dialog.
                    dialogs.add(((Dialog) w).getTitle());
                    w.dispose();
                }
            }
        });
        timer.start();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {tmp + "/d", command, "a.sh"});
        } finally {
            // Restoring in finally keeps later output on the console even when main throws.
            System.setOut(console);
            timer.stop();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    @Timeout(value = 9, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void ReportsEachLine() throws Exception {
        // The large stderr write sits between the two echoes. Only the stdout lines are expected
        // in the output and the report.
        assertEquals("eins\nzwei\nProgrammende\n", Run("sh", "echo eins\nhead -c 99999 /dev/zero >&2\necho zwei\n", true));
        String report = Files.readString(Path.of(System.getProperty("java.io.tmpdir"), "report.html"));
        assertTrue(report.contains("<h1>" + tmp + "/d\\a.sh</h1><h4>eins</h4><h4>zwei</h4></body>"));
        assertEquals(List.of("Execute"), dialogs);
    }

    @Test
    void RefusesScriptWithoutRunBit() throws Exception {
        assertEquals(tmp + "/d\\a.sh kann nicht ausgeführt werden!\n", Run("sh", "touch ran\n", false));
        // The script would create ran in d, so its absence shows the script never ran.
        assertFalse(new File(tmp, "d/ran").exists());
        assertEquals(List.of("canExecute"), dialogs);
    }

    @Test
    void ReportsCommandThatCannotStart() throws Exception {
        Run("kein-befehl", "echo eins\n", true);
        assertEquals(List.of("IOException"), dialogs);
    }

}
