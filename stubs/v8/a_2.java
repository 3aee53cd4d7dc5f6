// Stand-in for Firebase's DataCollectionDefaultChange event type (obfuscated v8.a).
package v8;

public final class a_2 {
}
