/*
 * Replacement for com.google.android.exoplayer2.ExoPlayerFactory, which the served ExoPlayer 2.14.2
 * no longer has; the screens call ExoPlayerFactory.newSimpleInstance(context), and this hands on to
 * new SimpleExoPlayer.Builder(context).build().
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
