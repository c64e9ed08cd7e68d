// Stand-in for Minecraft 1.21.1's SoundManager (class_1144): tells its listeners of each sound played; stop stops it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private static final float HEARING_RANGE = 16.0F;
    private final List<class_1145> listeners = new ArrayList<>();
    private final List<class_1113> playing = new ArrayList<>();

    public void method_4878(class_1145 listener) { listeners.add(listener); }

    public void method_4870(class_1113 sound) { playing.remove(sound); }

    // Starts a sound: each listener is told first, then the sound becomes a playing source (a stop before that finds nothing).
    public void play(class_1113 sound) {
        class_1146 soundSet = new class_1146(sound.method_4775());
        for (class_1145 listener : new ArrayList<>(listeners)) listener.method_4884(sound, soundSet, HEARING_RANGE);
        playing.add(sound);
    }

    public boolean isPlaying(class_1113 sound) { return playing.contains(sound); }
}
