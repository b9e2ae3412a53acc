package qf;

import io.reactivex.functions.Consumer;

/**
 * Stands in for io.reactivex.functions.Consumer under its shortened name qf.b_2 and method name
 * a (accept), which the app's response and error handlers implement. It is a Consumer, so the
 * handlers go straight into RxJava's subscribe and ConsumerSingleObserver; accept hands on to a.
 */
public interface b_2<T> extends Consumer<T> {

    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
