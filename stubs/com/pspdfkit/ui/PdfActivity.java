/* Stand-in for the PSPDFKit SDK (not served): the viewer activity. It takes the configured layout
 * (or its own) with the pspdf__ views, sets the main toolbar as action bar, puts a PdfFragment for
 * the intent's document in place before onCreate returns and listens for its document events. */
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pspdfkit.R;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfActivity extends AppCompatActivity implements DocumentListener {
    public static final String EXTRA_CONFIGURATION = "PSPDFKit.Configuration";
    private static final String FRAGMENT_TAG = "PSPDFKit.Fragment";

    private PdfActivityConfiguration configuration;
    private PdfFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.PSPDFKit_Theme_Default);
        super.onCreate(savedInstanceState);
        configuration = (PdfActivityConfiguration) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        if (configuration == null) {
            configuration = new PdfActivityConfiguration.Builder(this).build();
        }
        setContentView(configuration.getLayout() != 0 ? configuration.getLayout() : R.layout.pspdf__pdf_activity);
        Toolbar toolbar = findViewById(R.id.pspdf__toolbar_main);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        View titleOverlay = findViewById(R.id.pspdf__activity_title_overlay);
        if (titleOverlay != null && configuration.isShowDocumentTitleOverlay()) {
            titleOverlay.setVisibility(View.VISIBLE);
        }

        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PdfFragment) {
            fragment = (PdfFragment) existing;
            fragment.addDocumentListener(this);
            bindThumbnailGrid();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        int container = findViewById(R.id.pspdf__activity_fragment_container) != null
                ? R.id.pspdf__activity_fragment_container : android.R.id.content;
        fragment = PdfFragment.newInstance(uri, null, configuration.getConfiguration(), configuration.getPage());
        fragment.addDocumentListener(this);
        getSupportFragmentManager().beginTransaction().replace(container, fragment, FRAGMENT_TAG).commitNow();
        bindThumbnailGrid();
    }

    /** The layout's thumbnail grid edits the pages of the fragment's document. */
    private void bindThumbnailGrid() {
        View grid = findViewById(R.id.pspdf__activity_thumbnail_grid);
        if (grid instanceof PdfThumbnailGrid) {
            ((PdfThumbnailGrid) grid).setFragment(fragment);
        }
    }

    /** The viewer fragment, or null when the intent named no document. */
    public PdfFragment getPdfFragment() {
        return fragment;
    }

    public PdfActivityConfiguration getConfiguration() {
        return configuration;
    }

    /** Keeps the new settings; the activity uses them when it is created again. */
    public void setConfiguration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        getIntent().putExtra(EXTRA_CONFIGURATION, configuration);
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
    }
}
