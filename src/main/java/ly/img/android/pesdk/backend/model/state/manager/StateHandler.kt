/*
 * Creates each state class once, on first request, through its constructor that takes this
 * handler. It also wires listeners to events: a listener's class is looked up in the shared
 * accessor map, and the accessor is built into an event set that the dispatcher walks on every
 * dispatch.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import ly.img.android.events.`$EventAccessorMap`
import kotlin.reflect.KClass

/**
 * Holds one instance of each state class and joins the panels to their events.
 */
class StateHandler(val context: Context) : SettingsHolderInterface {
  private val stateModels = HashMap<Class<*>, Any>()
  private val eventSets = HashMap<Any, `$EventSet`>()
  private val dispatcher = ImglyEventDispatcher()

  operator fun <T : Any> get(type: KClass<T>): T = getStateModel(type.java)

  @Synchronized
  fun <T : Any> getStateModel(type: Class<T>): T = type.cast(stateModels.getOrPut(type) {
    type.getConstructor(StateHandler::class.java).newInstance(this)
  })

  /**
   * Registers the listener through its generated event accessor, if it has one.
   */
  fun registerSettingsEventListener(listener: Any) {
    // A listener whose class has no accessor is skipped without error.
    val accessor = `$EventAccessorMap`.classAccessorsMap[listener.javaClass] ?: return
    val eventSet = accessor.getConstructor().newInstance() as `$EventSet`
    eventSet.stateHandler = this
    // The set shares the dispatcher's own set of sent event names, so it sees events sent later.
    eventSet.initStates = dispatcher.initStates
    eventSet.add(listener)
    eventSets[listener] = eventSet
    dispatcher.eventSets += eventSet
  }

  fun unregisterSettingsEventListener(listener: Any) {
    eventSets.remove(listener)?.let { dispatcher.eventSets -= it }
  }

  fun dispatch(event: String, isRevert: Boolean = false) = dispatcher.dispatch(event, isRevert)
}
