// Stand-in for Forge's event bus implementation: listeners by event type and priority, honouring cancellation.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** A Class registers its static @SubscribeEvent methods; an object its instance ones. */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        // Only methods declared on this class itself are seen, private ones included. Forge's bus
        // looks at public methods, inherited ones too.
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Listener " + method + " must take one Event");
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            add(method.getParameterTypes()[0], annotation.priority(), annotation.receiveCanceled(), event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        Class<?> type = eventTypeOf(listener);
        add(type, priority, false, event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException e) {
                // A lambda's event type is erased; the lambda's own cast tells that the event is not its type.
                if (type != Event.class || !e.getStackTrace()[0].getClassName().contains("$$Lambda")) throw e;
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        add(eventType, priority, receiveCanceled, event -> listener.accept((T) event));
    }

    private void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        listeners.add(new Listener(eventType, priority, receiveCanceled, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * When no event type can be read from the consumer's class, this falls back to Event, so the
     * listener receives every event and a failing cast skips it. Forge instead throws
     * IllegalStateException for a consumer whose event type it can't resolve.
     */
    private static Class<?> eventTypeOf(Consumer<?> listener) {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c) return c;
        }
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.getName().equals("accept") && method.getParameterCount() == 1
                    && method.getParameterTypes()[0] != Object.class) {
                return method.getParameterTypes()[0];
            }
        }
        return Event.class;
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.eventType.isInstance(event)) continue;
            if (event.isCanceled() && !listener.receiveCanceled) continue;
            listener.call.accept(event);
        }
        return event.isCanceled();
    }
}
