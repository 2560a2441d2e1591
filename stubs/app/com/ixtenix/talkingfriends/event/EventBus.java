package com.ixtenix.talkingfriends.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's event bus: listeners registered for an event id hear it fired.
 */
public class EventBus {

    public interface EventListener {
        void onEvent(int eventId);
    }

    private static final EventBus sInstance = new EventBus();
    private final Map<Integer, List<EventListener>> mListeners = new HashMap<>();

    public static EventBus getInstance() {
        return sInstance;
    }

    public synchronized void addListener(int eventId, EventListener listener) {
        mListeners.computeIfAbsent(eventId, id -> new ArrayList<>()).add(listener);
    }

    public void fireEvent(int eventId) {
        List<EventListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners.getOrDefault(eventId, Collections.emptyList()));
        }
        for (EventListener listener : listeners) {
            listener.onEvent(eventId);
        }
    }
}
