package timer;

import com.badlogic.gdx.utils.TimeUtils;

public class MyTimer {
	
	private int time;

	
	public MyTimer(int time) {
		this.time=time;
	}

	public int startCountDown(){
		long startTime= TimeUtils.millis();
		TimeUtils.timeSinceMillis(startTime); 
		// The result is in milliseconds, because time is taken as seconds and multiplied by 1000.
		return this.time*1000-(int)TimeUtils.timeSinceMillis(startTime);
	}

}
