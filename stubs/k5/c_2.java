// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated k5.c).
package k5;

public interface c_2 {
    void a(b_2 status);
}
