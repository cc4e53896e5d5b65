/*
 * Starts the editor. On create it sets the app context, builds a state handler and initializes the
 * module. It then stores the intent's uri as the load source and opens the composition tool.
 * Results of activities it starts are routed by request code to their handlers, and a back press
 * acts as an accept click.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel
import ly.img.android.pesdk.ui.video_composition.INIT
import ly.img.android.pesdk.ui.video_composition.events.`$EventAccessorMap`

/**
 * The editor: opens the composition tool for the video uri in the intent's data, if any.
 */
open class ImgLyActivity : Activity() {
  interface OnActivityResult {
    fun onActivityResult(resultCode: Int, data: Intent?)
  }

  lateinit var stateHandler: StateHandler
    private set

  private val resultHandlers = HashMap<Int, OnActivityResult>()
  private var lastRequestCode = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before anything reads the app context, such as VideoSource.
    PESDK.init(this)
    stateHandler = StateHandler(this)
    INIT(stateHandler)
    // Loads the module's event accessors into the shared map.
    `$EventAccessorMap`.classAccessorsMap.size
    // Null intent data still creates a VideoSource, whose sourceType is EMPTY.
    stateHandler[LoadState::class].videoSource = VideoSource(intent.data)
    stateHandler[UiStateMenu::class].openSubTool(VideoCompositionToolPanel.TOOL_ID)
  }

  /**
   * Starts the intent for a result and hands that result to [handler].
   */
  fun getActivityResult(intent: Intent, handler: OnActivityResult) {
    // Request codes count up from 1 for each activity instance. The handler is stored under its
    // code so that onActivityResult can find it.
    val requestCode = ++lastRequestCode
    startActivityForResult(intent, requestCode)
    resultHandlers[requestCode] = handler
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Each handler runs once and is then removed. A code with no handler falls through to the
    // default handling.
    resultHandlers.remove(requestCode)?.onActivityResult(resultCode, data)
      ?: super.onActivityResult(requestCode, resultCode, data)
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    stateHandler[UiStateMenu::class].notifyAcceptClicked()
  }
}
