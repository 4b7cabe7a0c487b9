package cn.com.elrotor.mobile.base.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. register(o) subscribes every {@code @Subscribe} method of o to the events
 * of its parameter type; post(event) delivers the event to them on the main thread.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, List<io.reactivex.disposables.Disposable>> subscriptions = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(final Object subscriber) {
        if (subscriber == null || subscriptions.containsKey(subscriber)) {
            return;
        }
        List<io.reactivex.disposables.Disposable> list = new ArrayList<>();
        // a method overridden in a subclass is subscribed once, through the override
        Set<String> subscribed = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (final Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterTypes().length != 1
                        || !subscribed.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                final Class<?> eventType = method.getParameterTypes()[0];
                list.add(bus.filter(eventType::isInstance).subscribe(event -> deliver(subscriber, method, event)));
            }
        }
        subscriptions.put(subscriber, list);
    }

    public void unRegister(Object subscriber) {
        List<io.reactivex.disposables.Disposable> list = subscriptions.remove(subscriber);
        if (list != null) {
            for (io.reactivex.disposables.Disposable d : list) {
                d.dispose();
            }
        }
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invoke(subscriber, method, event);
        } else {
            mainHandler.post(() -> invoke(subscriber, method, event));
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        if (!subscriptions.containsKey(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + method, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
