/*
 * Shows a portrait screen that promotes another app, with a dismiss link and a download button.
 * The activity is the view in a view–presenter pair. Each click goes to the presenter built in
 * onCreate, which calls back into close or launchPdfConverter.
 */
package com.zallario.pdf.editor.reader.more_apps;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallario.pdf.editor.reader.R;
import com.zenvafen.helper.Helper;

public class MoreActivity extends AppCompatActivity implements MoreActivityContract.View {

    private MoreActivityContract.Presenter presenter;

    @BindView(R.id.no_thanks)
    TextView noThanks;

    @BindView(R.id.download_button)
    Button downloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Fills noThanks and downloadButton from the inflated layout. Both are used below, so this
        // must come after setContentView and before the listeners are set.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lets the window draw past the system bar areas; the flag is only added on API 21
            // (Lollipop) and later.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The presenter gets this activity as its view; setPresenter can replace it later.
        presenter = new MoreActivityPresenter(this);

        noThanks.setOnClickListener(v -> presenter.onClickedClose());

        downloadButton.setOnClickListener(v -> presenter.onClickedPdfConverter());
    }

    @Override
    public void setPresenter(MoreActivityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        // Closing goes through the normal back path, so it ends the screen as a back press would.
        onBackPressed();
    }

    @Override
    public void launchPdfConverter() {
        // Hands the store lookup to Helper, with the target app's package name fixed here.
        Helper.showPlayStoreForApp(this, "com.zenvafen.pdfconverter");
    }

}
