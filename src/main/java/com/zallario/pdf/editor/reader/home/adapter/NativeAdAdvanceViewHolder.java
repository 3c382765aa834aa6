/*
 * Holds a list row that displays an app-install native ad. The constructor registers each asset
 * view with the NativeAppInstallAdView once per inflated row. bind then fills those views from one
 * ad and finally hands the ad to the view, so the same holder can be rebound with another ad.
 */
package com.zallario.pdf.editor.reader.home.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.zallario.pdf.editor.reader.R;

import java.util.List;

public class NativeAdAdvanceViewHolder extends RecyclerView.ViewHolder {
    private NativeAppInstallAdView adView;

    public NativeAdAdvanceViewHolder(View view) {
        super(view);
        // bind casts these views to ImageView, TextView, Button and RatingBar, so the layout's
        // widgets must have those types.
        adView =  view.findViewById(R.id.native_app_install_ad_view);
        adView.setMediaView(adView.findViewById(R.id.appinstall_media));
        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

    }
    /**
     * Icon, headline, body and call to action are set without null checks, unlike price, store and
     * rating below.
     */
    public void bind(NativeAppInstallAd ad) {
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

// Price, store and rating may be missing, so check before displaying them.
        ImageView mainImage = adView.findViewById(R.id.appinstall_image);
        // INVISIBLE rather than GONE keeps the missing field's space, so the layout does not shift
        // between ads.
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }
        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            // The colour filter with SRC_ATOP tints the rating bar's progress drawable, keeping
            // the stars' shape but replacing their colour.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).getProgressDrawable().setColorFilter(
                    Color.parseColor("#FFB300"), PorterDuff.Mode.SRC_ATOP);
        }
        // Only the first image is shown; the main image view is looked up on each bind and is not
        // registered as an asset view.
        List<NativeAd.Image> images = ad.getImages();
        // With no images, the main image is cleared, so a recycled view shows no earlier ad's image.
        if (!images.isEmpty()) {
            mainImage.setImageDrawable(images.get(0).getDrawable());
        } else {
            mainImage.setImageDrawable(null);
        }
        // Hands the populated view over to the ads SDK.
        adView.setNativeAd(ad);


    }
}
