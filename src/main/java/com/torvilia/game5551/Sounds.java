/*
 * Game-specific sound set: the constructor loads five named clips into the inherited pool, and the
 * no-argument play methods play them by name. The play methods that take a Context create a new
 * MediaPlayer on each call, check the same enabled flag, and rely on one shared completion
 * listener to release each player once it finishes.
 */
package com.torvilia.game5551;

import android.content.Context;
import android.media.MediaPlayer;

public class Sounds extends SoundManager {
       /**
        * Shared by every instance; it holds no state and only releases whichever player has just
        * finished.
        */
       private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
              public void onCompletion(MediaPlayer mp) {
                     mp.release();
              }
       };

       /**
        * SoundPool loads asynchronously, so a play call right after construction may reach a clip
        * that is not ready yet.
        */
       public Sounds(Context context){
              this.initSounds(context);
              this.addSound("numbers",R.raw.buttonnumberclick);
              this.addSound("fail",R.raw.sound_wrong);
              this.addSound("clear", R.raw.buttonclearclick);
              this.addSound("enter", R.raw.sound_start);
              this.addSound("right", R.raw.sound_right);
       }

       public void playButtonNumbersSound(){
               this.playSound("numbers");
       }
       
       public void playFailSound(){
           this.playSound("fail");
       }
           
       public void playRightSound(){
           this.playSound("right");
       }
       
       public void playClearSound(){
           this.playSound("clear"); 
       }

       public void playEnterSound(){
           this.playSound("enter");
       }
       
       /**
        * playPerfectSound, playOhdearSound and playStupidSound all play the buttonnumberclick
        * clip; only playStartSound uses a different resource.
        */
       public void playPerfectSound(Context context){
    	   if (isSoundsEnabled()) {
    		   // A fresh player per call lets overlapping plays run independently, and RELEASE
    		   // frees each one when it ends.
    		   MediaPlayer mp = MediaPlayer.create(context, R.raw.buttonnumberclick);
    		   mp.setOnCompletionListener(RELEASE);
    		   mp.start();
    	   }
       }
       
       public void playOhdearSound(Context context){
    	   if (isSoundsEnabled()) {
    		   MediaPlayer mp = MediaPlayer.create(context, R.raw.buttonnumberclick);
    		   mp.setOnCompletionListener(RELEASE);
    		   mp.start();
    	   }
       }
       
       public void playStartSound(Context context){
    	   if (isSoundsEnabled()) {
    		   MediaPlayer mp = MediaPlayer.create(context, R.raw.sound_start);
    		   mp.setOnCompletionListener(RELEASE);
    		   mp.start();
    	   }
       }
       
       public void playStupidSound(Context context){
    	   if (isSoundsEnabled()) {
    		   MediaPlayer mp = MediaPlayer.create(context, R.raw.buttonnumberclick);
    		   mp.setOnCompletionListener(RELEASE);
    		   mp.start();
    	   }
       }
}
