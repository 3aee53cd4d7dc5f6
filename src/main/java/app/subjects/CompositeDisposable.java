/*
 * Lets an owner end all its stream subscriptions in one call, as SplashActivity does in onDestroy.
 */
package app.subjects;

import java.util.HashSet;
import java.util.Set;

/** A set of subscription handles; dispose ends them all and empties the set. */
public final class CompositeDisposable {
    /**
     * Disposable keeps identity equality, so adding the same handle twice keeps one entry.
     */
    public final Set<Disposable> handles = new HashSet<>();

    public void add(Disposable handle) {
        handles.add(handle);
    }

    public void dispose() {
        for (Disposable handle : handles) handle.dispose();
        handles.clear();
    }
}
