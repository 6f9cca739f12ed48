// Stand-in for the UMeng share SDK's image (com.umeng.socialize.media.UMImage); the share service itself is not rebuilt.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by url (or path); keeps what it was made with.
 */
public class UMImage {

    private final Context context;
    private final String image;

    public UMImage(Context context, String image) {
        this.context = context;
        this.image = image;
    }
}
