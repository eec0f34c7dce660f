/*
 * Stand-in for the device orientation plugin's event sink (outside code no registry serves as used
 * here): it hands each event on to whoever listens.
 */
package events;

import java.util.function.Consumer;

public final class EventForwarder {
    private final Consumer<String> listener;

    public EventForwarder(Consumer<String> listener) {
        this.listener = listener;
    }

    public void send(String event) {
        listener.accept(event);
    }
}
