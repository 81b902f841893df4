/*
 * Scans hand-written R sources with one regex, remembering the last class token as the resource
 * type and turning each int assignment into an aapt2 stable-id line. Arguments are the command,
 * package byte, package name, output file, then the sources. Only ids whose top byte matches are
 * kept, and the first occurrence of each type and name wins.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resource helper for building without the Android SDK. Run as a single-file program:
 *   java AndroidRes.java stable-ids ID PKG OUT.txt R.java...  --stable-ids file for aapt2 of the ids whose
 *        package byte is ID (e.g. 0x42), as the hand-written R classes give them (hex or decimal, in a
 *        field initializer or in a static block)
 */
public class AndroidRes {
    public static void main(String[] a) throws IOException {
        if (!a[0].equals("stable-ids")) throw new IllegalArgumentException("unknown command " + a[0]);
        int pkgByte = Integer.decode(a[1]);
        List<String> lines = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = 4; i < a.length; i++) {
            String type = null;
            Matcher m = TOKENS.matcher(Files.readString(Path.of(a[i])));
            while (m.find()) {
                if (m.group(1) != null) { type = m.group(1); continue; }
                // Skips the outer R class and styleable, whose fields are attribute indexes rather
                // than resource ids.
                if (type == null || type.equals("R") || type.equals("styleable")) continue;
                long id = Long.decode(m.group(3));
                // Style names in R use underscores for dots, so Theme_App is written back as
                // Theme.App.
                String name = type.equals("style") ? m.group(2).replace('_', '.') : m.group(2);
                // E.g. 0x42040001 >>> 24 is 0x42, kept when a[1] is 0x42.
                if ((id >>> 24) != pkgByte || !seen.add(type + "/" + name)) continue;
                lines.add(String.format("%s:%s/%s = 0x%08x", a[2], type, name, id));
            }
        }
        Files.createDirectories(Path.of(a[3]).toAbsolutePath().getParent());
        Files.write(Path.of(a[3]), lines);
    }

    /**
     * Group 1 is a class name; groups 2 and 3 are a name and a hex or decimal int in an assignment
     * ending in a semicolon.
     */
    private static final Pattern TOKENS = Pattern.compile(
            "class\\s+(\\w+)|(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
}
