/*
 * Chronometer that keeps elapsed time across stop and start by storing the offset from the current
 * clock in pausedTime and adding it back to the base on restart.
 */
package videoeditor.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Pausable chronometer
 */
public class PausableChronometer extends Chronometer {

    /**
     * Holds minus the elapsed milliseconds: started at clock 1000 and stopped at 6000, stop stores
     * 1000 - 6000 = -5000.
     */
    public long pausedTime = 0;

    public PausableChronometer(Context context) {
        super(context);
    }

    /**
     * reset
     */
    public void reset() {
        stop();
        setBase(SystemClock.elapsedRealtime());
        // Cleared after stop because stop overwrites pausedTime.
        pausedTime = 0;
    }

    /**
     * get the current time
     * @return currentTime
     */
    public long getCurrentTime() {
        return pausedTime;
    }

    /**
     * set current time
     * @param currentTime
     */
    public void setCurrentTime(long currentTime) {
        pausedTime = currentTime;
        setBase(SystemClock.elapsedRealtime() + pausedTime);
    }

    /**
     * start or resume the chronometer from the stored time
     */
    @Override
    public void start() {
        // With pausedTime -5000 and the clock at 10000, the base becomes 5000, so the display
        // resumes at 5 seconds.
        setBase(SystemClock.elapsedRealtime() + pausedTime);
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        pausedTime = getBase() - SystemClock.elapsedRealtime();
    }

    public PausableChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PausableChronometer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

}
