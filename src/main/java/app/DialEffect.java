package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The sound of the dial, played from /dial.wav. Each start plays it from a new Player, because
 * MicroEmulator closes a Player once it stops, and closes it again when the MIDlet ends.
 */
final class DialEffect {
	private Player player;

	public final void start(){
		try{
			player = Manager.createPlayer(getClass().getResourceAsStream("/dial.wav"), "audio/x-wav");
			player.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public final void stop(){
		try{
			if(player != null){
				player.stop();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public final void rewind(){
		try{
			if(player != null){
				player.setMediaTime(0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
