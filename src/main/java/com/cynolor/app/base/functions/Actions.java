package com.cynolor.app.base.functions;

/**
 * Callbacks with one, two or four arguments.
 */
public final class Actions {

    private Actions() {
    }

    public interface Action1<A> {
        void run(A a);
    }

    public interface Action2<A, B> {
        void run(A a, B b);
    }

    public interface Action4<A, B, C, D> {
        void run(A a, B b, C c, D d);
    }
}
