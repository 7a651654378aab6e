/*
 * Builds pieces of an HTML report page: a UTF-8 head with a title and a style block for h1 and h4
 * headings. It also writes a finished page to a temp file and opens it with the desktop's default
 * handler.
 */
package alsato;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Http {

    static String CreateHtmlHead(String title) {
        return "<head>\n<meta charset=\"UTF-8\">\n<title>" + title + "</title>\n</head>\n";
    }

    static String CreateHtmlStyle() {
        return "<style>\nh1 { font-family: sans-serif; }\nh4 { font-family: monospace; margin: 2px; }\n</style>\n";
    }

    // Schreibt den Bericht nach report.html im Temp-Verzeichnis und öffnet ihn im Browser.
    static void ShowReport(String htmlDoc) throws IOException {
        // The file name is fixed, so each call overwrites the previous report.
        File file = new File(System.getProperty("java.io.tmpdir"), "report.html");
        Files.writeString(file.toPath(), htmlDoc, StandardCharsets.UTF_8);
        Desktop.getDesktop().open(file);
    }

}
