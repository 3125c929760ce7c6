/*
 * Shows a diary item's generated image and opens its link in the in-app browser when the image is
 * tapped. The ContentsDiary travels as a parcelable under "BUNDLE_CONTENT": newInstance puts it in
 * the arguments, onSaveInstanceState writes it to saved state, and setupViews reads it back,
 * preferring saved state, before loading the image. The click listener is attached only between
 * onResume and onPause.
 */
package app.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.databinding.DiaryBinding;

import app.dradavo.BaseBindingFragment;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.models.ContentsDiary;

public class ContentsDiaryFragment extends BaseBindingFragment<DiaryBinding> {
    private ContentsDiary diary;

    /**
     * Kept as a field so the same listener instance is reattached on every resume.
     */
    private View.OnClickListener clickListener = view -> openLink(view);


    /**
     * Does nothing when no diary was found in arguments or saved state.
     */
    private void loadImage() {
        if (diary != null) {
            String imageUrl = diary.getImmagineGenerata();

            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // Screen height in dp, truncated to a whole number; for example 1920 px at density 2.0
            // gives 960 dp, which passes the 900 check below.
            float dpHeight = (int) (metrics.heightPixels / metrics.density);

            if (dpHeight >= 900) {
                // Only resizes when the container already has layout params; the height of 500 is
                // in pixels, with width filling the parent.
                if (binding.container.getLayoutParams() != null) {
                    ViewGroup.LayoutParams params = binding.container.getLayoutParams();
                    params.height = 500;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                    binding.container.setLayoutParams(params);
                }
            }

            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(binding.image);
        }
    }

    private void openLink(View v) {
        String link = diary.getLink();
        if (link != null) {
            Context ctx = getContext();
            Intent intent;

            if ((!link.contains("http"))) {
                intent = BrowserActivity.newLinkIntent(
                        ctx,
                        Uri.parse("http://" + link).toString(),
                        true
                );
            } else {
                intent = BrowserActivity.newLinkIntent(
                        ctx,
                        link,
                        true
                );
            }
            startActivity(intent);
        }

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Saved state wins over arguments, so the diary kept across recreation is the one
        // restored.
        if (savedInstanceState != null) {
            diary = savedInstanceState.getParcelable("BUNDLE_CONTENT");
        } else if (getArguments() != null) {
            diary = getArguments().getParcelable("BUNDLE_CONTENT");
        }

        loadImage();
    }

    public static ContentsDiaryFragment newInstance(ContentsDiary cd) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_CONTENT", cd);

        ContentsDiaryFragment f = new ContentsDiaryFragment();
        f.setArguments(b);

        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("BUNDLE_CONTENT", diary);
    }

    @Override
    public void onPause() {
        // Removes the tap handler while paused; onResume sets it again.
        binding.image.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.image.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_altri_contenuti_panoramica;
    }
}
