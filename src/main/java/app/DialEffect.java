package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The sound of the dial, played from /dial.wav. Each start plays it from a new Player, because a
 * Player that has stopped may have been closed.
 */
final class DialEffect {
	private Player player;

	public final void start(){
		try{
			if(player != null){
				player.close();
			}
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
