package ly.img.android.pesdk.backend.model;

public interface EventSetInterface {
  /**
   * Every call that returns true must be matched by one readUnlock.
   */
  boolean readLock();

  /**
   * @return the listener at this index, or null past the end.
   */
  Object get(int index);

  void readUnlock();
}
