/*
 * Walks the external storage breadth-first: each folder found is queued and read later, and every
 * file whose name ends in ".pdf" is added to the result.
 */
package com.zallario.pdf.editor.reader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public class ActivityUtils {

    /**
     * Every PDF on the external storage, in a new list the caller may sort or change.
     */
    public static List<File> showAllDocuments(Context context) {
        List<File> documents = new ArrayList<>();
        Queue<File> queue = new ArrayDeque<>();
        queue.add(Environment.getExternalStorageDirectory());
        while (!queue.isEmpty()) {
            // listFiles gives null for an unreadable folder or a non-folder, so that branch is
            // skipped and the walk goes on.
            File[] files = queue.remove().listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    queue.add(file);
                } else if (file.getName().endsWith(".pdf")) {
                    documents.add(file);
                }
            }
        }
        return documents;
    }
}
