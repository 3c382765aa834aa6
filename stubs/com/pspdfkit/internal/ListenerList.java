/* Stand-in for the PSPDFKit SDK (not served): a list of listeners, safe to change while it is walked; tells a callback of each change. */
package com.pspdfkit.internal;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList<T> implements Iterable<T> {
    public interface OnListenersChangedListener<T> {
        void onListenersChanged(ListenerList<T> listenerList);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();
    private final OnListenersChangedListener<T> onChanged;

    public ListenerList() {
        this(null);
    }

    public ListenerList(OnListenersChangedListener<T> onChanged) {
        this.onChanged = onChanged;
    }

    /** Adds a listener once; a second add of the same one changes nothing. */
    public void add(T listener) {
        if (listeners.addIfAbsent(listener) && onChanged != null) {
            onChanged.onListenersChanged(this);
        }
    }

    public void remove(T listener) {
        if (listeners.remove(listener) && onChanged != null) {
            onChanged.onListenersChanged(this);
        }
    }

    public void clear() {
        if (!listeners.isEmpty()) {
            listeners.clear();
            if (onChanged != null) {
                onChanged.onListenersChanged(this);
            }
        }
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
