/*
 * Shows, in a vertical list, the promoted apps the manager reports as not installed, each row with
 * its icon and name. The list is fetched once in onCreate and held by the anonymous adapter, so it
 * stays the same while the screen is open. A tap hands the row's package name to Helper, which
 * opens the app or its store page. An empty list shows no rows.
 */
package com.zallario.pdf.editor.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallario.pdf.editor.reader.randombutton.RandomMoreApp;
import com.zallario.pdf.editor.reader.randombutton.RandomMoreAppManagerImpl;
import com.zenvafen.helper.Helper;

import java.util.List;

/**
 * Lists the promoted apps that are not installed; a tap opens the app, or its store page.
 */
public class MoreAppActivity extends AppCompatActivity {

    /**
     * Opens the screen from any activity with a plain intent that carries no extras.
     */
    public static void startMoreAppActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MoreAppActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        // The count passed is Integer.MAX_VALUE, so no real list can reach it as a cap.
        List<RandomMoreApp> apps = new RandomMoreAppManagerImpl(this).pickAppsThatAreNotInstalled(Integer.MAX_VALUE);
        RecyclerView list = findViewById(R.id.more_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                // Its views are looked up by id on each bind rather than cached.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.more_app_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position indexes the list captured above, and getItemCount returns that same
                // list's size, so the position stays in range.
                RandomMoreApp app = apps.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.more_app_icon)).setImageResource(app.getIcon());
                ((TextView) holder.itemView.findViewById(R.id.more_app_name)).setText(app.getAppName());
                // The listener is set again on every bind, so a recycled row opens the app it now
                // shows, not the one it showed before.
                holder.itemView.setOnClickListener(v -> Helper.launchAppOrPlayStore(MoreAppActivity.this, app.getPackageName()));
            }

            @Override
            public int getItemCount() {
                return apps.size();
            }
        });
    }
}
