// Stand-in for Kotlin's Intrinsics (obfuscated y3.j): e(value, name) is checkNotNullParameter.
package y3;

public final class j_2 {
    public static void e(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
