package com.zallario.pdf.editor.reader.util;

import static org.junit.Assert.assertEquals;

import com.pspdfkit.bookmarks.Bookmark;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompareUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File pdf(String name, int size, long modified) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    private static List<String> sorted(List<File> files, Comparator<File> order) {
        List<File> copy = new ArrayList<>(files);
        copy.sort(order);
        List<String> names = new ArrayList<>();
        for (File file : copy) names.add(file.getName());
        return names;
    }

    @Test
    public void homeListOrdersAndBookmarksByPage() throws Exception {
        List<File> files = Arrays.asList(pdf("b.pdf", 100, 2_000_000_000_000L),
                pdf("C.pdf", 200, 1_000_000_000_000L), pdf("a.pdf", 300, 1_500_000_000_000L));

        assertEquals(List.of("b.pdf", "a.pdf", "C.pdf"), sorted(files, new CompareUtil.CompareByDateNO()));
        assertEquals(List.of("C.pdf", "a.pdf", "b.pdf"), sorted(files, new CompareUtil.CompareByNameON()));
        assertEquals(List.of("a.pdf", "b.pdf", "C.pdf"), sorted(files, new CompareUtil.CompareByNameAZ()));
        assertEquals(List.of("C.pdf", "b.pdf", "a.pdf"), sorted(files, new CompareUtil.CompareByNameZA()));
        assertEquals(List.of("a.pdf", "C.pdf", "b.pdf"), sorted(files, new CompareUtil.CompareByLengthML()));
        assertEquals(List.of("b.pdf", "C.pdf", "a.pdf"), sorted(files, new CompareUtil.CompareByLengthLM()));

        List<Bookmark> bookmarks = new ArrayList<>(List.of(new Bookmark("end", 12), new Bookmark("start", 0),
                new Bookmark("middle", 5)));
        bookmarks.sort(new CompareUtil.CompareByPage());
        assertEquals("start", bookmarks.get(0).getName());
        assertEquals("end", bookmarks.get(2).getName());
    }
}
