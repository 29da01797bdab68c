/* Stand-in for the Bukkit API, written for PhantomX from what it calls; not Bukkit's code. */
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'),
    GREEN('a'), AQUA('b'), RED('c'), WHITE('f'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** @return the text without its colour codes */
    public static String stripColor(String text) {
        return text.replaceAll(COLOR_CHAR + "[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }
}
