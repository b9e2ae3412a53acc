/*
 * Caches one value per key in a HashMap and calls create only for keys that are not yet present.
 * The lookup and the creation both hold the map's lock, so each key is created once.
 */
package mlkit.internal;

import androidx.annotation.RecentlyNonNull;

import java.util.HashMap;

public abstract class MemoizingCache<K, V> {

  public final HashMap<K, V> cache = new HashMap<>();

  @RecentlyNonNull
  public abstract V create(@RecentlyNonNull K k);

  @RecentlyNonNull
  public final V get(@RecentlyNonNull K k) {
    synchronized (this.cache) {
      if (this.cache.containsKey(k)) {
        return this.cache.get(k);
      }
      V create = create(k);
      this.cache.put(k, create);
      return create;
    }
  }
}
