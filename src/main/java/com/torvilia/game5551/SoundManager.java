/*
 * Wraps a SoundPool so short clips can be loaded under string names and played at the music
 * stream's current volume, with a global on/off switch kept in java.util.prefs preferences.
 * initSounds must run before addSound or playSound, because it creates the pool, the name map and
 * the audio service handle those methods use.
 */
package com.torvilia.game5551;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.prefs.Preferences;

@SuppressWarnings("unused")
public class SoundManager {
        private SoundPool mSoundPool;
        private AudioManager  mAudioManager;
        private Context mContext;
        
        // Are we enabled?
        public static boolean isSoundsEnabled() {
               // Sounds count as enabled until a false value has been stored.
               return Preferences.userNodeForPackage(SoundManager.class).getBoolean("sounds",true);
        }

        public static void setSoundsEnabled(boolean isenabled) {
               Preferences prefs = Preferences.userNodeForPackage(SoundManager.class);
               prefs.putBoolean("sounds",isenabled);
        }

       private HashMap<String, Integer> mSoundPoolMap;

       public void addSound(String strName,int SoundID){
              // Maps the name to the pool's sample ID; reusing a name replaces the mapping, but
              // the earlier sample stays loaded in the pool.
              mSoundPoolMap.put(strName, mSoundPool.load(mContext, SoundID, 1));

       }
        
        public void initSounds(Context theContext) { 
            mContext = theContext;
            // At most five streams play at the same time.
            mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            mSoundPoolMap = new HashMap<String, Integer>();
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }

       public void playSound(String SoundId){
           if (isSoundsEnabled()) {
              float streamVolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
              float streamVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
              // Scales the volume to the 0..1 range SoundPool expects: current 6 of max 15 gives
              // 0.4.
              float volume = streamVolumeCurrent / streamVolumeMax;
              // The name must have been registered through addSound beforehand.
              mSoundPool.play(mSoundPoolMap.get(SoundId), volume, volume, 1, 0, 1f);
           }
       }

       public void release(){
              mSoundPool.release();
       }
}
