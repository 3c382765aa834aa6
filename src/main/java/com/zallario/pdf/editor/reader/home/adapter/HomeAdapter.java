/*
 * Shows a list of PDF files in a RecyclerView, one row per File, with its name, page count and a
 * first-page thumbnail. Binding opens each file with the PDF library. A password error marks the
 * row locked, which changes its icon, its security badge and the menu that a row click opens. Row
 * clicks store the file's path through App.getInstance() and report the row position to the
 * HomeContract.View listener, which then shows a menu or opens the reader. The add, remove, move,
 * filter and update methods all change the one shared list in place and notify the view.
 */
package com.zallario.pdf.editor.reader.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;
import com.zallario.pdf.editor.reader.home.vp.HomeContract;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.exceptions.InvalidPasswordException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private final Context context;
    private        boolean lock;
    /**
     * Kept by reference from the constructor, so every change made here also shows in the caller's
     * list.
     */
    private        List<File> files;
    private        HomeContract.View listener;

    public HomeAdapter(List<File> files, Context context, HomeContract.View listener) {
        this.files = files;
        this.context = context;
        this.listener = listener;
    }

    public void addFile(File file) {
        this.files.add(0, file);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    public void filter(final String text) {

        // Keep only files whose name contains the text, ignoring case
        List<File> filteredFiles = new ArrayList<>();
        // Matching uses only the text after the last slash: for "/sdcard/Docs/Report.pdf" and text
        // "Rep" the name "report.pdf" contains "rep", so the file is kept.
        for (File file : files) {
            final String path = file.getPath();
            final String fileName = path.substring(path.lastIndexOf("/") + 1).toLowerCase();
            if (fileName.contains(text.toLowerCase())) {
                filteredFiles.add(file);
            }
        }
        // update() overwrites the adapter's own list with the matches, so a later filter call
        // searches only the files that passed this one.
        update(filteredFiles);
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(HomeAdapter.HomeViewHolder holder, final int position) {
        try {
            lock = false;
            // Clearing the tag first means that if opening fails below, a render still pending for
            // this recycled holder no longer matches its document and is dropped.
            holder.itemIcon.setTag(null);
            PdfDocument pdfDocument = PdfDocumentLoader.openDocument(context, Uri.fromFile(files.get(position)));
            holder.itemIcon.setTag(pdfDocument);
            // Renders page index 0 at 60 by 80 pixels asynchronously and observes the result on
            // the main thread before touching views; Glide then only crops it into the icon, with
            // disk and memory caching turned off.
            pdfDocument
                    .renderPageToBitmapAsync(context, 0, 60, 80)
                    .observeOn(AndroidSchedulers.mainThread())
                    // A row rebound since the render began keeps its own thumbnail.
                    .filter(bitmap -> holder.itemIcon.getTag() == pdfDocument)
                    .subscribe(bitmap -> Glide.with(context)
                            .load(bitmap)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.itemIcon));

            holder.nameFile.setText(files.get(position).getName());
            holder.item_pages.setText(String.format(context.getString(R.string._pages), String.valueOf(pdfDocument.getPageCount())));

        } catch (InvalidPasswordException e) {
            // A password-protected file throws before any render is requested, so the row shows
            // the lock text instead of a page count.
            lock = true;
            holder.nameFile.setText(files.get(position).getName());
            holder.item_pages.setText(context.getString(R.string.lock));

        } catch (IOException e) {
            e.printStackTrace();
            holder.nameFile.setText(files.get(position).getName());
            holder.item_pages.setText("");
        }

        // The branch is chosen after the try, so a row that failed with IOException takes the
        // unlocked path.
        if (lock) {
            holder.item_security.setVisibility(View.VISIBLE);
            holder.itemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf_locked));
            // Locked rows open the locked menu.
            holder.itemView.setOnClickListener(view -> {
                // Positions are read at click time from getAdapterPosition, not the bound
                // position, so rows moved or removed since binding still map to the right file.
                App.getInstance().setPathSource(files.get(holder.getAdapterPosition()).getAbsoluteFile().getPath());
                listener.setCurrentItemPosition(holder.getAdapterPosition());
                listener.showOptionsAllPDF(R.menu.custom_menu_for_home_lock, R.string.convert_pdf_to);
            });
        } else {
            holder.item_security.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> {
                App.getInstance().setPathSource(files.get(holder.getAdapterPosition()).getAbsoluteFile().getPath());
                listener.setCurrentItemPosition(holder.getAdapterPosition());
                listener.showOptionsAllPDF(R.menu.custom_menu_for_home_unlock, R.string.convert_pdf_to);
            });
        }
        // The enter icon skips the menu and opens the reader at page 0 for this row's file.
        holder.item_enter.setOnClickListener(view -> {
            listener.setCurrentItemPosition(holder.getAdapterPosition());
            App.getInstance().setPathSource(files.get(holder.getAdapterPosition()).getAbsolutePath());
            listener.goToReadFile(0);
        });
    }

    @Override
    public HomeAdapter.HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.converted_file_item, parent, false);
        return new HomeViewHolder(itemView);
    }

    public void removeFile(int position) {
        this.files.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Copies the items into the existing list rather than swapping the reference, so the list
     * shared with the constructor's caller changes too.
     */
    public void update(List<File> files) {
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    /**
     * Moves a file to the top: from position 3, that file goes to 0 and the files at 0 to 2 shift
     * to 1 to 3.
     */
    public void updateFile(int currentItemPosition) {
        File file = files.get(currentItemPosition);
        files.remove(currentItemPosition);
        files.add(0, file);
        notifyItemMoved(currentItemPosition, 0);
        notifyDataSetChanged();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private TextView nameFile;
        private TextView item_pages;
        private ImageView itemIcon;
        private ImageView item_enter;
        private ImageView item_security;


        public HomeViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            nameFile = view.findViewById(R.id.file_name_tv);
            item_pages = view.findViewById(R.id.item_pages);
            itemIcon = view.findViewById(R.id.thumbnail_iv);
            item_enter = view.findViewById(R.id.item_enter);
            item_security = view.findViewById(R.id.item_security);

        }
    }



}
