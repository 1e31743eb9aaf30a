// Stand-in for a lambda class merged by the shrinker, told apart by kind: kind 2, Crashlytics'
// event logger for when analytics is unavailable; kind 24, a font style reader.
package X2;

public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
