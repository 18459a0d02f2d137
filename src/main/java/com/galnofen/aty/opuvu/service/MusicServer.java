/*
 * Plays a raw music resource in a loop for as long as the service runs. onStartCommand creates and
 * starts the player only while none exists, so repeated starts don't stack players. onDestroy
 * stops and releases it, and onBind returns null, so clients cannot bind.
 */
package com.galnofen.aty.opuvu.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.galnofen.aty.opuvuyy.R;

public class MusicServer extends Service {

    public MusicServer() {
    }

    public MediaPlayer player;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(null != player) {
                player.stop();
                player.release();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        try{
            if(null == player){
                player = MediaPlayer.create(this, R.raw.bg_music);
                player.setLooping(true);
                player.start();
            }
        }catch (Throwable e){
        }
        return super.onStartCommand(intent, flags, startId);

    }
}
