/*
 * Wraps a j.a_2 in class b, which makes a fresh object with an a_3 factory whenever the wrapped
 * instance's a() returns null. Each object given back through a(T) goes through a d resetter
 * before the wrapped a(T) receives it. The public overloads wrap either j.b or j.c built from the
 * size n. The List variant uses j.c and a resetter that clears the list, with a default size of
 * 20. Objects implementing c get a(false) on their a_() result when handed out and a(true) when
 * returned.
 */
package com.bumptech.glide.pool;

import android.support.v4.d.j;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools
{
    /**
     * One shared resetter that does nothing; b() casts it to any d<T> because it ignores its
     * argument.
     */
    private static final d<Object> a = new d<Object>() {
        public void a(final Object o) {
        }
    };

    public static <T extends c> j.a_2<T> a(final int n, final a_3<T> factory) {
        return a(new j.b(n), factory);
    }

    private static <T> d<T> b() {
        return (d<T>)FactoryPools.a;
    }

    public static <T extends c> j.a_2<T> b(final int n, final a_3<T> factory) {
        return a(new j.c(n), factory);
    }

    public static <T> j.a_2<List<T>> a() {
        return a(20);
    }

    public static <T> j.a_2<List<T>> a(final int n) {
        return a(new j.c(n), new a_3<List<T>>() {
            @Override
            public List<T> b() {
                return new ArrayList<T>();
            }
        }, new d<List<T>>() {
            @Override
            public void a(List<T> o) {
                o.clear();
            }
        });
    }

    private static <T extends c> j.a_2<T> a(final j.a_2<T> pool, final a_3<T> factory) {
        return a(pool, factory, b());
    }

    private static <T> j.a_2<T> a(final j.a_2<T> pool, final a_3<T> factory, final d<T> resetter) {
        return new b<T>(pool, factory, resetter);
    }

    public interface a_3<T>
    {
        T b();
    }

    private static final class b<T> implements j.a_2<T>
    {
        private final a_3<T> a;
        private final j.a_2<T> c;
        private final d<T> b;

        b(final j.a_2<T> pool, final a_3<T> factory, final d<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T a() {
            Object o;
            // A null from the wrapped a() is the only case that makes the factory create an
            // object; the log level 2 is Log.VERBOSE.
            if ((o = this.c.a()) == null) {
                o = this.a.b();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + o.getClass());
                }
            }
            if (o instanceof c) {
                ((c) o).a_().a(false);
            }
            return (T) o;
        }

        @Override
        public boolean a(final T t) {
            if (t instanceof c) {
                ((c)t).a_().a(true);
            }
            // The resetter runs before the object is offered back, and the wrapped a(t) result is
            // passed straight to the caller.
            this.b.a(t);
            return this.c.a(t);
        }
    }

    public interface c
    {
        com.bumptech.glide.h.a.b a_();
    }

    public interface d<T>
    {
        void a(T p0);
    }
}
