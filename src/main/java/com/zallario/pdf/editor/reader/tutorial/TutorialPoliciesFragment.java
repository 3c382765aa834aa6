/*
 * Shows the policy agreement page of the initial tutorial. Its background and icon come from the
 * arguments, a link opens the policy URL in an outside viewer, and the agree button records
 * agreement through the app's PolicyRepository and then finishes the host TutorialActivity with
 * the agree result. Arguments must be set through newInstance, because without them no view is
 * configured and no listener is attached.
 */
package com.zallario.pdf.editor.reader.tutorial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallario.pdf.editor.reader.App;
import com.zallario.pdf.editor.reader.R;

import policy.repository.PolicyRepository;

public class TutorialPoliciesFragment extends Fragment {

    /**
     * The same key strings serve both as TutorialActivity intent extras and as this fragment's
     * argument keys.
     */
    public static final String POLICY_AGREEMENT_URL_KEY = "POLICY_AGREEMENT_URL";
    public static final String POLICY_URL_KEY = "POLICY_URL";

    public static final String BACKGROUND_ID_KEY = "BACKGROUND_ID";
    public static final String ICON_ID_KEY = "ICON_ID";

    @BindView(R.id.policies_background_layout)
    RelativeLayout policiesBackgroundRl;

    @BindView(R.id.policies_icon)
    ImageView policiesIconIv;

    @BindView(R.id.policies_agree_button)
    LinearLayout policiesAgreeButtonLl;

    @BindView(R.id.policies_learn_more)
    TextView policiesLearnMoreTv;

    PolicyRepository policyRepository;

    /**
     * agree() finishes the fragment's current host, so the activity passed here is not kept.
     */
    public static TutorialPoliciesFragment newInstance(TutorialActivity activity, String policyAgreementUrl, String policyUrl, int backgroundResourceId, int iconResourceId) {
        // The values travel in the arguments bundle so they are available again when the fragment
        // is recreated from saved state.
        TutorialPoliciesFragment fragment = new TutorialPoliciesFragment();

        Bundle bundle = new Bundle();
        bundle.putString(POLICY_AGREEMENT_URL_KEY, policyAgreementUrl);
        bundle.putString(POLICY_URL_KEY, policyUrl);
        bundle.putInt(BACKGROUND_ID_KEY, backgroundResourceId);
        bundle.putInt(ICON_ID_KEY, iconResourceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_policies, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            policiesBackgroundRl.setBackgroundResource(getArguments().getInt(BACKGROUND_ID_KEY));
            policiesIconIv.setImageResource(getArguments().getInt(ICON_ID_KEY));

            // The URL is read at tap time, parsed as a Uri and opened with ACTION_VIEW.
            policiesLearnMoreTv.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getArguments().getString(POLICY_URL_KEY)))));

            policyRepository = App.getInstance().getPolicyRepository();
            // Nothing finishes until the repository's agree call signals back; agree() then runs
            // from that subscription.
            policiesAgreeButtonLl.setOnClickListener(v -> policyRepository.agree().subscribe(this::agree));
        }

        return view;
    }

    private void agree() {
        // No host when the fragment has left it before agree() completed; then nothing happens.
        if (getActivity() instanceof TutorialActivity) {
            ((TutorialActivity) getActivity()).finishWithAgree();
        }
    }
}
