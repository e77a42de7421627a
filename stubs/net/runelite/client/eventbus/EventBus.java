// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Calls each registered object's @Subscribe methods (inherited ones too) that take the posted
 * event's type, in the order registered. A subscriber's exception is printed and the others still run.
 */
@Singleton
public class EventBus {
    private record Subscriber(Object owner, Method method) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object owner) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(owner, method));
                }
            }
        }
    }

    public void unregister(Object owner) {
        subscribers.removeIf(subscriber -> subscriber.owner() == owner);
    }

    public void post(Object event) {
        for (Subscriber subscriber : List.copyOf(subscribers)) {
            if (!subscriber.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                subscriber.method().invoke(subscriber.owner(), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
