/*
 * Runs a script file with a given command in the script's directory, collects the script's
 * standard output into an HTML report passed to Http.ShowReport, and reports success or failure in
 * dialogs and on the console.
 */
package alsato;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class Script {

    static void Execute(String directory, String command, String script) {
        try {
            
            // Joins with a backslash, so "C:\tools" and "a.bat" give "C:\tools\a.bat".
            String scriptPath = directory +"\\"+ script;
            // If the file is not executable, a dialog is shown and the method returns before any
            // process starts.
            if(!new File(scriptPath).canExecute()){
                JOptionPane.showMessageDialog(null,  scriptPath+" kann nicht ausgeführt werden!", "canExecute", JOptionPane.INFORMATION_MESSAGE);                
                System.out.println(scriptPath+" kann nicht ausgeführt werden!");
                return;
            }
            
            // PROGRAMM STARTEN
            ProcessBuilder pb = new ProcessBuilder(command, scriptPath);
            pb.directory(new File(directory));
            // Discarding standard error means only standard output reaches the report.
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            Process p = pb.start();

            // Ausgabe des ausgeführten Programms holen
            InputStream is = p.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;

            // Formatierung für Browser
            String htmlDoc    = "<html>\n";
            String htmlHead   = Http.CreateHtmlHead(scriptPath);
            String htmlStyle  = Http.CreateHtmlStyle();
            String htmlBody   = "<body>\n";            
            htmlBody = htmlBody+"<h1>"+scriptPath+"</h1>"; 
                   
            // Reads until the process closes its output, turning each line into an h4 element and
            // echoing it to the console.
            while ((line = br.readLine()) != null) {
                htmlBody = htmlBody+"<h4>"+line+"</h4>";                
                System.out.println(line);
            }
            br.close();
            p.getOutputStream().close();
            htmlBody = htmlBody+"</body>\n";                        
            // The document is assembled as html tag, head, style, body, then closing tag.
            htmlDoc = htmlDoc + htmlHead;
            htmlDoc = htmlDoc + htmlStyle;
            htmlDoc = htmlDoc + htmlBody;
            htmlDoc = htmlDoc + "</html>\n";               
            Http.ShowReport(htmlDoc);

            JOptionPane.showMessageDialog(null,  scriptPath+" ausgeführt", "Execute", JOptionPane.INFORMATION_MESSAGE);                            
            System.out.println("Programmende");

        } catch (IOException ex) {
            // An IOException from starting or reading ends the method here, so no report is shown.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null,  "System.IOException message: "+ex.getMessage() , "IOException", JOptionPane.INFORMATION_MESSAGE);                     
        }
    }          

}
