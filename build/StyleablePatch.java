import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Puts back into the R classes the framework attributes that build/resources.sh drops from the
 * libraries' declare-styleables because Debian's aapt (Android 10) doesn't know them, e.g.
 * ColorStateListItem's android:lStar, which androidx.core reads. Robolectric's framework (SDK 35)
 * knows them, so each goes back into its styleable's array, in id order, with its index field.
 * Args: <R sources dir> <javap -constants output of android.R$attr> <dropped list>...; a dropped
 * list holds "Styleable android:attr" lines.
 */
public class StyleablePatch {
    public static void main(String[] args) throws IOException {
        Map<String, Integer> ids = new HashMap<>();
        Matcher constant = Pattern.compile("int (\\w+) = (-?\\d+);").matcher(Files.readString(Path.of(args[1])));
        while (constant.find())
            ids.put(constant.group(1), Integer.parseInt(constant.group(2)));
        List<String[]> dropped = new ArrayList<>();
        for (int i = 2; i < args.length; i++)
            for (String line : Files.readAllLines(Path.of(args[i])))
                if (!line.isBlank())
                    dropped.add(line.trim().split("\\s+"));
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            sources = files.filter(p -> p.getFileName().toString().equals("R.java")).toList();
        }
        for (Path source : sources) {
            String text = Files.readString(source, StandardCharsets.UTF_8);
            for (String[] pair : dropped) {
                String attr = pair[1].substring("android:".length());
                if (ids.containsKey(attr))
                    text = patch(text, pair[0], attr, ids.get(attr));
            }
            Files.writeString(source, text, StandardCharsets.UTF_8);
        }
    }

    /** Adds attribute [attr] with framework id [id] to styleable [name], shifting the later indexes. */
    static String patch(String text, String name, String attr, int id) {
        Matcher array = Pattern.compile("public static final int\\[\\] " + name + " = \\{([^}]*)\\};").matcher(text);
        if (!array.find() || text.contains(" " + name + "_android_" + attr + " ="))
            return text;
        List<Integer> values = new ArrayList<>();
        for (String value : array.group(1).split(","))
            if (!value.isBlank())
                values.add(Integer.decode(value.trim()));
        int position = 0;
        while (position < values.size() && Integer.compareUnsigned(values.get(position), id) < 0)
            position++;
        values.add(position, id);
        StringBuilder newArray = new StringBuilder("public static final int[] " + name + " = {\n            ");
        for (int i = 0; i < values.size(); i++)
            newArray.append(i == 0 ? "" : ", ").append(String.format("0x%08x", values.get(i)));
        newArray.append("\n        };\n        public static final int " + name + "_android_" + attr + " = " + position + ";");
        int next = text.indexOf("public static final int[] ", array.end());
        int end = next < 0 ? text.length() : next;
        Matcher field = Pattern.compile("(public static final int " + name + "_\\w+ = )(\\d+);").matcher(text.substring(array.end(), end));
        StringBuilder fields = new StringBuilder();
        while (field.find()) {
            int index = Integer.parseInt(field.group(2));
            field.appendReplacement(fields, Matcher.quoteReplacement(field.group(1) + (index >= position ? index + 1 : index) + ";"));
        }
        field.appendTail(fields);
        return text.substring(0, array.start()) + newArray + fields + text.substring(end);
    }
}
