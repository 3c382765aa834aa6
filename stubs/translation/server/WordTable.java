/*
 * The dictionary of the translation server replacements: a tab-separated table (words.tsv beside
 * this file unless another file is given) whose first row names a language in each column and
 * whose rows hold one word in each. A column "xx-Latn" holds the Latin transliteration of "xx".
 * Text is translated word by word; a word the table has not got stays as it is.
 */
package translation.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordTable {
    public static final File DEFAULT_FILE = new File("stubs/translation/server/words.tsv");

    private static final Pattern WORD = Pattern.compile("\\p{L}[\\p{L}\\p{M}']*");

    private final List<String> languages;
    private final List<String[]> rows = new ArrayList<>();

    public WordTable(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        languages = Arrays.asList(lines.get(0).toLowerCase(Locale.ROOT).split("\t"));
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                rows.add(line.split("\t"));
            }
        }
    }

    /** The column of a code: the code itself ("ko-latn"), else its language ("pt-BR" → "pt"); -1 if none. */
    private int column(String code) {
        String lower = code.replace('_', '-').toLowerCase(Locale.ROOT);
        int exact = languages.indexOf(lower);
        return exact >= 0 ? exact : languages.indexOf(lower.split("-")[0]);
    }

    private String lookUp(String word, int from, int to) {
        for (String[] row : rows) {
            if (row.length > Math.max(from, to) && row[from].equalsIgnoreCase(word)) {
                String found = row[to];
                return Character.isUpperCase(word.charAt(0))
                        ? found.substring(0, 1).toUpperCase(Locale.ROOT) + found.substring(1) : found;
            }
        }
        return word;
    }

    public String translate(String text, String from, String to) {
        int source = column(from);
        int target = column(to);
        if (source < 0 || target < 0) {
            return text;
        }
        Matcher words = WORD.matcher(text);
        StringBuilder out = new StringBuilder();
        while (words.find()) {
            words.appendReplacement(out, Matcher.quoteReplacement(lookUp(words.group(), source, target)));
        }
        return words.appendTail(out).toString();
    }

    /** The translation in Latin letters: the "to-Latn" column where there is one. */
    public String transliterate(String text, String from, String to) {
        return translate(text, from, languages.contains(to.toLowerCase(Locale.ROOT) + "-latn") ? to + "-Latn" : to);
    }

    /** The language most of the text's words belong to; the first column's when none is known. */
    public String detect(String text) {
        int best = 0;
        int bestCount = 0;
        for (int column = 0; column < languages.size(); column++) {
            int count = 0;
            Matcher words = WORD.matcher(text);
            while (words.find()) {
                for (String[] row : rows) {
                    if (row.length > column && row[column].equalsIgnoreCase(words.group())) {
                        count++;
                        break;
                    }
                }
            }
            if (count > bestCount && !languages.get(column).endsWith("-latn")) {
                best = column;
                bestCount = count;
            }
        }
        return languages.get(best);
    }
}
