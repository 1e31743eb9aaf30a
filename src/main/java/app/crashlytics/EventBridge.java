/*
 * The registrar constructor sets storage, an empty listener list and queue before passing this to
 * registrar inside an a_2; the other constructor only stores source, leaving storage and queue
 * null.
 */
package app.crashlytics;

import B2.a_2;

import G0.i_2;

import X2.e_2;

import java.util.ArrayList;

import z2.o_2;

public final class EventBridge {
    
    public final Object listeners;
    public volatile Object storage;
    public volatile Object queue;
    
    public EventBridge(o_2 registrar) {
        E2.b_2 storage = new E2.b_2();
        e_2 queue = new e_2(2);
        this.storage = storage;
        this.listeners = new ArrayList<>();
        this.queue = queue;
        registrar.a(new a_2(this));
    }

    public EventBridge(i_2 source) {
        this.listeners = source;
    }
}
