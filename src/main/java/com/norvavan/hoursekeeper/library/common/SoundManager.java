/*
 * Loads three short clips into a SoundPool and indexes them, together with a silent entry, by
 * integer type 0 to 3 in a sorted map. getSounds therefore lists them in type order, and playSound
 * plays the clip for a chosen type. Clips start loading asynchronously when the manager is
 * constructed, and their display names come from string resources.
 */
package com.norvavan.hoursekeeper.library.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.norvavan.hoursekeeper.library.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * 音效
 */
public class SoundManager {

    private SoundPool soundPool;
    private Map<Integer, SoundItem> soundMap = new TreeMap<>();

    public SoundManager(Context context){

        // Allows up to 10 simultaneous streams on the system audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

        // Type 0 has no sound id, so playSound does nothing for it.
        SoundItem item = new SoundItem(context.getString(R.string.sound_quiet), null, 0);
        soundMap.put(item.getType(), item);

        item = new SoundItem(context.getString(R.string.sound_piano), soundPool.load(context, R.raw.open, 1), 1);
        soundMap.put(item.getType(), item);

        item = new SoundItem(context.getString(R.string.sound_metal), soundPool.load(context, R.raw.open2, 1), 2);
        soundMap.put(item.getType(), item);

        item = new SoundItem(context.getString(R.string.sound_Loaded), soundPool.load(context, R.raw.tongue, 1), 3);
        soundMap.put(item.getType(), item);
    }

    /**
     * 播放指定类型的音效，无音源时不播放
     */
    public void playSound(Integer soundType){
        SoundItem item = soundMap.get(soundType);
        if(item != null && item.getSoundId() != null){
            // Full volume on both channels, priority 0, no loop, normal playback rate.
            soundPool.play(item.getSoundId(), 1, 1, 0, 0, 1);
        }
    }


    public Map<Integer, SoundItem> getSounds(){
        // Returns the live map, so changes made by the caller affect later playSound calls.
        return soundMap;
    }


    public static class SoundItem{
        private String name;
        private Integer soundId;
        private int type;

        public SoundItem(String n, Integer soundId, int type){
            this.name = n;
            this.soundId = soundId;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getSoundId() {
            return soundId;
        }

        public void setSoundId(Integer soundId) {
            this.soundId = soundId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
