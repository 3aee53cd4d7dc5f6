// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated k5.b).
package k5;

public final class b_2 {
}
