package defaultpackage;

/**
 * Pauses or resumes the video of the showing call-show screen.
 */
public class PauseVideoEvent {
    private final boolean pause;

    public PauseVideoEvent(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
