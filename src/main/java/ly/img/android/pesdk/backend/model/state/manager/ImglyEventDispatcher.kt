package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.pesdk.backend.model.EventCall
import ly.img.android.pesdk.utils.ThreadUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends events by name to the event sets that list them.
 */
class ImglyEventDispatcher {
  /**
   * Names of the events sent so far, so that a set added later can bring its listener up to date.
   */
  internal val initStates: MutableSet<String> = ConcurrentHashMap.newKeySet()
  /**
   * Copy-on-write lets dispatch iterate while sets are added or removed.
   */
  internal val eventSets = CopyOnWriteArrayList<`$EventSet`>()

  fun dispatch(event: String, isRevert: Boolean) {
    // Recorded before delivery, even when no set listens.
    initStates += event
    val eventCall = eventInterfaces[event] ?: run {
      // The event class registers itself when it is loaded.
      Class.forName("ly.img.android.events.\$EventCall_" + event.replace('.', '_'))
      // Throws if the class is missing or did not register this exact name.
      eventInterfaces.getValue(event)
    }
    for (eventSet in eventSets) {
      if (event in eventSet.synchronyEventNames) {
        eventCall.call(eventSet, isRevert)
      }
      // A set listing both names gets the synchronous call first, then a main-thread one.
      if (event in eventSet.mainThreadEventNames) {
        ThreadUtils.runOnMainThread { eventCall.callInMainThread(eventSet, isRevert) }
      }
    }
  }

  companion object {
    @JvmField
    val eventInterfaces: MutableMap<String, EventCall> = ConcurrentHashMap()
  }
}
