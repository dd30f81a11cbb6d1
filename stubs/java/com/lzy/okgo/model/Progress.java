/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.model;

/** How far an upload or download has got. */
public class Progress {
    /** Bytes done / all bytes, from 0 to 1 (0 while the length is not known). */
    public final float fraction;

    /**
     * Only fraction is kept in this stub; OkGo's Progress also carries currentSize, totalSize and
     * speed.
     */
    public Progress(long currentSize, long totalSize) {
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
