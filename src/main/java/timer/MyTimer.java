package timer;

import com.badlogic.gdx.utils.TimeUtils;

public class MyTimer {
	
	private int time;
	private long startTime;

	
	public MyTimer(int time) {
		this.time=time;
	}

	public int startCountDown(){
		// The first call starts the countdown; later calls read what is left of it.
		if (startTime == 0)
			startTime = TimeUtils.millis();
		// The result is in milliseconds, because time is taken as seconds and multiplied by 1000.
		return this.time*1000-(int)TimeUtils.timeSinceMillis(startTime);
	}

}
