package com.cyrotec.app.rxbus;

/** The shape of the generated {@code <Class>$$EventBinder} classes that {@link RxEvents#binding} finds. */
public interface IEventBinder<T> {
    UnBinder binding(T target);
}
