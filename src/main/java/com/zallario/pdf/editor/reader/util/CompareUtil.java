/*
 * Holds the comparators for sorting a File list by last-modified time, name or length, each in
 * both directions, and one for sorting bookmarks by page index.
 */
package com.zallario.pdf.editor.reader.util;

import com.pspdfkit.bookmarks.Bookmark;

import java.io.File;
import java.util.Comparator;

/**
 * The home list's orders (sort types 0 to 5) and the bookmarks' order.
 */
public class CompareUtil {

    /** Date, newest first. */
    public static class CompareByDateNO implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // Swapping the arguments reverses the order, so a file changed at 2000 comes before
            // one changed at 1000.
            return Long.compare(b.lastModified(), a.lastModified());
        }
    }

    /** Date, oldest first (the date spinner's second option). */
    public static class CompareByNameON implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // Long.compare keeps the sign right for any two timestamps, where subtracting and
            // casting to int could overflow.
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }

    /**
     * Name, A to Z, with case ignored.
     */
    public static class CompareByNameAZ implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // Ignoring case puts "apple.pdf" before "Banana.pdf"; a case-sensitive compare would
            // put "B" first.
            return a.getName().compareToIgnoreCase(b.getName());
        }
    }

    public static class CompareByNameZA implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return b.getName().compareToIgnoreCase(a.getName());
        }
    }

    /** Size, largest first. */
    public static class CompareByLengthML implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // Larger length first: a 5 MB file sorts ahead of a 1 MB one.
            return Long.compare(b.length(), a.length());
        }
    }

    /** Size, smallest first. */
    public static class CompareByLengthLM implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(a.length(), b.length());
        }
    }

    /** Page order. */
    public static class CompareByPage implements Comparator<Bookmark> {
        @Override
        public int compare(Bookmark a, Bookmark b) {
            // Bookmarks on the same page compare equal.
            return Integer.compare(a.getPageIndex(), b.getPageIndex());
        }
    }
}
