/*
 * Hands the first three command-line arguments, in order, to Script.Execute.
 */
package alsato;

public class Main {

    public static void main(String[] args) {
        Script.Execute(args[0], args[1], args[2]);
    }

}
