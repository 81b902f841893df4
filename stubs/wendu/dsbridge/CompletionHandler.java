package wendu.dsbridge;

/** Stand-in for DSBridge's completion handler (not served by Maven Central): receives an async answer. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
