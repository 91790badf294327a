/* Stand-in for AndEngine (no renderer): told when a TimerHandler's time has passed. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
