// Stand-in for the modeling shell's output view: standard output, each new line begun with the identification.
package com.bravoria.rose.common.interaction.reno;

public class ShellUtilities {
    private static final ShellUtilities INSTANCE = new ShellUtilities();

    private boolean atLineStart = true;

    public static ShellUtilities getInstance() {
        return INSTANCE;
    }

    public synchronized void formattedStatusPrint(String identification, String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (atLineStart) {
                out.append('[').append(identification).append("] ");
            }
            out.append(c);
            atLineStart = c == '\n';
        }
        System.out.print(out);
        System.out.flush();
    }
}
