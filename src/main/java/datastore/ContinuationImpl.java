/*
 * Coroutine state object for a suspending PreferencesOperation call: on resumption it stores the
 * result, marks the label, then re-enters perform with itself.
 */
package datastore;

import kotlin.coroutines.Continuation;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PreferencesOperation target;
    public Object result;
    public int label;
    public final PreferencesOperation value;

    public ContinuationImpl(PreferencesOperation preferencesOperation, Continuation continuationBase) {
        super(continuationBase);
        this.value = preferencesOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits: a label of 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and returns whatever perform returns.
        return this.value.perform(null, this);
    }
}
