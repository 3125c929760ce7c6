package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import eu.dalmelia.classevivadocente.R;

public class ImageLoaderConfig {
    /**
     * Registers the image loader with the drawer library: Picasso cancels and loads images, with
     * the drawable as placeholder(). The fallback avatar is a person icon in white on blue.
     */
    public static void setup() {
        com.mikepenz.materialdrawer.util.DrawerImageLoader.init(new com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader() {
            @Override
            public void cancel(ImageView imageView) {
                Picasso.get().cancelRequest(imageView);
            }

            @Override
            public void set(ImageView imageView, Uri uri, Drawable drawable, String s) {
                Picasso.get().load(uri).placeholder(drawable).into(imageView);

            }

            @Override
            public Drawable placeholder(Context context, String s) {
                return new com.mikepenz.iconics.IconicsDrawable(context, com.mikepenz.materialdrawer.icons.MaterialDrawerFont.Icon.mdf_person)
                        .colorRes(R.color.md_blue_700)
                        .backgroundColorRes(R.color.md_white_1000)
                        .sizeDp(56)
                        .paddingDp(16);
            }
        });
    }
}
