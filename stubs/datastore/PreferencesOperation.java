// Stand-in for AndroidX DataStore's SharedPreferencesMigration: perform tells whether there is
// anything to move: the suspending shouldRun check on the current data must agree, and the file
// must still hold one of keys (any key when keys is null).
package datastore;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PreferencesOperation {
    // Yields the SharedPreferences, as DataStoreConfig type 0 does.
    public final Function0 producer;
    public final Set keys;
    // suspend (currentData) -> Boolean
    public final Function2 shouldRun;

    public PreferencesOperation(Function0 producer, Set keys, Function2 shouldRun) {
        this.producer = producer;
        this.keys = keys;
        this.shouldRun = shouldRun;
    }

    public final Object perform(Object currentData, Continuation continuation) {
        ContinuationImpl frame;
        if (continuation instanceof ContinuationImpl && (((ContinuationImpl) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationImpl) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationImpl(this, continuation);
        }
        Object result = frame.result;
        PreferencesOperation operation;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.target = this;
                frame.label = 1;
                result = shouldRun.invoke(currentData, frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                operation = this;
                break;
            case 1:
                operation = frame.target;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (!((Boolean) result)) {
            return Boolean.FALSE;
        }
        SharedPreferences prefs = (SharedPreferences) operation.producer.invoke();
        if (operation.keys == null) {
            return !prefs.getAll().isEmpty();
        }
        for (Object key : operation.keys) {
            if (prefs.contains((String) key)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
