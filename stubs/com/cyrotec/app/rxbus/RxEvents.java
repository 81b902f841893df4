package com.cyrotec.app.rxbus;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the maker's event bus: events posted under a tag reach every subscriber of that tag and
 * type; {@link #binding(Object)} subscribes an object through its generated {@code <Class>$$EventBinder}.
 */
public class RxEvents {
    private static final RxEvents INSTANCE = new RxEvents();
    private final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());

    public static RxEvents getInstance() {
        return INSTANCE;
    }

    public void post(String tag, Object event) {
        bus.onNext(new Object[]{tag, event});
    }

    public <T> Observable<T> asObservable(final Class<T> type, String... tags) {
        final List<String> wanted = Arrays.asList(tags);
        return bus.filter(e -> wanted.contains(e[0]) && type.isInstance(e[1])).map(e -> type.cast(e[1]));
    }

    /** Binds the object's (or its nearest superclass's) generated event binder; nothing to bind gives an empty binder. */
    @SuppressWarnings("unchecked")
    public UnBinder binding(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> binder = Class.forName(c.getName() + "$$EventBinder", true, c.getClassLoader());
                return ((IEventBinder<Object>) binder.getDeclaredConstructor().newInstance()).binding(target);
            } catch (ClassNotFoundException e) {
                // no binder generated for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return new UnBinder();
    }
}
