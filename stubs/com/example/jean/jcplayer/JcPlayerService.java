// Stand-in for the jcplayer audio library's JcPlayerService: only the listener types that MainActivity implements.
package com.example.jean.jcplayer;

public class JcPlayerService {
    public interface JcPlayerServiceListener {
        void onPreparedAudio(String audioName, int duration);

        void onCompletedAudio();

        void onPaused();

        void onContinueAudio();

        void onPlaying();

        void onTimeChanged(long currentTime);

        void updateTitle(String title);
    }

    public interface OnInvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }
}
