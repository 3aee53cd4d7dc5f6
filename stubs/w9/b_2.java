// Stand-in for Firebase's EventHandler (obfuscated w9.b): a handler subscribed to an event type.
package w9;

public interface b_2 {
}
