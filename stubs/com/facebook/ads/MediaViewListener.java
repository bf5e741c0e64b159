// Stand-in for Meta Audience Network SDK.
package com.facebook.ads;

public interface MediaViewListener {
    void onVolumeChange(MediaView v, float volume);

    void onPause(MediaView v);

    void onComplete(MediaView v);

    void onFullscreenBackground(MediaView v);

    void onFullscreenForeground(MediaView v);

    void onPlay(MediaView v);

    void onEnterFullscreen(MediaView v);

    void onExitFullscreen(MediaView v);
}
