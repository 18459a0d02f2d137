/*
 * Tracks a countdown from a wall-clock start time in milliseconds and a duration in seconds, so
 * setStartTime and setDurationSeconds must run before the queries mean anything. Both queries also
 * write their answer into the public remaining and finished fields.
 */
package app.model;

public class CountdownTimer {
    public long startTime;
    public int durationSeconds;
    /**
     * Starts true, so a timer reads as finished until isTimeUp recomputes it.
     */
    public boolean finished = true;
    public int remaining = 0;
    public boolean paused = false;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getRemainingSeconds() {
        int duration = this.durationSeconds;
        // Integer division truncates. For example, with a duration of 10 and 2999 ms elapsed, this
        // counts 2 seconds and leaves 8 remaining.
        int elapsedSeconds = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
        this.remaining = duration - elapsedSeconds;
        if (this.remaining < 0) {
            this.remaining = 0;
        }
        return this.remaining;
    }

    public boolean isTimeUp() {
        // The comparison is strictly greater. With a duration of 5 and exactly 5000 ms elapsed,
        // this returns false while getRemainingSeconds already returns 0.
        this.finished = System.currentTimeMillis() - this.startTime > ((long) (this.durationSeconds * 1000));
        return this.finished;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }
}
