/*
 * Caches values behind soft references so the garbage collector may reclaim them when memory runs
 * short. put wraps each value in a MySoftValue registered with queue and stores it in temp. Once a
 * value is cleared, its reference lands in queue, and get and containsKey drain the queue first to
 * drop those keys. Only these three methods go through temp.
 */
package com.ixrivel.android.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftMap<K,V> extends HashMap<K,V> {

	private HashMap<K,MySoftValue<V>> temp = new HashMap<K, SoftMap<K, V>.MySoftValue<V>>();
	
	private ReferenceQueue<V> queue = new ReferenceQueue<V>();

	@Override
	public V put(K key, V value) {
		MySoftValue<V> sr = new MySoftValue<V>(key,value, queue);
		temp.put(key, sr);
    	// This always returns null, not the previous value.
    	return null;
    }
	
	@Override
	public V get(Object key) {
        clearNullSoftReference();
		MySoftValue<V> sr = temp.get(key);
		return (sr!=null)?sr.get(): null;
	}
	
	@Override
	public boolean containsKey(Object key) {
		clearNullSoftReference();
		MySoftValue<V> sr = temp.get(key);
		// This is true only when the entry exists and its value has not yet been collected.
		return sr!=null&&sr.get()!=null;
	}
	
	/* 清除已经为空的引用对象 */
	private void clearNullSoftReference() {
		MySoftValue<V> sr = (MySoftValue) queue.poll();
		while(sr!=null){
			temp.remove(sr.key);
			sr = (MySoftValue) queue.poll();
		}
	}
	
	private class MySoftValue<V> extends SoftReference<V>{
		/**
		 * The key is kept so that a reference polled from the queue can be mapped back to its
		 * entry in temp.
		 */
		Object key;
		public MySoftValue(Object key,V referent, ReferenceQueue<? super V> q) {
			super(referent, q);
			this.key = key;
		}
	}
}
