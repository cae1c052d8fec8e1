// Stand-in for the YouTube Android Player API: a view whose player shows no video and logs what it
// is asked to do. Like the real one, it answers initialize later, on the main looper.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private static class Player implements YouTubePlayer {
        private boolean playing;

        @Override
        public void loadVideo(String videoId) {
            playing = true;
            Log.i("YouTubePlayer", "load " + videoId);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void pause() {
            playing = false;
            Log.i("YouTubePlayer", "pause");
        }

        @Override
        public void release() {
            Log.i("YouTubePlayer", "release");
        }
    }
}
