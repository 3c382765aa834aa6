/*
 * One tutorial page built from three arguments. newInstance stores a video URI string and two
 * resource ids in the arguments bundle. onCreateView reads them back to set the placeholder image,
 * the caption and the video. The placeholder covers the video until the player is prepared, then
 * hides while the video starts and loops.
 */
package com.zallario.pdf.editor.reader.tutorial;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.zallario.pdf.editor.reader.R;

/**
 * One tutorial page: a looping video of a feature, its placeholder image until the video plays,
 * and its caption.
 */
public class TutorialVideoFragment extends Fragment {

    private static final String VIDEO_URI_KEY = "VIDEO_URI";
    private static final String PLACEHOLDER_ID_KEY = "PLACEHOLDER_ID";
    private static final String TITLE_ID_KEY = "TITLE_ID";

    /**
     * The values go in the arguments bundle rather than fields, so the system can recreate the
     * fragment with the same page.
     */
    public static TutorialVideoFragment newInstance(String videoUri, @DrawableRes int placeholderResourceId, @StringRes int titleResourceId) {
        TutorialVideoFragment fragment = new TutorialVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_URI_KEY, videoUri);
        bundle.putInt(PLACEHOLDER_ID_KEY, placeholderResourceId);
        bundle.putInt(TITLE_ID_KEY, titleResourceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
        VideoView video = view.findViewById(R.id.tutorial_video);
        ImageView placeholder = view.findViewById(R.id.tutorial_video_placeholder);
        TextView title = view.findViewById(R.id.tutorial_video_title);

        // requireArguments throws IllegalStateException for a fragment created without
        // newInstance.
        placeholder.setImageResource(requireArguments().getInt(PLACEHOLDER_ID_KEY));
        title.setText(requireArguments().getInt(TITLE_ID_KEY));

        video.setVideoURI(Uri.parse(requireArguments().getString(VIDEO_URI_KEY)));
        // Playback starts only once the player is prepared, so the placeholder hides only when the
        // video can actually play.
        video.setOnPreparedListener(player -> {
            player.setLooping(true);
            placeholder.setVisibility(View.GONE);
            video.start();
        });
        // A video that can't be played leaves the placeholder in its place.
        video.setOnErrorListener((player, what, extra) -> true);
        return view;
    }
}
