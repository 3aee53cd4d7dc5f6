// Stand-in for FirebaseCrashlytics (obfuscated c9.e): its core a holds the controller f.
package c9;

public final class e_2 {
    public final Core a = new Core();

    public static final class Core {
        public final g9.r_2 f = new g9.r_2();
    }
}
