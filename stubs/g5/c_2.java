// Stand-in for Google Mobile Ads' AdRequest (obfuscated g5.c), built from its Builder a_2.
package g5;

public final class c_2 {
    public c_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
