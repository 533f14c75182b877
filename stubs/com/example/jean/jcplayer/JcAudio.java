// Stand-in for the jcplayer audio library's JcAudio (no registry serves it): a song bundled as a raw resource.
package com.example.jean.jcplayer;

public class JcAudio {
    private final String title;
    final int rawId;

    private JcAudio(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, rawId);
    }

    public String getTitle() {
        return title;
    }
}
