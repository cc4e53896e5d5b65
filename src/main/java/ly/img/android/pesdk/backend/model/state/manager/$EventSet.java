/*
 * Holds the listeners that one generated accessor delivers events to, guarded by a read-write
 * lock. The add method takes the write lock, while an event call holds the read lock across
 * readLock, get and readUnlock. The abstract name lists tell the dispatcher on which thread each
 * event reaches this set.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * The listeners that one generated event accessor delivers to.
 */
public abstract class $EventSet implements EventSetInterface {
  protected Set<String> initStates = new HashSet<>();
  StateHandler stateHandler;
  private final ArrayList<Object> listeners = new ArrayList<>();
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  public synchronized void add(Object listener) {
    lock.writeLock().lock();
    try {
      listeners.add(listener);
    } finally {
      lock.writeLock().unlock();
    }
  }

  public <T> T getStateModel(Class<T> type) {
    return stateHandler.getStateModel(type);
  }

  public abstract String[] getSynchronyEventNames();

  public abstract String[] getMainThreadEventNames();

  public abstract String[] getWorkerThreadEventNames();

  @Override
  public boolean readLock() {
    // Waits while an add holds the write lock, and always reports that the lock was taken.
    lock.readLock().lock();
    return true;
  }

  @Override
  public Object get(int index) {
    // Returns null past the last listener, which is how event calls know to stop.
    return index < listeners.size() ? listeners.get(index) : null;
  }

  @Override
  public void readUnlock() {
    lock.readLock().unlock();
  }
}
