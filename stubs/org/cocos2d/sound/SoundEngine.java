// Stand-in for cocos2d-android's SoundEngine: plays raw resources through Android's SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public
class SoundEngine {
    private static final SoundEngine sharedEngine = new SoundEngine();
    private final SoundPool soundPool = new SoundPool.Builder().build();
    private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    public static
    SoundEngine sharedEngine() {
        return sharedEngine;
    }

    public
    void playEffect(Context context, int resId) {
        Integer soundId = soundIds.get(resId);
        if (soundId == null) {
            soundId = soundPool.load(context, resId, 1);
            soundIds.put(resId, soundId);
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    public
    SoundPool getSoundPool() {
        return soundPool;
    }
}
