/*
 * Plays a video on a TextureView through an Android MediaPlayer that each setVideoPath creates
 * afresh and stopPlayback releases. The player and the view's Surface can arrive in either order,
 * and whichever comes second attaches the surface. Once prepared, playback starts by itself, and a
 * main-thread Runnable reports progress every 250 ms until playback pauses, completes or fails.
 * onMeasure sizes the view from the video and, with setAdjustAllShow, fits the whole picture
 * inside it.
 */
package com.lansator.dfsdk.view.listvideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video over a MediaPlayer: setVideoPath, then prepareAsync; playback starts once
 * prepared, and the progress listener is called every 250 ms while it plays.
 */
public class ListVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final long TICK_MS = 250;

    public interface OnVideoPreparedListener {
        void onPrepared(float duration);
    }

    public interface OnVideoProgressListener {
        void onProgress(float progress, long position, float duration);
    }

    public interface OnVideoCompletionListener {
        void onCompletion();
    }

    /**
     * Main looper, so progress callbacks reach listeners on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean adjustAllShow;
    private boolean looping;
    private OnVideoPreparedListener preparedListener;
    private OnVideoProgressListener progressListener;
    private OnVideoCompletionListener completionListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the cycle once playback is paused or the player is released; only a new
            // onPrepared starts it again.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
            long position = mediaPlayer.getCurrentPosition();
            float duration = mediaPlayer.getDuration();
            // duration > 0 avoids dividing by zero while the length is unknown; 3000 ms into a
            // 12000 ms video gives 0.25.
            if (progressListener != null && duration > 0) {
                progressListener.onProgress(position / duration, position, duration);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public ListVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        // Releases any earlier player and cancels its tick, so one view never drives two players.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        // If the surface is not ready yet, onSurfaceTextureAvailable attaches it later.
        if (surface != null) mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts before notifying and before the first tick, so that tick finds isPlaying
                // true.
                mp.start();
                if (preparedListener != null) preparedListener.onPrepared(mp.getDuration());
                handler.post(tick);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(tick);
                if (completionListener != null) completionListener.onCompletion();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The video size is known only after preparing; re-measuring lets onMeasure use
                // it.
                requestLayout();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("LansaTor", "video error " + what + "/" + extra);
                handler.removeCallbacks(tick);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            Log.e("LansaTor", "cannot play " + path, e);
            // The player is released and set to null, so a following prepareAsync does nothing.
            stopPlayback();
        }
    }

    /**
     * True: the whole video is shown inside the view, keeping its aspect ratio; false: the video
     * fills the view.
     */
    public void setAdjustAllShow(boolean adjustAllShow) {
        this.adjustAllShow = adjustAllShow;
        requestLayout();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public void prepareAsync() {
        if (mediaPlayer != null) mediaPlayer.prepareAsync();
    }

    public void stopPlayback() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnVideoCompletionListener(OnVideoCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        // getDefaultSize takes the video size only when the parent leaves that side unspecified,
        // and otherwise the size offered.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (adjustAllShow && videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplied in long to compare aspect ratios without overflow: for a 1080×1920
            // view and a 1280×720 video, 1280·1920 > 1080·720, so height becomes 1080·720/1280 =
            // 607; a taller video shrinks the width instead.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released, so it never draws into a released
        // surface.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        surface.release();
        surface = null;
        // True lets the TextureView release the SurfaceTexture; the player lives on without output
        // until a new surface arrives.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
