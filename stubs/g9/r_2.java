// Stand-in for the Crashlytics controller (obfuscated g9.r): owns the background worker d.
package g9;

public final class r_2 {
    public final f_2 d = new f_2();
}
