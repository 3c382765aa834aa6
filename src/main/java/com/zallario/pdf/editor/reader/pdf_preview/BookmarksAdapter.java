/*
 * Lists a PDF's bookmarks in page order inside a bookmarks dialog, and lets the user jump to or
 * delete each one. The list comes from the document's BookmarkProvider and is sorted with
 * CompareUtil.CompareByPage, both in the constructor and again in update. Tapping open moves the
 * PdfFragment to that page and dismisses the dialog. Tapping delete removes the bookmark from the
 * provider and reloads the whole list from it.
 */
package com.zallario.pdf.editor.reader.pdf_preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.customDialog.CustomDialogBookmarks;
import com.zallario.pdf.editor.reader.util.CompareUtil;
import com.pspdfkit.bookmarks.Bookmark;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfFragment;

import java.util.Collections;
import java.util.List;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.BookmarksViewHolder> {

    /**
     * Sorted by page after construction and after each update, and adapter positions index
     * straight into it.
     */
    private List<Bookmark> bookmarks;
    private Context context;
    private BookmarkProvider bookmarkProvider;
    private CustomDialogBookmarks dialog;
    private PdfFragment pdfFragment;

    public BookmarksAdapter(Context context, CustomDialogBookmarks dialog, PdfDocument pdfDocument,
                            PdfFragment pdfFragment){
        this.context = context;
        this.dialog = dialog;
        bookmarkProvider = pdfDocument.getBookmarkProvider();
        bookmarks = pdfDocument.getBookmarkProvider().getBookmarks();
        this.pdfFragment = pdfFragment;
        Collections.sort(bookmarks, new CompareUtil.CompareByPage());
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarksViewHolder holder, final int position) {
        // Page indexes are zero-based, so one is added for display: a bookmark at index 4 shows as
        // page 5.
        holder.pageText.setText(context.getString(R.string.bookmark_page,
                bookmarks.get(position).getPageIndex() + 1));
        holder.openBookmark.setOnClickListener(v -> {
            pdfFragment.setPageIndex(bookmarks.get(position).getPageIndex());
            dialog.dismissAllowingStateLoss();
        });
        // After removal the adapter reloads its full list from the provider instead of dropping a
        // single row, so the provider decides what is shown.
        holder.deleteBookmark.setOnClickListener(v -> {
            bookmarkProvider.removeBookmark(bookmarks.get(position));
            update(bookmarkProvider.getBookmarks());
            // Only the deletion that leaves the provider empty triggers
            // CustomDialogBookmarks.refreshList.
            if (bookmarkProvider.getBookmarks().size() == 0) {
                CustomDialogBookmarks.refreshList();
            }
        });
    }

    @NonNull
    @Override
    public BookmarksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmarks_item, parent, false);
        return new BookmarksViewHolder(view);
    }

    /**
     * Linear scan of the current list. It returns true as soon as any bookmark sits on the given
     * zero-based page index, and false for an empty list.
     */
    public boolean searchPage(int pageIndex) {
        for(Bookmark b: bookmarks)
        {
            if(b.getPageIndex()==pageIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the list, sorts it by page again, and redraws every row with notifyDataSetChanged.
     */
    public void update(List<Bookmark> bookmarks) {
        this.bookmarks.clear();
        this.bookmarks = bookmarks;
        Collections.sort(this.bookmarks, new CompareUtil.CompareByPage());
        this.notifyDataSetChanged();
    }

    public class BookmarksViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView pageText;
        private ImageView openBookmark;
        private ImageView deleteBookmark;

        public BookmarksViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            pageText = view.findViewById(R.id.bookmark_page);
            openBookmark = view.findViewById(R.id.bookmark_open);
            deleteBookmark = view.findViewById(R.id.bookmark_delete);
        }
    }
}
