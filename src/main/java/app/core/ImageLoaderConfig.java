package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import eu.dalmelia.classevivadocente.R;

public class ImageLoaderConfig {
    /**
     * Registers the image loader with the b8 library: Picasso cancels and loads images, passing
     * the drawable to g(). The fallback avatar is a person icon in white on blue.
     */
    public static void setup() {
        b8.b_2.d(new b8.a_2() {
            @Override
            public void a(ImageView imageView) {
                Picasso.get().cancelRequest(imageView);
            }

            @Override
            public void b(ImageView imageView, Uri uri, Drawable drawable, String s) {
                Picasso.get().load(uri).g(drawable).into(imageView);

            }

            @Override
            public Drawable c(Context context, String s) {
                return new r7.a_2(context, w7.a_2.a_3.mdf_person)
                        .d(R.color.md_blue_700)
                        .j(R.color.md_white_1000)
                        .C(56)
                        .v(16);
            }
        });
    }
}
