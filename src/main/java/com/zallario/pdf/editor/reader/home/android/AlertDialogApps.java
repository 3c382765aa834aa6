/*
 * Shows a frameless dialog whose content is picked by an int passed through newInstance and kept
 * in the fragment arguments. Only the value 0 has a layout: a panel whose download button opens a
 * store page through Helper and whose close icon dismisses the dialog. The window is resized to a
 * share of the screen while the view is created and on every resume.
 */
package com.zallario.pdf.editor.reader.home.android;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.zallario.pdf.editor.reader.R;
import com.zenvafen.helper.Helper;

public class AlertDialogApps extends DialogFragment {


    private void checkSizeWindow() {
        // remove the dialog's background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        Point size = new Point();
// set dialog to 80% of screen width and 90% of screen height

        window.getWindowManager().getDefaultDisplay().getSize(size);

        // With a 1080 by 1920 display this gives 864 by 1728 pixels; the int casts drop any
        // fraction.
        int width  = (int) (size.x * 0.80);
        int height = (int) (size.y * 0.90);
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);


    }


    /**
     * Create a new instance of AlertDialogApps, providing "num"
     * as an argument.
     */
    public static AlertDialogApps newInstance(int num) {
        AlertDialogApps f = new AlertDialogApps();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView and onViewCreated; arguments are
        // restored when the fragment is recreated.
        args.putInt("anIntToSend", num);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // make dialog use custom theme; the style must be set before the dialog is created
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
    }

    public void onCreate() {
        super.onResume();
                        checkSizeWindow();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;

        int num = getArguments().getInt("anIntToSend");

        if (num == 0) {
            // Inflating with a null parent drops the root's layout params, so the size comes only
            // from checkSizeWindow; any number other than 0 leaves the view null.
            v = inflater.inflate(R.layout.alert_managepdf, null);
        }

        checkSizeWindow();


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkSizeWindow();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int num = getArguments().getInt("anIntToSend");

        if (num == 0) {

            Button downloadButton = view.findViewById(R.id.download_pdfmanager);
            downloadButton.setOnClickListener(v -> Helper.showPlayStoreForApp(getActivity(), "com.zallario.pdf.manager.editor"));
            ImageView close = view.findViewById(R.id.close_pdf_manager_fragment);

            close.setOnClickListener((v) -> dismiss());

        }

        checkSizeWindow();
    }


}
