package VideoHandle;

/**
 * Stand-in for the EpMedia library's editor callback (served from a repository this build can't reach),
 * which {@code JVideo} reports its FFmpeg command to.
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress from 0 to 1 */
    void onProgress(float progress);
}
