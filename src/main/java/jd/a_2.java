package jd;

import java.util.HashSet;
import java.util.Set;

/** A set of subscription handles; dispose ends them all and empties the set. */
public final class a_2 {
    public final Set<b_2> handles = new HashSet<>();

    public void b(b_2 handle) {
        handles.add(handle);
    }

    public void dispose() {
        for (b_2 handle : handles) handle.dispose();
        handles.clear();
    }
}
